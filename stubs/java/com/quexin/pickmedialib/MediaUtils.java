// Stand-in for the media picker library (com.quexin.pickmedialib), which no registry here serves: lists the audio
// files of a folder (off the main thread) and scans files into the media store.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class MediaUtils {
    private static final String[] AUDIO_EXTENSIONS = {"wav", "mp3", "m4a", "aac", "amr", "ogg", "flac"};

    public interface LoadMediaCallback {
        void callback(ArrayList<MediaModel> mediaModels);
    }

    /** Lists dir's audio files, newest first, and calls back on the main thread. */
    public static void loadAudios(Activity activity, String dir, LoadMediaCallback callback) {
        new Thread(() -> {
            ArrayList<MediaModel> list = new ArrayList<>();
            File[] files = new File(dir).listFiles();
            if (files != null) {
                Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                for (File f : files) {
                    String name = f.getName();
                    String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
                    if (f.isFile() && Arrays.asList(AUDIO_EXTENSIONS).contains(ext)) {
                        list.add(new MediaModel(name, f.getPath(), duration(f.getPath())));
                    }
                }
            }
            activity.runOnUiThread(() -> callback.callback(list));
        }).start();
    }

    public static void refreshSystemMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /** "mm:ss" from the file's metadata, "00:00" when it cannot be read. */
    private static String duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long ms = 0;
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) {
                ms = Long.parseLong(value);
            }
        } catch (RuntimeException ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
