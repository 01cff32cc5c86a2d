// Stand-in for QMUI's arch module (com.qmuiteam.qmui.arch), which no registry here serves: init
// does nothing; there is no swipe-back here.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {
    private QMUISwipeBackActivityManager() {
    }

    public static void init(Application application) {
    }
}
