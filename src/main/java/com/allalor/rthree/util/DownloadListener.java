/*
 * Two-outcome callback: success receives a path string, and fail takes nothing.
 */
package com.allalor.rthree.util;

public interface DownloadListener {
    void success(String path);

    void fail();
}
