/*
 * Lists audio files found under App.getContext().getAudioPath(), and only when
 * MANAGE_EXTERNAL_STORAGE is granted. The list is reloaded in init(), on every onResume() and on
 * every RefreshEvent from the event bus. Tapping a row or qib1qib1 stores a pending action in type
 * (and pos) and calls showVideoAd(). fragmentAdClose() later acts on it: for a row it plays the
 * file in BoFangActivity; for the button it opens LuyActivity, or first shows a dialog about
 * microphone permission if RECORD_AUDIO is missing.
 */
package com.allalor.rthree.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.allalor.rthree.App;
import com.allalor.rthree.R;
import com.allalor.rthree.activty.BoFangActivity;
import com.allalor.rthree.activty.LuyActivity;
import com.allalor.rthree.activty.SettingActivity;
import com.allalor.rthree.ad.AdFragment;
import com.allalor.rthree.adapter.Tab2Adapter;
import com.allalor.rthree.entity.RefreshEvent;
import com.allalor.rthree.util.MyPermissionsUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Tab2Frament extends AdFragment {
    Tab2Adapter madapter;


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.qib1qib1)
    QMUIAlphaImageButton qib1qib1;
    @BindView(R.id.set)
    QMUIAlphaImageButton set;
    @BindView(R.id.fl_feed)
    FrameLayout fl;
    /**
     * Pending action code: -1 none, 0 play the row at pos, 1 open LuyActivity. pos is read only
     * for action 0.
     */
    private int type = -1;
    private int pos = -1;

    @Override
    protected void init() {
        // Registration lets update() receive RefreshEvent posts.
        registerEventBus();
        showFeedAd(fl);

        set.setOnClickListener(v -> {
            startActivity(new Intent(mContext, SettingActivity.class));
        });

        madapter = new Tab2Adapter();
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(madapter);
        madapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                type = 0;
                pos = position;
                showVideoAd();
            }
        });


        loadAudio();

    }

    /**
     * MAIN delivery runs the reload on the UI thread, so the adapter can be updated directly. A
     * null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(RefreshEvent event) {
        if (event != null) {
            loadAudio();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so the first display loads twice: once from
        // init() and once here.
        loadAudio();

    }

    private void loadAudio() {
        // Without the storage permission nothing is loaded, and the adapter keeps whatever list it
        // already had.
        if (XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)) {
            MediaUtils.loadAudios(mActivity, App.getContext().getAudioPath(), new MediaUtils.LoadMediaCallback() {
                @Override
                public void callback(ArrayList<MediaModel> mediaModels) {
                    // setNewInstance replaces the whole list. The empty view is installed only
                    // after a load has actually run.
                    madapter.setNewInstance(mediaModels);
                    madapter.setEmptyView(R.layout.empty_view);
                    madapter.setUseEmpty(true);
                }
            });
        }
    }

    @Override
    protected void fragmentAdClose() {
        topbar.post(new Runnable() {
            @Override
            public void run() {

                switch (type) {
                    case 0:
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(getContext(), BoFangActivity.class);
                        // Unlike the home grids, no "img" extra is sent, and "ishow" is passed as
                        // false.
                        bundle.putString("title1", madapter.getItem(pos).getName());

                        bundle.putString("url", madapter.getItem(pos).getPath());
                        bundle.putBoolean("ishow", false);

                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 1:
                        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
                        // With RECORD_AUDIO already granted, LuyActivity starts without the
                        // explanation dialog.
                        if (XXPermissions.isGranted(mContext, Permission.RECORD_AUDIO)) {
                            builder.show().dismiss();
                            startActivity(new Intent(mActivity, LuyActivity.class));
                        } else {
                            builder
                                    .setTitle("提示：")
                                    .setMessage("未授予麦克风权限。麦克风权限用于录制音频")
                                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                            // Requests storage and microphone together. The
                                            // listener passed here is what starts LuyActivity.
                                            MyPermissionsUtils.requestPermissionsTurn(requireActivity(), new MyPermissionsUtils.HavePermissionListener() {
                                                @Override
                                                public void havePermission() {
                                                    startActivity(new Intent(mActivity, LuyActivity.class));
                                                }
                                            }, Permission.MANAGE_EXTERNAL_STORAGE, Permission.RECORD_AUDIO);
                                        }
                                    })
                                    .show();
                        }
                        break;

                }
                // This reset runs as soon as the dialog is shown, before the user answers; the
                // dialog callbacks do not read type or pos.
                type = -1;
                pos = -1;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }


    @OnClick(R.id.qib1qib1)
    public void onClick() {
        // qib1qib1's click handler. It sets only type; pos stays -1.
        type = 1;
        showVideoAd();
    }
}
