/*
 * Settings page with a feed ad, a back button and entries for feedback, the user agreement and the
 * privacy policy. It also has a toggle for the personalised-recommendation flag stored through
 * TTAdManagerHolder. init draws the toggle icon from the stored flag and shows the toggle only on
 * three channels. viewClick handles all four clickable ids.
 */
package com.allalor.rthree.activty;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allalor.rthree.R;
import com.allalor.rthree.ad.AdActivity;
import com.allalor.rthree.ad.TTAdManagerHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingActivity extends AdActivity {

    @BindView(R.id.fl_feed)
    FrameLayout fl;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    /**
     * One handler serves four ids, and the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.feedback, R.id.userAgreement, R.id.privacy, R.id.qib_user_notice})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_user_notice:
            {
                // Flips the stored flag. When it is on, this shows the closed icon, stores false
                // and toasts that it is off; otherwise it does the reverse. The icon therefore
                // always matches the value just written.
                if (TTAdManagerHolder.getNoticeState()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    TTAdManagerHolder.updateNotice(false);
                    Toast.makeText(activity, "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    TTAdManagerHolder.updateNotice(true);
                    Toast.makeText(activity, "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.feedback:
                startActivity(new Intent(activity, FeedbackActivity.class));
                break;
            case R.id.userAgreement:
            {
                // The agreement and privacy entries both open PrivacyActivity and differ only in
                // the type constant.
                PrivacyActivity.showRule(activity, PrivacyActivity.ShowUserAgreement);
            }
            break;
            case R.id.privacy:
            {
                PrivacyActivity.showRule(activity, PrivacyActivity.ShowPolicy);
            }
            break;
        }
    }
    @Override
    protected void init() {
        showFeedAd(fl);
        topBar.setTitle("我的");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // Starts the icon in step with the stored flag, so the first tap toggles from the state
        // the user sees.
        if (TTAdManagerHolder.getNoticeState()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // The toggle is visible only when the channel string is vivo, xiaomi or baidu. On any
        // other channel it is GONE and takes no space.
        if(getString(R.string.channel).equals("vivo") ||
                getString(R.string.channel).equals("xiaomi") || getString(R.string.channel).equals("baidu")) {
            qib_user_notice.setVisibility(View.VISIBLE);
        }
        else {
            qib_user_notice.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_setting_ui;
    }

}
