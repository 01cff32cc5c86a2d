// Stand-in for QMUI's arch module (com.qmuiteam.qmui.arch), which no registry here serves: only
// the back-press hook the app overrides.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    // Subclasses override this to handle back first; the default is the normal back.
    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
