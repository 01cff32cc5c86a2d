package com.allalor.rthree;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalor.rthree.ad.AdActivity;
import com.allalor.rthree.ad.AdConfig;

import configserver.ConfigServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Shared by the tests and the start: the config-server stand-in on loopback (started before the first application,
 * so App.onCreate points RxHttp at it), a reset of the ad switches that LauncherActivity keeps in
 * statics, and small looper and click helpers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ConfigServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ConfigServer.start(0);
            System.setProperty("rthree.baseUrl", "http://127.0.0.1:" + server.port() + "/m/");
        }
    }

    @Before
    public void resetAdSwitches() {
        AdConfig.adDisable = false;
        AdConfig.isShowSplashAd = true;
        AdConfig.vacation = 0;
        AdActivity.AdDelay = 0;
        AdActivity.lastWatchVideo = 0;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its delayed tasks) until done holds, for work on other threads. */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks the first view under root whose text is text; false when there is none. */
    protected static boolean click(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
