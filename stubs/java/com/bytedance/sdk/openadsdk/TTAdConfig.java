// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: no ad ever fills.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId;
    String data;
    boolean useTextureView;
    boolean debug;
    boolean allowShowNotify;
    boolean supportMultiProcess;
    int[] directDownloadNetworkType;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }

        public Builder data(String data) { config.data = data; return this; }

        public Builder useTextureView(boolean b) { config.useTextureView = b; return this; }

        public Builder debug(boolean b) { config.debug = b; return this; }

        public Builder allowShowNotify(boolean b) { config.allowShowNotify = b; return this; }

        public Builder supportMultiProcess(boolean b) { config.supportMultiProcess = b; return this; }

        public Builder directDownloadNetworkType(int... types) { config.directDownloadNetworkType = types; return this; }

        public TTAdConfig build() { return config; }
    }
}
