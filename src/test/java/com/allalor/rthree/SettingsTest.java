/*
 * Checks the settings screens: which rows open which activity, the hidden personal-ads switch,
 * feedback validation, the About version and where the policy pages load from. rows() holds the
 * shared checks, so the same assertions run against SettingActivity, MineActivity and a bare host
 * showing SettingFragment. load() opens PrivacyActivity for a page type and waits until a URL is
 * loaded and the loading dialog has closed. The fallback test points RxHttpManager first at a
 * server that answers with a non-200 code and then at a port with no listener, restoring the base
 * URL in a finally block.
 */
package com.allalor.rthree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.allalor.rthree.activty.AboutActivity;
import com.allalor.rthree.activty.FeedbackActivity;
import com.allalor.rthree.activty.MineActivity;
import com.allalor.rthree.activty.PrivacyActivity;
import com.allalor.rthree.activty.SettingActivity;
import com.allalor.rthree.fragment.SettingFragment;
import com.allalor.rthree.util.RxHttpManager;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class SettingsTest extends AppTestBase {

    /** SettingActivity's rows, and the personal-ads switch: hidden for huawei, a click toggles ADNotice. */
    @Test
    public void settingRowsAndAdSwitch() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        rows(setting);
        View notice = setting.findViewById(R.id.qib_user_notice);
        assertEquals(View.GONE, notice.getVisibility());
        // The preference file is read straight from the activity, so the asserts see what the
        // click stored.
        SharedPreferences prefs = setting.getSharedPreferences("ADNotice", 0);
        notice.performClick();
        idle();
        // The default passed is the opposite of the expected value, so each assert only passes if
        // the click really stored something: the first click gives false, the second gives true.
        assertFalse(prefs.getBoolean("isOpen", true));
        notice.performClick();
        idle();
        assertTrue(prefs.getBoolean("isOpen", false));
    }

    /** MineActivity and SettingFragment open the same screens from the same rows; their layout keeps the switch hidden. */
    @Test
    public void mineAndSettingFragmentRows() {
        rows(Robolectric.buildActivity(MineActivity.class).setup().get());
        // A plain FragmentActivity hosts SettingFragment; commitNow makes its view exist before
        // rows() looks up the ids.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingFragment()).commitNow();
        rows(host);
    }

    /** Blank text -> 未输入内容 and stays; text -> 提交成功 and closes. */
    @Test
    public void feedback() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = feedback.findViewById(R.id.etContent);
        // Text with only spaces counts as empty, so the activity stays open.
        text.setText("  ");
        feedback.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        text.setText("夜里总醒");
        feedback.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    /** Code 200 -> the base URL + the server's pageUrl, for the policy and the agreement; the server has the page. */
    @Test
    public void policyPagesFromServer() throws Exception {
        // With code 200, the URL is the base URL followed by the server's pageUrl.
        assertEquals(RxHttpManager.baseUrl() + "policy.html", load(PrivacyActivity.ShowPolicy));
        assertEquals(RxHttpManager.baseUrl() + "agreement.html", load(PrivacyActivity.ShowUserAgreement));
        // The pages are also fetched directly, showing the server behind the base URL serves them
        // as HTML.
        for (String page : new String[]{"policy.html", "agreement.html"}) {
            HttpURLConnection get = (HttpURLConnection) new URL(RxHttpManager.baseUrl() + page).openConnection();
            assertEquals(200, get.getResponseCode());
            assertTrue(get.getContentType().startsWith("text/html"));
            get.disconnect();
        }
    }

    /** Another code (onNext) and no server (onError) -> the bundled pages; the loading dialog closes in both. */
    @Test
    public void policyFallsBackToBundledPages() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // This server answers HTTP 200 with a JSON code of 500, which takes the onNext branch that
        // falls back to the bundled pages.
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", ex -> {
            byte[] body = "{\"code\":500}".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        // Binding and then closing a socket yields a free port with nothing listening, so requests
        // fail and take the onError branch.
        ServerSocket socket = new ServerSocket(0, 1, loopback);
        socket.close();
        String base = System.getProperty("rthree.baseUrl");
        try {
            // The same two bundled-page checks run for each port in turn.
            for (int port : new int[]{http.getAddress().getPort(), socket.getLocalPort()}) {
                System.setProperty("rthree.baseUrl", "http://127.0.0.1:" + port + "/m/");
                RxHttpManager.init(RuntimeEnvironment.getApplication());
                assertEquals("file:///android_asset/privacy_policy.html", load(PrivacyActivity.ShowPolicy));
                assertEquals("file:///android_asset/user_agreement.html", load(PrivacyActivity.ShowUserAgreement));
            }
        } finally {
            http.stop(0);
            System.setProperty("rthree.baseUrl", base);
            RxHttpManager.init(RuntimeEnvironment.getApplication());
        }
    }

    /** AboutActivity shows V1.3. */
    @Test
    public void aboutShowsVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.3", ((TextView) about.findViewById(R.id.version)).getText().toString());
    }

    /**
     * Both hide the switch, and each host's rows must open the same targets. The feedback row
     * opens FeedbackActivity, and each page row opens PrivacyActivity with its type extra.
     */
    private static void rows(Activity host) {
        assertEquals(View.GONE, host.findViewById(R.id.qib_user_notice).getVisibility());
        host.findViewById(R.id.feedback).performClick();
        idle();
        assertEquals(FeedbackActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        int[][] rows = {{R.id.userAgreement, PrivacyActivity.ShowUserAgreement}, {R.id.privacy, PrivacyActivity.ShowPolicy}};
        for (int[] row : rows) {
            host.findViewById(row[0]).performClick();
            idle();
            Intent next = nextStarted(host);
            assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
            // The default of -1 makes a missing extra fail the check rather than match.
            assertEquals(row[1], next.getIntExtra("type", -1));
        }
    }

    private static String load(int type) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) privacy.findViewById(R.id.webView));
        // Waiting for the loading dialog to close as well makes both the success and the fallback
        // path end the same way before the URL is read.
        waitUntil(() -> web.getLastLoadedUrl() != null && !ShadowDialog.getLatestDialog().isShowing());
        return web.getLastLoadedUrl();
    }
}
