// Stand-in for the media picker library (com.quexin.pickmedialib), which no registry here serves: folder helper.
package com.quexin.pickmedialib;

import java.io.File;

public class FileUtils {
    /** Makes the folder and its parents; true when it exists afterwards. */
    public static boolean createFolder(String path) {
        File dir = new File(path);
        return dir.mkdirs() || dir.isDirectory();
    }
}
