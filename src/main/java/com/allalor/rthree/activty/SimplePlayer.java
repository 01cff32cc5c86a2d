/*
 * Video page. playVideo passes a title and a source string in the intent. init sets up a
 * NiceVideoPlayer with a TxVideoPlayerController, starts playback and then shows two banner ads.
 * onDestroy releases the player tracked by NiceVideoPlayerManager, and a back press leaves full
 * screen before it closes the page.
 */
package com.allalor.rthree.activty;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import butterknife.BindView;

import com.allalor.rthree.R;
import com.allalor.rthree.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class SimplePlayer extends AdActivity {
    @BindView(com.quexin.pickmedialib.R.id.bannerView)
    ViewGroup bannerView;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;

    /**
     * rawId is passed unchanged to the player's setUp as its source string; it is not an int
     * resource id.
     */
    public static void playVideo(Context context,String title,String rawId) {

        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title",title);
        intent.putExtra("rawId", rawId);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        initVideoPlayer();
    }

    private void initVideoPlayer() {
        String videoTitle = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");

        topBar.setTitle(videoTitle);
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
        videoPlayer.setPlayerType(222);
        // The second argument passes no extra headers.
        videoPlayer.setUp(rawId, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(videoTitle);
        videoPlayer.setController(controller);
        videoPlayer.start();

        // The two banner containers are the bound bannerView and p_title_banner_container, which
        // is looked up directly.
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.p_title_banner_container));
    }

    @Override
    protected void onDestroy() {
        // Releases whatever player NiceVideoPlayerManager currently tracks before the base
        // teardown runs.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();

    }

    @Override
    protected void doOnBackPressed() {
        // In full screen, back only exits full screen, so a second back is needed to close the
        // page.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_simple_play;
    }

}
