/*
 * Main screen: a four-tab bottom bar over a non-swipeable pager of four fragments, plus
 * advertising. init builds the tabs first and then the pages, and setupWithViewPager links them so
 * that tab position i shows mPages entry i. The ad step runs last, and AdConfig.adDisable can skip
 * it entirely. View fields are filled from the ids named in their BindView annotations.
 */
package com.allalor.rthree;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.allalor.rthree.ad.AdActivity;
import com.allalor.rthree.ad.AdConfig;
import com.allalor.rthree.ad.AdManager;
import com.allalor.rthree.base.BaseFragment;
import com.allalor.rthree.fragment.HomeFrament;
import com.allalor.rthree.fragment.Tab2Frament;
import com.allalor.rthree.fragment.Tab3Frament;
import com.allalor.rthree.fragment.Tab4Fragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AdActivity {
    private Map<String, Boolean> dialogMap = new HashMap<>();
    private ArrayList<BaseFragment> mPages;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;

    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    /**
     * The id comes from the media-picker library's R class, so the layout must use that library's
     * bannerView id.
     */
    @BindView(com.quexin.pickmedialib.R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected void init() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initPages();
        showDialogAd();
    }

    private void showDialogAd() {
        // Returns before either ad is requested, so the banner is skipped as well.
        if (AdConfig.adDisable) return;
        // The full-screen video ad is loaded only for the value 2; the banner below is shown for
        // every value.
        if (AdConfig.vacation == 2) {
            AdManager.getInstance().setActivity(this).loadFullVideoAd(false);
        }
       showSecondPage_OneBanner(bannerView);
    }

    private void initTabs() {
        // One builder is reused for all four tabs. The typeface, icon scale and text size set here
        // carry into every build call, while each tab sets its own drawables and text.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        // 11sp is converted to pixels for both normal and selected text, so the label keeps its
        // size when selected.
        builder.setSelectedIconScale(1f).setTextSize(QMUIDisplayHelper.sp2px(this,11), QMUIDisplayHelper.sp2px(this,11))
                .setDynamicChangeIconColor(false);
        QMUITab tab1 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
                .setText("首页").setDynamicChangeIconColor(false).skinChangeWithTintColor(false)
                .build(this);

        QMUITab tab2 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
                .setText("白噪音").setDynamicChangeIconColor(false).skinChangeWithTintColor(false)
                .build(this);

        QMUITab tab3 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel))
                .setText("睡眠记录").setDynamicChangeIconColor(false).skinChangeWithTintColor(false)
                .build(this);

        QMUITab tab4 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel))
                .setText("睡眠监听").setDynamicChangeIconColor(false).skinChangeWithTintColor(false)
                .build(this);

        // The order of the addTab calls sets tab positions 0 to 3, which line up with the page
        // order in initPages.
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        tabSegment.notifyDataChanged();
    }

    private void initPages() {
        mPages = new ArrayList<>();
        // List index is the page position: index 0 (Tab4Fragment) shows under the first tab and
        // index 3 (Tab2Frament) under the fourth.
        mPages.add(new Tab4Fragment());
        mPages.add(new HomeFrament());
        mPages.add(new Tab3Frament());
        mPages.add(new Tab2Frament());



        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), mPages));
        // Swiping is turned off, so pages change only through tab selection.
        viewPager.setSwipeable(false);

        // Passing false keeps the tabs built in initTabs instead of taking titles from the
        // adapter; this runs after setAdapter, so the pager already has its four pages.
        tabSegment.setupWithViewPager(viewPager, false);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * Serves the fragment instances already in the list rather than creating new ones; getCount is
     * the list size, 4 here.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list;

        public PageAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

}
