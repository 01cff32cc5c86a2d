/*
 * About screen: sets the top bar title, adds a back button that finishes the activity, and shows a
 * fixed version string.
 */
package com.allalor.rthree.activty;

import android.widget.TextView;

import butterknife.BindView;

import com.allalor.rthree.R;
import com.allalor.rthree.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected void init() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
        // Hard-coded text, not read from BuildConfig, so it changes only when this literal is
        // edited.
        version.setText("V1.3");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.about_ui;
    }


}
