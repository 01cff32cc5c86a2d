/*
 * Fetches one url with a blocking OkHttp call on a new thread, writes the body into the app's
 * download folder, then reports on the activity's UI thread. Any exception, including a
 * non-success status, ends in listener.fail().
 */
package you.xi.ba.util

import android.app.Activity
import android.webkit.MimeTypeMap
import com.allalor.rthree.App
import com.allalor.rthree.util.DownloadListener
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

class DownloadUtil {
    companion object {
        /**
         * Saves url as the download folder's file named title (trimmed) with the url's file extension,
         * on a background thread, then reports on the main thread.
         */
        fun downloadFile(activity: Activity, url: String, title: String, listener: DownloadListener) {
            Thread {
                val extension = MimeTypeMap.getFileExtensionFromUrl(url)
                // E.g. the title "歌 " with a url ending in song.mp3 gives ".../歌.mp3"; when the
                // url has no extension the file name is the bare trimmed title.
                val path = App.getContext().downloadPath + "/" + title.trim() + (if (extension.isEmpty()) "" else ".$extension")
                val ok = try {
                    // A non-success status throws before the file is opened, so a 404 creates no
                    // file.
                    OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) throw IOException("HTTP " + response.code())
                        // use closes both the output file and the response, whether the copy
                        // finishes or throws.
                        File(path).outputStream().use { response.body()!!.byteStream().copyTo(it) }
                    }
                    true
                } catch (e: Exception) {
                    false
                }
                // runOnUiThread lets the listener update views; the result is passed on only after
                // the thread has finished writing.
                activity.runOnUiThread { if (ok) listener.success(path) else listener.fail() }
            }.start()
        }
    }
}
