package com.allalor.rthree.ad;

import android.view.ViewGroup;

import com.allalor.rthree.base.BaseActivity;

/**
 * Activity with ad slots. An ad-gated action calls showVideoAd and carries on in adCloseCallBack.
 * The static fields are reset or set by LauncherActivity at each launch.
 */
public abstract class AdActivity extends BaseActivity {
    // When (ms) the last video ad was asked for
    public static long lastWatchVideo;
    public static long lastShowDialog;
    public static boolean onlyOneVideo;
    // Least time in ms between two video ads (the server's adDelay)
    public static int AdDelay;

    protected void showVideoAd() {
        AdManager.getInstance().setActivity(this).showVideoAd(this::adCloseCallBack);
    }

    // Called when the video ad closes, fails or is not shown
    protected void adCloseCallBack() {
    }

    protected void showSecondPage_OneBanner(ViewGroup container) {
        if (!AdConfig.adDisable) AdManager.getInstance().setActivity(this).loadBannerAd(container);
    }

    protected void showSecondPageAd_TwoBanner(ViewGroup container1, ViewGroup container2) {
        showSecondPage_OneBanner(container1);
        showSecondPage_OneBanner(container2);
    }

    protected void showFeedAd(ViewGroup container) {
        if (!AdConfig.adDisable) AdManager.getInstance().setActivity(this).loadFeedAd(container);
    }
}
