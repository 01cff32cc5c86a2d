// Stand-in for QMUI's arch module (com.qmuiteam.qmui.arch), which no registry here serves: init
// only keeps the application; there is no swipe-back here.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {
    private static Application sApplication;

    private QMUISwipeBackActivityManager() {
    }

    public static void init(Application application) {
        sApplication = application;
    }
}
