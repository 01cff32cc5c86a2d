/*
 * Runs the app's whole launch path inside Robolectric, one activity at a time, since Robolectric
 * only records the Intent an activity starts and never launches it. Each next activity is built by
 * hand from the Intent the previous one recorded, so the order is fixed: launcher, then the
 * activity it opens after consent, then MainActivity. The config server, idle, click, nextStarted
 * and waitUntil come from AppTestBase, and the server field is shared by every test of the class
 * until stopServer.
 */
package com.allalor.rthree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.allalor.rthree.ad.AdConfig;

import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start on this machine: Robolectric is its host. It starts the config-server stand-in on
 * loopback, starts the manifest's launcher activity, agrees to the privacy dialog, lets LauncherActivity
 * fetch the config, then shows each tab of MainActivity, prints what it shows and saves target/tabN.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    /**
     * Runs once after every test of the class has finished, so the server stays up for the whole
     * of start().
     */
    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        System.out.println("[start] config server at " + System.getProperty("rthree.baseUrl"));
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the next line would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("[start] launcher: " + launch.getComponent().getClassName());
        // The class comes from the Intent's component name, and asSubclass throws
        // ClassCastException if it is not an Activity; setup() takes it through create, start,
        // resume and visible, so dialogs it shows on start exist afterwards.
        Activity start = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // getLatestDialog is null if setup showed no dialog, which makes this line throw.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        System.out.println("[start] privacy dialog: " + texts(dialog, new StringBuilder()));
        click(dialog, "同意");
        idle();

        // Robolectric does not start the next activity itself, so its Intent is read back here and
        // built by hand on the next lines.
        Intent next = nextStarted(start);
        System.out.println("[start] agreed, opening " + next.getComponent().getShortClassName());
        Activity launcher = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // A one-element array lets the lambda below store the Intent it finds, since a lambda
        // cannot assign a local variable.
        Intent[] main = new Intent[1];
        // The || stops calling nextStarted once an Intent has been found, so a later poll cannot
        // replace it.
        waitUntil(() -> main[0] != null || (main[0] = nextStarted(launcher)) != null);
        next = main[0];
        // These AdConfig statics are read only after the launcher has started the next activity,
        // so they show what the fetched config set.
        System.out.println("[start] config fetched: adDisable=" + AdConfig.adDisable + " vacation=" + AdConfig.vacation
                + " appId=" + AdConfig.getAdAppId() + " splash=" + AdConfig.getSplashCodeId()
                + "; opening " + next.getComponent().getShortClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Assumes exactly four tabs; with fewer, selectTab or getTab would fail at the missing
        // index.
        for (int i = 0; i < 4; i++) {
            activity.tabSegment.selectTab(i);
            idle();
            View root = activity.getWindow().getDecorView();
            System.out.println("[start] tab " + (i + 1) + " (" + activity.tabSegment.getTab(i).getText() + "): "
                    + texts(((FragmentPagerAdapter) activity.viewPager.getAdapter()).getItem(i).getView(), new StringBuilder()));
            // createBitmap throws IllegalArgumentException when the decor view has zero width or
            // height, that is, when it was never laid out; NATIVE graphics mode is what makes draw
            // put real pixels into the bitmap.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream throws
            // FileNotFoundException if the target folder does not exist; try-with-resources closes
            // the file even when compress fails.
            try (FileOutputStream out = new FileOutputStream("target/tab" + (i + 1) + ".png")) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("[start] saved target/tab1.png .. target/tab4.png; stopping");
    }

    /**
     * Walks the tree depth first and appends the text of each visible, non-empty TextView (buttons
     * included) in brackets; a RecyclerView is summed up by its adapter's item count instead of
     * its children. For example, a visible layout holding a TextView "Hi" and a RecyclerView with
     * 3 items gives "[Hi] (list of 3) ".
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        // INVISIBLE and GONE both end the walk here, so nothing under a hidden view is reported.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        // A RecyclerView without an adapter falls through to the ViewGroup branch and its children
        // are walked like any other layout.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            out.append("(list of ").append(((RecyclerView) view).getAdapter().getItemCount()).append(") ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
