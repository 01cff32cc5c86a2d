// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: no ad ever fills.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    // There is no ad network to reach, so init keeps the config and succeeds.
    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        config = adConfig;
        if (callback != null) callback.success();
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    // Takes the new personal-ads data into the running config.
    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config != null) config.data = adConfig.data;
    }
}
