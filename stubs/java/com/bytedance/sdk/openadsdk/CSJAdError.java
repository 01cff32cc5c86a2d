// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: no ad ever fills.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    public CSJAdError(int code, String msg) {
    }
}
