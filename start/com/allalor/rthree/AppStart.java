package com.allalor.rthree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allalor.rthree.ad.AdConfig;

import configserver.ConfigServer;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start on this machine: Robolectric is its host. It starts the config-server stand-in on
 * loopback, starts the manifest's launcher activity, agrees to the privacy dialog, lets LauncherActivity
 * fetch the config, then shows each tab of MainActivity, prints what it shows and saves target/tabN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static ConfigServer server;

    /** Runs before the application is created, so App.onCreate points RxHttp at the stand-in. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = ConfigServer.start(0);
        System.setProperty("rthree.baseUrl", "http://127.0.0.1:" + server.port() + "/m/");
        System.out.println("[start] config server at " + System.getProperty("rthree.baseUrl"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("[start] launcher: " + launch.getComponent().getClassName());
        Activity start = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        System.out.println("[start] privacy dialog: " + texts(dialog, new StringBuilder()));
        click(dialog, "同意");
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(start).getNextStartedActivity();
        System.out.println("[start] agreed, opening " + next.getComponent().getShortClassName());
        Activity launcher = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        next = waitForNext(launcher);
        System.out.println("[start] config fetched: adDisable=" + AdConfig.adDisable + " vacation=" + AdConfig.vacation
                + " appId=" + AdConfig.getAdAppId() + " splash=" + AdConfig.getSplashCodeId()
                + "; opening " + next.getComponent().getShortClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int i = 0; i < 4; i++) {
            main.tabSegment.selectTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            View root = main.getWindow().getDecorView();
            System.out.println("[start] tab " + (i + 1) + " (" + main.tabSegment.getTab(i).getText() + "): "
                    + texts(main.viewPager.getChildAt(0) == null ? root : currentPage(main), new StringBuilder()));
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/tab" + (i + 1) + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("[start] saved target/tab1.png .. target/tab4.png; stopping");
    }

    private static View currentPage(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getUserVisibleHint()).findFirst().get().getView();
    }

    private static Intent waitForNext(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("no next screen");
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            out.append("(list of ").append(((RecyclerView) view).getAdapter().getItemCount()).append(") ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
