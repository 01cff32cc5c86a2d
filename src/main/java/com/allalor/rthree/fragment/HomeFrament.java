/*
 * Home screen. It shows a feed ad and two grids filled from YpModel.getImage() and
 * YpModel.getImage1(). A click on a grid item or on tv2 does not navigate directly: it stores a
 * pending action in type (and pos for grid items) and calls showVideoAd(). The overridden
 * fragmentAdClose() then reads type and pos, starts the matching activity and resets both. So the
 * fields must be set before showVideoAd() is called, and they stay valid only until
 * fragmentAdClose() consumes them.
 */
package com.allalor.rthree.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allalor.rthree.R;
import com.allalor.rthree.activty.BoFangActivity;
import com.allalor.rthree.activty.SettingActivity;
import com.allalor.rthree.activty.YplistActivity;
import com.allalor.rthree.ad.AdFragment;
import com.allalor.rthree.adapter.Tab1Adapter;
import com.allalor.rthree.decoration.GridSpaceItemDecoration;
import com.allalor.rthree.entity.YpModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeFrament extends AdFragment {
    Tab1Adapter madapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    Tab1Adapter madapter1;
    RecyclerView list;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.set)
    QMUIAlphaImageButton set;
    @BindView(R.id.fl_feed)
    FrameLayout fl;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    /**
     * Pending action code: -1 none, 1 open YplistActivity (tv2), 2 play an item from the first
     * grid, 3 play an item from the second grid.
     */
    private int type = -1;
    /**
     * Adapter position of the clicked grid item. It is read only for type 2 and 3, and is -1
     * otherwise.
     */
    private int pos = -1;

    @Override
    protected void init() {
        showFeedAd(fl);
        set.setOnClickListener(v->{
            startActivity(new Intent(mContext, SettingActivity.class));
        });
        // First grid is 4 columns wide. The decoration gets the span count and two spacings, 0dp
        // and 16dp, converted to pixels for this screen's density.
        rv.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rv.addItemDecoration(new GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(mActivity, 0), QMUIDisplayHelper.dp2px(mActivity, 16)));
        madapter = new Tab1Adapter(R.layout.item_tav11, YpModel.getImage());
        rv.setAdapter(madapter);
        madapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only records which grid and row were tapped; the player is launched later in
                // fragmentAdClose() from these values.
                type = 2;
                pos = position;
                showVideoAd();
            }
        });


        // Second grid uses the same adapter class with a different item layout and data list, 2
        // columns wide, with 14dp and 16dp spacing.
        rv1.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rv1.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mActivity, 14), QMUIDisplayHelper.dp2px(mActivity, 16)));
        madapter1 = new Tab1Adapter(R.layout.item_img, YpModel.getImage1());
        rv1.setAdapter(madapter1);
        madapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                type = 3;
                pos = position;
                showVideoAd();
            }
        });
    }

    @Override
    protected void fragmentAdClose() {
        // Posting to topbar's queue defers navigation until the current UI work finishes. type and
        // pos are read when the runnable runs, not when it is posted.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getContext(), BoFangActivity.class);
                // Any other value, including -1, launches nothing, but the fields are still reset
                // below.
                switch (type) {
                    case 1:
                        startActivity(new Intent(mActivity, YplistActivity.class));
                        break;
                    case 2:
                        // Item fields image, name and path go to BoFangActivity as the extras
                        // "img", "title1" and "url", looked up with the pos saved at click time.
                        bundle.putString("img", madapter.getItem(pos).image);
                        bundle.putString("title1", madapter.getItem(pos).name);
                        bundle.putString("url", madapter.getItem(pos).path);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3:
                        bundle.putString("img", madapter1.getItem(pos).image);
                        bundle.putString("title1", madapter1.getItem(pos).name);
                        bundle.putString("url", madapter1.getItem(pos).path);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
                // Reset so that a later ad close with no new click starts nothing.
                type = -1;
                pos = -1;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }


    @OnClick(R.id.tv2)
    public void onClick() {
        // tv2's click handler. It sets only type; pos is unused for action 1.
        type = 1;
        showVideoAd();
    }
}
