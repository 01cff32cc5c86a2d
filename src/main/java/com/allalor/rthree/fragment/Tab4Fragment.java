/*
 * Shows a feed ad, a settings button, a header image and two lists of MeiwModel records read from
 * LitePal, with the first fetched record opened by the image and the rest by a horizontal list. A
 * tap on the image or on either list does not open the record at once. It stores which list and
 * index were chosen in type and pos, then calls showVideoAd. fragmentAdClose later reads that pair
 * to open ArticleDetailActivity and then clears it.
 */
package com.allalor.rthree.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allalor.rthree.R;
import com.allalor.rthree.activty.ArticleDetailActivity;
import com.allalor.rthree.activty.SettingActivity;
import com.allalor.rthree.ad.AdFragment;
import com.allalor.rthree.adapter.Zx1Adapter;
import com.allalor.rthree.adapter.Zx2Adapter;
import com.allalor.rthree.entity.MeiwModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.litepal.LitePal;

public class Tab4Fragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.fl_feed)
    FrameLayout fl;
    @BindView(R.id.set)
    QMUIAlphaImageButton set;
    Zx1Adapter madapter;
    Zx2Adapter madapter1;
    private List<MeiwModel> list1;
    private List<MeiwModel> list2;
    /**
     * Which list the pending tap refers to: 0 for list1 (image or rv1), 1 for list2 (rv2), and -1
     * when no tap is pending.
     */
    private int type = -1;
    /**
     * Index into the list selected by type, already mapped to that list's own indexing.
     */
    private int pos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void init() {
        showFeedAd(fl);
        set.setOnClickListener(v -> {
            startActivity(new Intent(mContext, SettingActivity.class));
        });
        rv1.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv1.setAdapter(madapter = new Zx1Adapter());
        madapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // rv1 shows list1 without its first entry
                type = 0;
                // For example, tapping the third card (position 2) stores pos 3, so list1.get(3)
                // is opened later.
                pos = position + 1;
                showVideoAd();
            }
        });
        rv2.setLayoutManager(new LinearLayoutManager(mActivity));
        rv2.setAdapter(madapter1 = new Zx2Adapter());
        madapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                type = 1;
                pos = position;
                showVideoAd();
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                // Index 0 of list1 is the record left out of rv1, so only the image opens it.
                pos = 0;
                showVideoAd();
            }
        });
        getdata();
    }

    private void getdata() {
        // Reads up to 15 rows. If none come back, subList(1, 0) on the next line throws
        // IllegalArgumentException.
        list1 = LitePal.limit(15).find(MeiwModel.class);
        madapter.setNewInstance(list1.subList(1, list1.size()));
        // Skips the first 15 rows and reads up to 20 more for the vertical list.
        list2 = LitePal.limit(20).offset(15).find(MeiwModel.class);
        madapter1.setNewInstance(list2);
    }

    @Override
    protected void fragmentAdClose() {
        // Posting to topbar runs the lookup on the UI thread's queue after the current work
        // finishes.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 0:
                        ArticleDetailActivity.showDetail(mActivity, list1.get(pos).title, list1.get(pos).content);
                        break;
                    case 1:
                        ArticleDetailActivity.showDetail(mActivity, list2.get(pos).title, list2.get(pos).content);
                        break;
                    default:
                }
                // Resetting means a later call with no new tap matches no case and opens nothing.
                type = -1;
                pos = -1;
            }
        });
    }
}
