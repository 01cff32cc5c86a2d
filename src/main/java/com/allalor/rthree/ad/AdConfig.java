/*
 * Holds ad switches as plain static fields, which last only while the process lives, and keeps the
 * ad slot ids in the private "AdConfig" preferences so they survive restarts. Every id getter and
 * setter goes through prefs(), which asks App.getContext() for the preferences each time. Unset
 * slot ids read back as null; only the app id has a default.
 */
package com.allalor.rthree.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.allalor.rthree.App;

/**
 * Ad switches set by LauncherActivity from the config server, and the ad slot ids, which are kept
 * across starts in the "AdConfig" preferences.
 */
public class AdConfig {
    public static final String UmengId = "65a3f1c27e9b4d08a61c5e2f";
    /**
     * When true, AdActivity, AdFragment and AdManager load no banner or feed ads, and showVideoAd
     * runs its callback at once without a video.
     */
    public static boolean adDisable;
    public static boolean isShowSplashAd = true;
    public static int vacation;

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("AdConfig", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        // Unset keys give null, so an ad slot is built with a null code id until the server
        // supplies one.
        return prefs().getString(key, null);
    }

    // A null value removes the key
    private static void set(String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk later, so a get right
        // after a set already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    // "1" until the server has given an app id
    public static String getAdAppId() {
        return prefs().getString("AdAppId", "1");
    }

    public static void setAdAppId(String id) {
        set("AdAppId", id);
    }

    public static String getSplashCodeId() {
        return get("SplashCodeId");
    }

    public static void setSplashCodeId(String id) {
        set("SplashCodeId", id);
    }

    public static String getVideoCodeId() {
        return get("VideoCodeId");
    }

    public static void setVideoCodeId(String id) {
        set("VideoCodeId", id);
    }

    public static String getDialogCodeId() {
        return get("DialogCodeId");
    }

    public static void setDialogCodeId(String id) {
        set("DialogCodeId", id);
    }

    public static String getBannerCodeId() {
        return get("BannerCodeId");
    }

    public static void setBannerCodeId(String id) {
        set("BannerCodeId", id);
    }

    public static String getFeedCodeId() {
        return get("FeedCodeId");
    }

    public static void setFeedCodeId(String id) {
        set("FeedCodeId", id);
    }

    public static boolean isHuawei() {
        // Matches either maker name in any letter case.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
