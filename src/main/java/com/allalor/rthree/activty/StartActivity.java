/*
 * Gates LauncherActivity behind the privacy dialog. If showPrivacy returns false, it goes straight
 * on. Otherwise the positive button continues and the negative one only closes this screen.
 */
package com.allalor.rthree.activty;

import android.content.Intent;

import com.allalor.rthree.R;
import com.allalor.rthree.base.BaseActivity;
import com.allalor.rthree.view.PrivacyDialog;

public class StartActivity extends BaseActivity {

    @Override
    protected void init() {
        boolean bshow=PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {

                // Finishing after starting LauncherActivity removes this screen from the back
                // stack.
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }

            @Override
            public void onNegtiveClick() {
                finish();
            }
        });
        if(bshow==false){

            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_start_ui;
    }
}
