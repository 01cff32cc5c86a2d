// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: no ad ever fills.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String data;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { return this; }

        public Builder data(String data) { config.data = data; return this; }

        public Builder useTextureView(boolean b) { return this; }

        public Builder debug(boolean b) { return this; }

        public Builder allowShowNotify(boolean b) { return this; }

        public Builder supportMultiProcess(boolean b) { return this; }

        public Builder directDownloadNetworkType(int... types) { return this; }

        public TTAdConfig build() { return config; }
    }
}
