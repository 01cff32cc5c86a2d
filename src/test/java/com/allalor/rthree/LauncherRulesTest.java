/*
 * Drives LauncherActivity against a local HTTP server and checks how the config answer is turned
 * into AdConfig and AdActivity settings. Each test sets the server's reply, starts the launcher,
 * waits for it to hand over to MainActivity, then reads the static ad fields. The server handler
 * runs on its own thread and shares state with the test thread: status and answer going out,
 * posted and the request count coming in. startHttp must run before any launch, because it points
 * the base URL property at the server and re-initialises RxHttpManager. stopHttp puts the property
 * back and re-initialises again.
 */
package com.allalor.rthree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.allalor.rthree.activty.LauncherActivity;
import com.allalor.rthree.ad.AdActivity;
import com.allalor.rthree.ad.AdConfig;
import com.allalor.rthree.util.RxHttpManager;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

public class LauncherRulesTest extends AppTestBase {
    /**
     * Bound to loopback on a free port chosen by the system, so parallel runs do not collide on a
     * fixed port.
     */
    private HttpServer http;
    private String oldUrl;
    /**
     * Volatile because the server thread reads status and answer and writes posted while the test
     * thread sets or reads them.
     */
    private volatile int status = 200;
    private volatile String answer;
    /**
     * Holds the last request path, a '?', and then the whole request body, so one endsWith check
     * covers both the endpoint and the form key.
     */
    private volatile String posted;
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void startHttp() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            requests.incrementAndGet();
            // The "\\A" delimiter makes Scanner return the entire body as a single token.
            posted = ex.getRequestURI().getPath() + "?" + new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            // answer must be set before the launcher sends its request, since it is used here
            // without a null check.
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The status comes from the field so that retriesThenMain can make every request fail;
            // the length passed is the exact body size.
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        // The previous value is kept so stopHttp can restore it for later test classes.
        oldUrl = System.getProperty("rthree.baseUrl");
        System.setProperty("rthree.baseUrl", "http://127.0.0.1:" + http.getAddress().getPort() + "/m/");
        // Re-initialised after the property changes so that requests go to this server's /m/ path.
        RxHttpManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopHttp() {
        System.setProperty("rthree.baseUrl", oldUrl);
        // Re-initialised once more so that later tests use the restored base URL rather than this
        // stopped server.
        RxHttpManager.init(RuntimeEnvironment.getApplication());
        http.stop(0);
    }

    private void launch(int code, int closeAd, int vacation, String obj) throws Exception {
        // Clearing the stored AdConfig preferences removes any stored app id, so each launch asks
        // with the package key (compare initAdConfigStatusRule, where a stored id changes the
        // key).
        RuntimeEnvironment.getApplication().getSharedPreferences("AdConfig", Context.MODE_PRIVATE).edit().clear().commit();
        AdConfig.setSplashCodeId("887");
        // For example, launch(200, 1, 0, "") sends
        // {"code":200,"closeAd":1,"vacation":0,"obj":{"huawei":"887"}}. A null obj drops the obj
        // key entirely, and a non-empty obj string is appended after the huawei entry inside obj.
        answer = "{\"code\":" + code + ",\"closeAd\":" + closeAd + ",\"vacation\":" + vacation
                + (obj == null ? "" : ",\"obj\":{\"huawei\":\"887\"" + obj + "}") + "}";
        go();
    }

