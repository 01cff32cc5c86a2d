package com.allalor.rthree.ad;

import android.view.ViewGroup;

import com.allalor.rthree.base.BaseFragment;

/**
 * Fragment with a feed slot. An ad-gated action calls showVideoAd and carries on in
 * fragmentAdClose.
 */
public abstract class AdFragment extends BaseFragment {

    protected void showVideoAd() {
        AdManager.getInstance().setActivity(getActivity()).showVideoAd(this::fragmentAdClose);
    }

    // Called when the video ad closes, fails or is not shown
    protected void fragmentAdClose() {
    }

    protected void showFeedAd(ViewGroup container) {
        if (!AdConfig.adDisable) AdManager.getInstance().setActivity(getActivity()).loadFeedAd(container);
    }
}
