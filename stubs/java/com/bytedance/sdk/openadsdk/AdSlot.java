// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: no ad ever fills.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { return this; }

        // Size in dp
        public Builder setExpressViewAcceptedSize(float width, float height) { return this; }

        // Size in px
        public Builder setImageAcceptedSize(int width, int height) { return this; }

        public AdSlot build() { return slot; }
    }
}
