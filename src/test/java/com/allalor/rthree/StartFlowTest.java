/*
 * Follows the app from its launcher entry through the privacy consent, the config-loading launcher
 * and the four-tab main screen. start() checks that the package's launch intent resolves to
 * StartActivity with AppTheme, and launch() waits until LauncherActivity hands over to
 * MainActivity. The consent test runs three starts in a row, because the stored agreement changes
 * what the next start does. Touch helpers dispatch hand-built MotionEvents, so the tab strip and
 * the pager's swipe handling are tested as a user would meet them. The ad-gate and folder tests
 * check that ad slots stay empty without fill and that App's storage paths and the bundled
 * database exist.
 */
package com.allalor.rthree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.allalor.rthree.activty.BoFangActivity;
import com.allalor.rthree.activty.LauncherActivity;
import com.allalor.rthree.activty.SettingActivity;
import com.allalor.rthree.activty.StartActivity;
import com.allalor.rthree.activty.YplistActivity;
import com.allalor.rthree.ad.AdActivity;
import com.allalor.rthree.ad.AdConfig;
import com.allalor.rthree.entity.MeiwModel;
import com.allalor.rthree.fragment.HomeFrament;
import com.allalor.rthree.fragment.Tab2Frament;
import com.allalor.rthree.fragment.Tab3Frament;
import com.allalor.rthree.fragment.Tab4Fragment;
import com.qmuiteam.qmui.widget.tab.QMUITabView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class StartFlowTest extends AppTestBase {

    /**
     * Fails fast if the manifest's launch entry or theme changes, before any flow is tested.
     */
    private static Activity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        Activity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        assertEquals(R.style.AppTheme, start.getThemeResId());
        return start;
    }

    private static Intent launch(Intent intent) throws InterruptedException {
        // The single-element array lets the lambda keep the first started intent, and
        // short-circuiting stops calling nextStarted once one is found.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        Intent[] next = new Intent[1];
        waitUntil(() -> next[0] != null || (next[0] = nextStarted(launcher)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static View page(MainActivity main, int i) {
        // getItem comes from the pager's FragmentPagerAdapter, and its view is read for
        // page-specific ids.
        return ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(i).getView();
    }

    /** The privacy dialog on first start; 不同意 closes, 同意 is remembered and opens LauncherActivity. */
    @Test
    public void privacyConsent() {
        Activity first = start();
        // Refusing closes the activity without starting anything.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意"));
        idle();
        assertTrue(first.isFinishing());
        assertNull(nextStarted(first));

        // A refused start stores nothing, so the second start shows the dialog again.
        Activity second = start();
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意"));
        idle();
        assertTrue(second.isFinishing());
        assertEquals(LauncherActivity.class.getName(), nextStarted(second).getComponent().getClassName());
        // Agreement is stored under privacy/agreed, which the third start relies on.
        assertTrue(second.getSharedPreferences("privacy", 0).getBoolean("agreed", false));

        // The shown-dialog count is taken before the third start; an unchanged count afterwards
        // proves no dialog appeared.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Activity third = start();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(third.isFinishing());
        assertEquals(LauncherActivity.class.getName(), nextStarted(third).getComponent().getClassName());
    }

    /** The config server's answer lands in AdConfig; a second launch asks with the stored app id. */
    @Test
    public void launchAppliesConfig() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        launch(new Intent(context, LauncherActivity.class));
        // The first launch stores the app id 5001 and the five code ids, sets vacation to 1, and
        // sets AdDelay to 60000 ms, which is one minute.
        assertEquals("5001", AdConfig.getAdAppId());
        assertEquals(Arrays.asList("887000001", "946000001", "946000002", "946000003", "946000004"),
                Arrays.asList(AdConfig.getSplashCodeId(), AdConfig.getVideoCodeId(), AdConfig.getDialogCodeId(),
                        AdConfig.getBannerCodeId(), AdConfig.getFeedCodeId()));
        assertEquals(1, AdConfig.vacation);
        assertEquals(60000, AdActivity.AdDelay);
        assertFalse(AdConfig.adDisable);

        // Zeroing AdDelay before the second launch shows that this launch leaves the delay alone
        // and keeps the stored splash id.
        AdActivity.AdDelay = 0;
        launch(new Intent(context, LauncherActivity.class));
        assertEquals(0, AdActivity.AdDelay);
        assertFalse(AdConfig.adDisable);
        assertEquals("887000001", AdConfig.getSplashCodeId());
    }

    /** Four tabs over an unswipeable pager; a tab tap switches the page and its gear opens SettingActivity. */
    @Test
    public void mainScreenTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<QMUITabView> tabs = new ArrayList<>();
        collect(main.tabSegment, tabs);
        assertEquals(4, tabs.size());
        String[] names = {"首页", "白噪音", "睡眠记录", "睡眠监听"};
        Class<?>[] pages = {Tab4Fragment.class, HomeFrament.class, Tab3Frament.class, Tab2Frament.class};
        // Going from index 3 down to 0 makes every tap move the pager, since it starts on page 0.
        // Each page has a gear (R.id.set) that opens SettingActivity.
        for (int i = 3; i >= 0; i--) {
            assertEquals(names[i], main.tabSegment.getTab(i).getText().toString());
            tap(tabs.get(i), 0, 0);
            assertEquals(i, main.viewPager.getCurrentItem());
            Fragment fragment = ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(i);
            assertEquals(pages[i], fragment.getClass());
            fragment.getView().findViewById(R.id.set).performClick();
            assertEquals(SettingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        }
        // A swipe from near the right edge leftward by almost the full width leaves page 0
        // current, so the pager ignores swipes.
        tap(main.viewPager, main.viewPager.getWidth() - 5, -(main.viewPager.getWidth() - 10));
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    /**
     * Walks the view tree depth-first and collects tab views without looking inside them.
     */
    private static void collect(View view, List<QMUITabView> out) {
        if (view instanceof QMUITabView) out.add((QMUITabView) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Sends DOWN at x + 1, then five MOVE steps 20 ms apart when dx is not zero, then UP at 120
     * ms. With dx 0 it is a plain tap. For a 1080 px pager, x = 1075 and dx = -1070 give moves to
     * 862, 648, 434, 220 and 6.
     */
    private static void tap(View view, float x, float dx) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x + 1, y, 0));
        for (int s = 1; s <= 5 && dx != 0; s++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * s, MotionEvent.ACTION_MOVE, x + dx * s / 5, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y, 0));
        // The 500 ms of looper time lets tab-switch and scroll work settle before the current item
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Ad-gated actions go on with ads on (no fill) and off; banner and feed slots stay empty. */
    @Test
    public void adGate() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Banner and feed stay empty when there is no ad fill.
        assertEquals(0, main.bannerView.getChildCount());
        // Page 1 holds HomeFrament, whose tv2 row opens YplistActivity.
        View home = page(main, 1);
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.fl_feed)).getChildCount());
        home.findViewById(R.id.tv2).performClick();
        idle();
        Intent list = nextStarted(main);
        assertEquals(YplistActivity.class.getName(), list.getComponent().getClassName());

        // With ads switched off, the list screen's banner stays empty and a row still opens
        // BoFangActivity.
        AdConfig.adDisable = true;
        Activity yplist = Robolectric.buildActivity(YplistActivity.class, list).setup().get();
        assertEquals(0, ((ViewGroup) yplist.findViewById(com.quexin.pickmedialib.R.id.bannerView)).getChildCount());
        RecyclerView rv = yplist.findViewById(R.id.rv);
        rv.getChildAt(0).performClick();
        idle();
        assertEquals(BoFangActivity.class.getName(), nextStarted(yplist).getComponent().getClassName());
    }

    /** App's path helpers create their folders; the articles database is installed and readable. */
    @Test
    public void appFolders() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Every path helper must return a directory that already exists.
        for (String path : new String[]{App.getAlbumDir(), app.getAudioPath(), app.getAudioPath1(), app.getDownloadPath(),
                app.getImgPath(), app.getVideoPath(), app.getSystemScreenshotPath(1)}) {
            assertTrue(path, new File(path).isDirectory());
        }
        assertTrue(app.getAudioPath().endsWith("/rthree"));
        assertTrue(app.getDatabasePath("article.db").isFile());
        // The installed article database must contain at least 35 MeiwModel rows for the read to
        // count.
        assertTrue(LitePal.findAll(MeiwModel.class).size() >= 35);
    }
}