    private void go() throws Exception {
        // Reset so that each launch's request count starts at zero.
        requests.set(0);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)).setup().get();
        Intent[] next = new Intent[1];
        // Once next[0] holds an intent, the short-circuit stops calling nextStarted again on later
        // checks.
        waitUntil(() -> next[0] != null || (next[0] = nextStarted(launcher)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** Rule: closeAd 1 switches ads off; without obj or with a non-200 code adDisable follows closeAd alone. */
    @Test
    public void closeAdRules() throws Exception {
        launch(200, 1, 0, "");
        assertTrue(AdConfig.adDisable);
        assertTrue(posted.endsWith("api/queryConfigByKey?key=com.allalor.rthree"));
        // Cleared first, so that the next assertion shows closeAd 0 leaves ads on rather than
        // passing on a leftover value.
        AdConfig.adDisable = false;
        launch(200, 0, 0, "");
        assertFalse(AdConfig.adDisable);
        // Set first, so that a launch with closeAd 0 and no obj is shown to actively clear the
        // flag.
        AdConfig.adDisable = true;
        launch(200, 0, 0, null);
        assertFalse(AdConfig.adDisable);
        launch(200, 1, 0, null);
        assertTrue(AdConfig.adDisable);
        // Same check with code 500: adDisable still follows closeAd alone.
        AdConfig.adDisable = true;
        launch(500, 0, 0, "");
        assertFalse(AdConfig.adDisable);
        launch(500, 1, 0, "");
        assertTrue(AdConfig.adDisable);
    }

    /** Rules: adMode "1".."5" overrides vacation; adDelay minutes become AdDelay ms, a non-numeric one leaves it. */
    @Test
    public void vacationAndDelayRules() throws Exception {
        // adMode "4" replaces vacation 2, and adDelay "3" minutes becomes 3 × 60000 = 180000 ms.
        launch(200, 0, 2, ",\"adMode\":\"4\",\"adDelay\":\"3\"");
        assertEquals(4, AdConfig.vacation);
        assertEquals(180000, AdActivity.AdDelay);
        // adMode "9" is outside "1".."5", so vacation stays 2. "soon" is not numeric, so AdDelay
        // keeps the 180000 from the previous launch, which makes the order of these two launches
        // matter.
        launch(200, 0, 2, ",\"adMode\":\"9\",\"adDelay\":\"soon\"");
        assertEquals(2, AdConfig.vacation);
        assertEquals(180000, AdActivity.AdDelay);
    }

    /** Rule: a "zol" entry or vacation 3 hides the splash on a Huawei device only. */
    @Test
    public void splashRules() throws Exception {
        // The splash rules are checked first on the manufacturer matching the rule, then on
        // another manufacturer.
        ShadowBuild.setManufacturer("HUAWEI");
        launch(200, 0, 0, ",\"zol\":\"1\"");
        assertFalse(AdConfig.isShowSplashAd);
        launch(200, 0, 0, "");
        assertTrue(AdConfig.isShowSplashAd);
        // vacation 1 is raised to 3 by adMode "3", and that alone hides the splash.
        launch(200, 0, 1, ",\"adMode\":\"3\"");
        assertFalse(AdConfig.isShowSplashAd);
        ShadowBuild.setManufacturer("Xiaomi");
        // Neither the zol entry nor vacation 3 hides the splash on another manufacturer.
        launch(200, 0, 3, ",\"zol\":\"1\"");
        assertTrue(AdConfig.isShowSplashAd);
    }

    /** Rule: failed requests are retried up to three requests in all, then MainActivity. */
    @Test
    public void retriesThenMain() throws Exception {
        // Every request now fails with HTTP 500, so the body's closeAd 1 is never applied; that is
        // why adDisable stays false.
        status = 500;
        launch(200, 1, 0, "");
        // The sleep and idle give any late retry time to reach the server before the count is
        // read.
        Thread.sleep(300);
        idle();
        assertEquals(3, requests.get());
        assertFalse(AdConfig.adDisable);
    }

    /** Rule: initAdConfig (stored app id) switches ads off on status "0" with the channel's entry "1.3". */
    @Test
    public void initAdConfigStatusRule() throws Exception {
        // With a stored app id, the request key becomes 5001 instead of the package name, as the
        // posted check below shows.
        AdConfig.setAdAppId("5001");
        AdConfig.setSplashCodeId("887");
        String channel = RuntimeEnvironment.getApplication().getString(R.string.channel);
        // The channel name is read from resources, so the obj key always matches whatever channel
        // the build uses.
        answer = "{\"code\":200,\"obj\":{\"status\":\"1\",\"" + channel + "\":\"1.3\"}}";
        go();
        assertFalse(AdConfig.adDisable);
        assertTrue(posted.endsWith("api/queryConfigByKey?key=5001"));
        answer = "{\"code\":200,\"obj\":{\"status\":\"0\",\"" + channel + "\":\"1.3\"}}";
        go();
        assertTrue(AdConfig.adDisable);
    }
}
