/*
 * Shows a personal-centre screen. The back button in the top bar closes it, and three rows open
 * the feedback screen, the user agreement or the privacy policy, each without showing a video ad
 * first.
 */
package com.allalor.rthree.activty

import android.view.View
import com.allalor.rthree.R
import com.allalor.rthree.ad.AdActivity
import kotlinx.android.synthetic.main.fragment_setting_ui.*
import org.jetbrains.anko.startActivity

class MineActivity : AdActivity() {
    override fun getContentViewId(): Int {
        return R.layout.fragment_setting_ui
    }

    override fun init() {

        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.qmui_topbar_item_left_back)
                .setOnClickListener { finish() }
        topBar.setTitle("个人中心")
        feedback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity<FeedbackActivity>()
            }
        })
        userAgreement.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Both agreement rows go through PrivacyActivity.showRule, and only the constant
                // passed as the second argument differs, which picks the text to show.
                PrivacyActivity.showRule(activity, PrivacyActivity.ShowUserAgreement)
            }
        })

        privacy.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                PrivacyActivity.showRule(activity, PrivacyActivity.ShowPolicy)
            }
        })
    }

}
