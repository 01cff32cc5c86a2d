package com.allalor.rthree.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * Loads the full-screen video, banner and feed ads for the activity last given to setActivity.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    private Activity activity;
    // Runs when the video that showVideoAd asked for closes or fails to load
    private Runnable onClose;

    public static AdManager getInstance() {
        return instance;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * The ad gate: shows a video when ads are on and AdActivity.AdDelay has passed since the last
     * one, and runs onClose once it closes or fails; otherwise runs onClose at once.
     */
    public void showVideoAd(Runnable onClose) {
        long now = System.currentTimeMillis();
        if (AdConfig.adDisable || now - AdActivity.lastWatchVideo < AdActivity.AdDelay) {
            onClose.run();
            return;
        }
        AdActivity.lastWatchVideo = now;
        this.onClose = onClose;
        loadFullVideoAd(true);
    }

    /**
     * callBack: whether showVideoAd's onClose hears of this video; MainActivity's start-up video
     * passes false.
     */
    public void loadFullVideoAd(boolean callBack) {
        Runnable close = callBack ? onClose : null;
        onClose = null;
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.getVideoCodeId()).build();
        adNative().loadFullScreenVideoAd(slot, (code, msg) -> {
            if (close != null) close.run();
        });
    }

    public void loadBannerAd(ViewGroup container) {
        // The SDK answers no fill with an error; the slot is left empty.
        adNative().loadBannerExpressAd(expressSlot(AdConfig.getBannerCodeId()), (code, msg) -> container.removeAllViews());
    }

    public void loadFeedAd(ViewGroup container) {
        adNative().loadNativeExpressAd(expressSlot(AdConfig.getFeedCodeId()), (code, msg) -> container.removeAllViews());
    }

    private TTAdNative adNative() {
        return TTAdManagerHolder.get().createAdNative(activity);
    }

    // Screen-wide, height chosen by the ad
    private AdSlot expressSlot(String codeId) {
        return new AdSlot.Builder().setCodeId(codeId)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity), 0).build();
    }
}
