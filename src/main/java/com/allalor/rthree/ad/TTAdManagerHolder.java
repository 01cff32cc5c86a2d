/*
 * Sets up the ad SDK and stores the personalized-ads choice in the "ADNotice" preferences. init
 * goes through doInit, which builds a config with buildConfig and starts the SDK only on the first
 * call, guarded by the static sInit flag. getNoticeState reads the stored choice and getData turns
 * it into the SDK's data string. updateNotice writes a new choice and pushes it into the running
 * SDK.
 */
package com.allalor.rthree.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.allalor.rthree.App;

import org.json.JSONArray;
import org.json.JSONObject;

public class TTAdManagerHolder {

    /**
     * Set right after TTAdSdk.init is called, before the callback reports anything, so a second
     * init skips the SDK whether or not the first call has finished.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback callback) {
        doInit(callback);
    }

    // Initializes the ad SDK once; later calls report success straight away
    private static void doInit(TTAdSdk.InitCallback callback) {
        if (!sInit) {
            TTAdSdk.init(App.getContext(), buildConfig(), callback);
            sInit = true;
        } else {
            if (callback != null)
                callback.success();
        }
    }

    private static TTAdConfig buildConfig() {
        // A vacation value of 2 picks the builder without directDownloadNetworkType, and any other
        // value adds it. Apart from that, both configs set the same fields.
        if (AdConfig.vacation == 2) {
            return new TTAdConfig.Builder()
                    .appId(AdConfig.getAdAppId())
                    .data(getData(getNoticeState()))
                    .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .debug(false)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .supportMultiProcess(false)//是否支持多进程，true支持
                    .build();
        } else {
            return new TTAdConfig.Builder()
                    .appId(AdConfig.getAdAppId())
                    .directDownloadNetworkType()
                    .data(getData(getNoticeState()))
                    .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(false)
                    .supportMultiProcess(false)//是否支持多进程，true支持
                    .build();
        }
    }

    public static void updateNotice(boolean isOpen) {
        App.getContext()
                .getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("isOpen", isOpen)
                .apply();
        // The preference is written first, so a later cold start builds the same data value. This
        // update config sets only the data field.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(getData(isOpen))
                .build());
    }

    /**
     * With no stored value the default is true, so the setting starts out open.
     */
    public static boolean getNoticeState() {
        return App.getContext()
                .getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
                .getBoolean("isOpen", true);
    }

    private static String getData(boolean isOpen) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject json1 = new JSONObject();
            json1.put("name", "personal_ads_type");
            // true gives [{"name":"personal_ads_type","value":"1"}], and false gives the same
            // array with "0".
            json1.put("value", isOpen ? "1" : "0");
            jsonArray.put(json1);

            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
