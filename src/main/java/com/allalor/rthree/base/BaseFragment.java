/*
 * Base for the app's fragments. onCreateView inflates the subclass layout, binds it with
 * ButterKnife and runs init before returning the view, and onViewCreated runs initKotlinWidget
 * once per instance. As in BaseActivity, one loading dialog and one tip dialog are built on the
 * host activity. On destroy the fragment leaves EventBus and cancels both dialogs.
 */
package com.allalor.rthree.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    /**
     * Starts true and is cleared after the first onViewCreated, so initKotlinWidget runs once per
     * fragment instance even if the view is created again.
     */
    private boolean isFirst = true;
    protected Context mContext;
    protected FragmentActivity mActivity;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    @Override
    protected View onCreateView() {
        // Both fields are refreshed on every onCreateView from the fragment's current host.
        mActivity = getActivity();
        mContext = getContext();
        // Inflated with a null parent, so the root's XML layout params are ignored. bind and init
        // run on the view before it is returned and attached.
        View v = LayoutInflater.from(mActivity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, v);
        init();
        return v;
    }

    protected abstract int getLayoutId();

    protected void init() {
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (isFirst) {
            initKotlinWidget();
            isFirst = false;
        }
    }

    protected void initKotlinWidget() {
    }

    protected void turnSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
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
     * The isRegistered check stops a second registration, and onDestroy unregisters.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

        // Cancels any dialog still open and drops the reference; a pending delayed dismiss then
        // finds it closed and does nothing.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }


    /**
     * Dialogs are built on getActivity(), so these calls need the fragment to be attached to its
     * activity.
     */
    protected void showLoading(String message) {
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(message).create();
        loadingDialog.show();
    }

    protected void showLoadingC(String message) {
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(message).create(false);
        loadingDialog.show();
    }


    /**
     * Keeps the reference until showLoading replaces it or onDestroy cancels and clears it.
     */
    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showErrorTip(View view, String tip) {
        tipDialog = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL).setTipWord(tip).create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        // The tip closes after BaseActivity.TIP_DURATION. The delayed dismiss closes this tip, even
        // when a newer tip has replaced tipDialog.
        view.postDelayed(() -> this.dismissTip(shown), BaseActivity.TIP_DURATION);
    }

    protected void showSuccessTip(View view, String tip) {
        tipDialog = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS).setTipWord(tip).create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> this.dismissTip(shown), BaseActivity.TIP_DURATION);
    }

    protected void showNormalTip(View view, String tip) {
        tipDialog = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO).setTipWord(tip).create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> this.dismissTip(shown), BaseActivity.TIP_DURATION);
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
