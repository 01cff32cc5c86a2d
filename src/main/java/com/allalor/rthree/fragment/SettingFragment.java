/*
 * "我的" (mine) settings page. It sets the top bar title and sends clicks on three views into
 * viewClick(), which picks an action by view id. feedback opens FeedbackActivity; privacy and
 * userAgreement both go to PrivacyActivity.showRule with different constants.
 */
package com.allalor.rthree.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allalor.rthree.R;
import com.allalor.rthree.activty.FeedbackActivity;
import com.allalor.rthree.activty.PrivacyActivity;
import com.allalor.rthree.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;



    @Override
    protected void init() {
        topBar.setTitle("我的");



    }


    @OnClick({R.id.feedback, R.id.privacy, R.id.userAgreement})
    public void viewClick(View view) {
        // Dispatches by id. Ids other than the three listed do nothing.
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.privacy:
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
                break;
            case R.id.userAgreement:
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }
}
