// Stand-in for the media picker library (com.quexin.pickmedialib), which no registry here serves: one media file.
package com.quexin.pickmedialib;

public class MediaModel {
    private final String name;
    private final String path;
    private final String duration;

    public MediaModel(String name, String path, String duration) {
        this.name = name;
        this.path = path;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /** "mm:ss". */
    public String getDuration() {
        return duration;
    }
}
