/*
 * Robolectric tests that drive the content screens end to end: the article tab against the bundled
 * database, the white-noise grids and list against YpModel, the audio player against a local HTTP
 * server, and the video player's back handling. Helpers find a fragment's view, tap list rows,
 * read the database directly for expected values and count a player's progress threads by
 * reflection. ShadowMediaPlayer needs media info registered for a url before a player is created
 * for it, and the create listener keeps the player so its state can be checked.
 */
package com.allalor.rthree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allalor.rthree.activty.ArticleDetailActivity;
import com.allalor.rthree.activty.BoFangActivity;
import com.allalor.rthree.activty.SimplePlayer;
import com.allalor.rthree.activty.YplistActivity;
import com.allalor.rthree.adapter.Tab1Adapter;
import com.allalor.rthree.entity.YpModel;
import com.allalor.rthree.fragment.HomeFrament;
import com.allalor.rthree.fragment.Tab4Fragment;
import com.allalor.rthree.view.ProgressWebView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sun.net.httpserver.HttpServer;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class ContentTest extends AppTestBase {
    /**
     * The bytes served for /song.mp3; the download test compares the saved file with them byte for
     * byte.
     */
    private static final byte[] SONG = "ID3 some audio bytes".getBytes();
    /**
     * Set by the ShadowMediaPlayer create listener to the last player created.
     */
    private MediaPlayer player;

    /**
     * Returns the root view of the first attached fragment of the given type, or fails the test
     * when none is attached.
     */
    private static View page(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type);
    }

    private static void tap(RecyclerView rv, int position) {
        // Scrolling first gives the row a bound view holder, since
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs whatever the click posted to the main looper before the caller reads the next
        // started activity.
        idle();
    }

    /** Titles and contents of the bundled articles, in the order LitePal reads them. */
    private static List<String[]> rows() {
        // The same file SQLdm copies from assets: article.db in the app's database folder.
        File db = RuntimeEnvironment.getApplication().getDatabasePath("article.db");
        List<String[]> rows = new ArrayList<>();
        // Opened read-only, so the check cannot change the data the app itself reads.
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = d.rawQuery("select title, content from MeiwModel order by rowid", null)) {
            while (c.moveToNext()) rows.add(new String[]{c.getString(0), c.getString(1)});
        }
        return rows;
    }

    private static void assertArticle(Intent intent, String[] row) {
        // The article's content travels in the path extra, next to its title.
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(row[0], intent.getStringExtra("title"));
        assertEquals(row[1], intent.getStringExtra("path"));
    }

    private static void assertPlays(Intent intent, YpModel m) {
        // Checks the three extras BoFangActivity reads: the image, the title under title1, and the
        // url.
        assertEquals(BoFangActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(m.image, intent.getStringExtra("img"));
        assertEquals(m.name, intent.getStringExtra("title1"));
        assertEquals(m.path, intent.getStringExtra("url"));
    }

    /**
     * Items are compared by path only, so two lists match when they hold the same files in the
     * same order.
     */
    private static List<String> paths(List<YpModel> list) {
        return list.stream().map(m -> m.path).collect(Collectors.toList());
    }

    /** The first tab's header article opens in ArticleDetailActivity, images full width, .reply-read gone. */
    @Test
    public void articleOpensCleanedHtml() throws Exception {
        // setup runs the activity through create, start, resume and visible, so its fragments are
        // attached before page looks them up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // R.id.iv is the header article of Tab4Fragment, row index 0.
        page(main, Tab4Fragment.class).findViewById(R.id.iv).performClick();
        idle();
        Intent intent = nextStarted(main);
        assertArticle(intent, rows().get(0));
        // The stored content still holds the reply-read block, so the later check shows that the
        // detail screen removes it.
        assertTrue(intent.getStringExtra("path").contains("reply-read"));

        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        ProgressWebView web = detail.findViewById(R.id.webView);
        // Polls until the detail screen has handed its HTML to the WebView.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("规律作息"));
        // The cleaned HTML holds this exact img tag, full width with automatic height.
        assertTrue(html.contains("<img src=\"android.resource://com.allalor.rthree/mipmap/ic_qs\" width=\"100%\" height=\"auto\">"));
        // Inline style attributes and the 阅读原文 text are both gone from the page.
        assertFalse(html.contains("style="));
        assertFalse(html.contains("reply-read"));
        assertFalse(html.contains("阅读原文"));
    }

    /** rv1 shows rows 2-15, rv2 rows 16-35, and taps open row p+2, row p+16 and row 1 (iv). */
    @Test
    public void articleRowMapping() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View view = page(main, Tab4Fragment.class);
        RecyclerView rv1 = view.findViewById(R.id.rv1);
        RecyclerView rv2 = view.findViewById(R.id.rv2);
        List<String[]> rows = rows();
        BaseQuickAdapter<?, ?> a1 = (BaseQuickAdapter<?, ?>) rv1.getAdapter();
        BaseQuickAdapter<?, ?> a2 = (BaseQuickAdapter<?, ?>) rv2.getAdapter();
        // 14 items in rv1 and 20 in rv2 match the 14 rows 2-15 and the 20 rows 16-35.
        assertEquals(14, a1.getItemCount());
        assertEquals(20, a2.getItemCount());
        // The first and last positions check both ends of the mapping: position 0 opens row index
        // 1, and 13 opens index 14.
        for (int p : new int[]{0, 13}) {
            tap(rv1, p);
            assertArticle(nextStarted(main), rows.get(p + 1));
        }
        // Position p of rv2 opens row index p+15, e.g. 19 opens index 34, the 35th row.
        for (int p : new int[]{0, 19}) {
            tap(rv2, p);
            assertArticle(nextStarted(main), rows.get(p + 15));
        }
        view.findViewById(R.id.iv).performClick();
        idle();
        assertArticle(nextStarted(main), rows.get(0));
    }

    /** Both grids of the 白噪音 tab and the 更多 list (getImage then getImage1) open BoFangActivity with the item. */
    @Test
    public void whiteNoiseAndMusicOpenPlayer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 1 is the 白噪音 tab holding HomeFrament.
        main.tabSegment.selectTab(1);
        idle();
        View view = page(main, HomeFrament.class);
        RecyclerView rv = view.findViewById(R.id.rv);
        RecyclerView rv1 = view.findViewById(R.id.rv1);
        // rv shows getImage and rv1 shows getImage1, each in its own order.
        assertEquals(paths(YpModel.getImage()), paths(((Tab1Adapter) rv.getAdapter()).getData()));
        assertEquals(paths(YpModel.getImage1()), paths(((Tab1Adapter) rv1.getAdapter()).getData()));
        tap(rv, 3);
        assertPlays(nextStarted(main), YpModel.getImage().get(3));
        tap(rv1, 1);
        assertPlays(nextStarted(main), YpModel.getImage1().get(1));

        // The 更多 entry is found by its text; click returns false when no such view exists.
        assertTrue(click(view, "更多"));
        idle();
        Intent more = nextStarted(main);
        assertEquals(YplistActivity.class.getName(), more.getComponent().getClassName());
        YplistActivity list = Robolectric.buildActivity(YplistActivity.class, more).setup().get();
        RecyclerView all = list.findViewById(R.id.rv);
        // The list screen shows getImage followed by getImage1.
        List<YpModel> both = YpModel.getImage();
        both.addAll(YpModel.getImage1());
        assertEquals(paths(both), paths(((Tab1Adapter) all.getAdapter()).getData()));
        // Position 4 is expected to be the first item of getImage1, right after the items of
        // getImage.
        tap(all, 4);
        assertPlays(nextStarted(list), YpModel.getImage1().get(0));
    }

    private static HttpServer serve() throws Exception {
        // Port 0 lets the system pick a free loopback port, read back through getAddress.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            boolean found = ex.getRequestURI().getPath().equals("/song.mp3");
            // A length of -1 tells HttpServer the 404 has no body.
            ex.sendResponseHeaders(found ? 200 : 404, found ? SONG.length : -1);
            if (found) ex.getResponseBody().write(SONG);
            // Closing the exchange ends the response so the client sees it complete.
            ex.close();
        });
        http.start();
        return http;
    }

    /**
     * A null ishow leaves the extra out, so BoFangActivity uses its own default.
     */
    private ActivityController<BoFangActivity> bofang(String url, String title, Boolean ishow) {
        // Registers a 125 000 ms duration, which getMSTime shows as "02:05", and a 10 ms
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(125_000, 10));
        // ASSERT: a call that the player's state does not allow fails the test, as a real player rejects it.
        ShadowMediaPlayer.setCreateListener((p, s) -> {
            // Keeps the created player so the test can check isPlaying, position and final state.
            player = p;
            s.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoFangActivity.class)
                .putExtra("img", "").putExtra("title1", title).putExtra("url", url);
        if (ishow != null) intent.putExtra("ishow", ishow);
        return Robolectric.buildActivity(BoFangActivity.class, intent).setup();
    }

    /** The live progress threads (BoFangActivity's MyThread) of one player screen. */
    private static long progressThreads(BoFangActivity a) {
        // Scans every live thread for one whose class is named MyThread.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> {
            if (!t.getClass().getSimpleName().equals("MyThread")) return false;
            try {
                // this$0 is the field through which an inner class instance refers to its
                // enclosing object; comparing it with a leaves other player screens' threads out
                // of the count.
                Field outer = t.getClass().getDeclaredField("this$0");
                outer.setAccessible(true);
                return outer.get(t) == a;
            } catch (ReflectiveOperationException e) {
                // A thread without that field is not counted.
                return false;
            }
        }).count();
    }

    /**
     * BoFangActivity plays the url, pauses (its progress thread ends) and resumes (one thread), shows progress
     * and total, seeks where the user drags the bar, downloads the file under its title and the url's extension, and
     * releases the player when the screen is destroyed.
     */
    @Test
    public void playerPlaysAndDownloads() throws Exception {
        HttpServer http = serve();
        // The trailing space in the title is trimmed away by the download, giving 歌.mp3.
        ActivityController<BoFangActivity> c = bofang("http://127.0.0.1:" + http.getAddress().getPort() + "/song.mp3", "歌 ", null);
        try {
            BoFangActivity a = c.get();
            // 10 ms covers the preparation delay registered in bofang, after which the player
            // should be playing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            assertTrue(player.isPlaying());
            // 61 s of looper time moves the shadow player to 61 000 ms, which getMSTime shows as
            // "01:01".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            TextView progress = a.findViewById(R.id.progress);
            // The progress text is set by the progress thread, so the test polls instead of
            // reading it once.
            waitUntil(() -> "01:01".contentEquals(progress.getText()));
            a.findViewById(R.id.playorpause).performClick();
            assertFalse(player.isPlaying());
            // Pausing has to let the screen's progress thread end.
            waitUntil(() -> progressThreads(a) == 0);
            assertEquals("02:05", ((TextView) a.findViewById(R.id.total)).getText().toString());
            a.findViewById(R.id.playorpause).performClick();
            assertTrue(player.isPlaying());
            // Resuming starts exactly one new progress thread, not a second one next to a
            // leftover.
            assertEquals(1, progressThreads(a));
            SeekBar seek = a.findViewById(R.id.seekbar);
            // Calls the listener directly, as if the user dragged the bar to 90 000 ms.
            shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 90_000, true);
            idle();
            assertEquals(90, player.getCurrentPosition() / 1000);

            View xiazai = a.findViewById(R.id.xiazai);
            // With no ishow extra the download text is shown.
            assertEquals(View.VISIBLE, xiazai.getVisibility());
            xiazai.performClick();
            // The toast is the sign that the background download has reported back on the main
            // thread.
            waitUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
            // The saved name is the trimmed title plus the url's extension.
            File file = new File(App.getContext().getDownloadPath(), "歌.mp3");
            assertTrue(Arrays.equals(SONG, Files.readAllBytes(file.toPath())));
            // Taking the screen through to destroy must release the player, leaving it in END.
            c.pause().stop().destroy();
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            http.stop(0);
        }
    }

    /** A failed download (404) toasts 下载失败 and keeps no file; ishow=false hides the download text. */
    @Test
    public void playerDownloadFailsAndHides() throws Exception {
        HttpServer http = serve();
        try {
            // /gone.mp3 is answered with 404 by serve.
            Activity a = bofang("http://127.0.0.1:" + http.getAddress().getPort() + "/gone.mp3", "无", null).get();
            a.findViewById(R.id.xiazai).performClick();
            waitUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
            // Checks the name the download would have used, so a partial file would also fail the
            // test.
            assertFalse(new File(App.getContext().getDownloadPath(), "无.mp3").exists());
        } finally {
            http.stop(0);
        }
        // With ishow set to false the download text is hidden.
        Activity hidden = bofang("http://127.0.0.1:1/x.mp3", "x", false).pause().get();
        assertEquals(View.GONE, hidden.findViewById(R.id.xiazai).getVisibility());
    }

    /** playVideo starts SimplePlayer playing the url; back leaves full screen first, then closes. */
    @Test
    public void videoBackLeavesFullScreenFirst() {
        String url = "http://127.0.0.1:1/clip.mp4";
        // A 5 s clip with no preparation delay, so playback can begin after one idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5_000, 0));
        // Only captures the player; unlike bofang, calls in a wrong player state are not made to
        // fail.
        ShadowMediaPlayer.setCreateListener((p, s) -> player = p);
        // A plain Activity is enough as the starting point for playVideo.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SimplePlayer.playVideo(from, "助眠", url);
        Intent intent = nextStarted(from);
        assertEquals(SimplePlayer.class.getName(), intent.getComponent().getClassName());
        SimplePlayer screen = Robolectric.buildActivity(SimplePlayer.class, intent).setup().get();
        idle();
        assertTrue(player.isPlaying());

        NiceVideoPlayer video = screen.findViewById(R.id.video_player);
        // 全屏 is found by its text inside the player's controls.
        assertTrue(click(video, "全屏"));
        assertTrue(video.isFullScreen());
        // The first back press only leaves full screen and keeps the screen open.
        screen.onBackPressed();
        assertFalse(video.isFullScreen());
        assertFalse(screen.isFinishing());
        // The second back press, no longer in full screen, finishes the activity.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
