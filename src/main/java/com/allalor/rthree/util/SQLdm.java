package com.allalor.rthree.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs the articles database bundled in assets where LitePal opens it.
 */
public class SQLdm {
    // <dbname> of assets/litepal.xml plus ".db"; the asset has the same name.
    private static final String DB_NAME = "article.db";

    /** Copies the bundled database on first start; an existing file is left as it is. */
    public void openDatabase(Context context) {
        File file = context.getDatabasePath(DB_NAME);
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            // A partial copy would block the next attempt.
            file.delete();
            e.printStackTrace();
        }
    }
}
