/*
 * Base for the app's activities. onCreate applies the status bar mode and the slide-in animation,
 * sets the subclass layout, binds views with ButterKnife and then calls init. Subclasses supply
 * getContentViewId and init, and may override isStatusTextBlack, setContentViewBefore and
 * turnSystemPermissionBack. One loading dialog and one tip dialog are tracked at a time. On
 * destroy the activity leaves EventBus and cancels both dialogs.
 */
package com.allalor.rthree.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.allalor.rthree.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {

    /**
     * Both fields are set to this activity in onCreate before init runs, so subclasses can use
     * them from init onward.
     */
    protected Context mContext;
    protected BaseActivity activity;
    public static final int TIP_DURATION = 1000;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the layout is set. The default false from isStatusTextBlack selects dark
        // mode, and an override returning true selects light mode.
        if (isStatusTextBlack()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        mContext = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // The hook runs before setContentView. ButterKnife.bind must follow setContentView because
        // it looks up views in the layout just set. init comes last, so bound fields are ready
        // when it runs.
        setContentViewBefore();
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        init();
    }

    protected boolean isStatusTextBlack() {
        return false;
    }


    protected abstract int getContentViewId();

    protected abstract void init();

    protected void setContentViewBefore() {
    }

    protected void turnSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1025: returning from the system permission settings screen
        if (requestCode == 1025) {
            turnSystemPermissionBack();
        }
    }

    /**
     * The isRegistered check stops a repeat call from registering twice, and onDestroy undoes the
     * registration.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

        // Cancelling here closes any dialog still open and drops the reference. A tip whose
        // delayed dismiss fires later is then skipped by dismissTip's isShowing check.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that back_enter/back_exit replace the closing transition,
        // pairing with the push animations set in onCreate.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }


    protected void showLoading(String message) {
        // The current dialog is dismissed first so it is not left on screen once the field points
        // to the new one.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(message).create();
        loadingDialog.show();
    }

    /**
     * Same as showLoading, except that create receives false.
     */
    protected void showLoadingC(String message) {
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(message).create(false);
        loadingDialog.show();
    }


    /**
     * The reference stays in loadingDialog until showLoading replaces it or onDestroy cancels and
     * clears it.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showErrorTip(View view, String tip) {
        tipDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL).setTipWord(tip).create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        // Each delayed dismiss closes its own tip, even when a newer tip has replaced tipDialog.
        view.postDelayed(() -> this.dismissTip(shown), TIP_DURATION);
    }

    protected void showSuccessTip(View view, String tip) {
        tipDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS).setTipWord(tip).create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> this.dismissTip(shown), TIP_DURATION);
    }

    protected void showNormalTip(View view, String tip) {
        tipDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO).setTipWord(tip).create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> this.dismissTip(shown), TIP_DURATION);
    }

    protected void showNoIconTip(View view, String tip) {
        tipDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING).setTipWord(tip).create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> this.dismissTip(shown), TIP_DURATION);
    }

    /**
     * Skips a null tip or one that is already closed, such as one cancelled in onDestroy before
     * the delay ran out.
     */
    private void dismissTip(QMUITipDialog tip) {
        if (tip != null && tip.isShowing()) {
            tip.dismiss();
        }
    }
}
