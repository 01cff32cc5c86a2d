/*
 * Shows every ShuimModel row stored through LitePal in a vertical list. The add button stores type
 * 1 and calls showVideoAd(); fragmentAdClose() then opens ShuimActivity and resets type.
 * onResume() queries the table again, so rows changed in another screen appear when the user
 * returns.
 */
package com.allalor.rthree.fragment;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allalor.rthree.R;
import com.allalor.rthree.activty.SettingActivity;
import com.allalor.rthree.activty.ShuimActivity;
import com.allalor.rthree.ad.AdFragment;
import com.allalor.rthree.adapter.Tab3Adapter;
import com.allalor.rthree.entity.ShuimModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.litepal.LitePal;

public class Tab3Frament extends AdFragment {
    @BindView(R.id.list)

    RecyclerView list;
    @BindView(R.id.add)

    QMUIAlphaImageButton add;
    Tab3Adapter madapter;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.set)
    QMUIAlphaImageButton set;
    @BindView(R.id.fl_feed)
    FrameLayout fl;
    /**
     * Pending action code: -1 none, 1 open ShuimActivity.
     */
    private int type = -1;


    @Override
    protected void init() {
        showFeedAd(fl);
        set.setOnClickListener(v -> {
            startActivity(new Intent(mContext, SettingActivity.class));
        });
        add.setOnClickListener(v -> {
            type = 1;
            showVideoAd();
        });

        madapter = new Tab3Adapter();
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        list.setAdapter(madapter);

        // Reads the whole table on the calling thread. The empty view set after it shows when no
        // rows exist.
        List<ShuimModel> all = LitePal.findAll(ShuimModel.class);
        madapter.setNewInstance(all);
        madapter.setEmptyView(R.layout.empty_view);
        madapter.setUseEmpty(true);

    }

    @Override
    protected void fragmentAdClose() {
        topbar.post(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 1:
                        startActivity(new Intent(mActivity, ShuimActivity.class));
                        break;
                }
                // Reset so that a later ad close with no new tap does nothing.
                type = -1;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-queries on every resume. The empty view set in init() stays in place, so an emptied
        // table still shows it.
        List<ShuimModel> all = LitePal.findAll(ShuimModel.class);
        madapter.setNewInstance(all);


    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }
}
