/*
 * Plays one audio track whose url, cover image and title come from the launching intent's extras,
 * and can download that same url. playOrPause() prepares a MediaPlayer asynchronously; once it is
 * prepared, playback starts, the seek bar's max becomes the duration in milliseconds, and a
 * MyThread poller copies the play position into the seek bar. Each progress change fires the seek
 * bar listener, which seeks (for user drags) and rewrites the elapsed and total labels. The shared
 * flags isPause, isThreadRun and isPrepared tie together the play/pause button, the poller,
 * onPause and onPrepared. The download button first checks the storage permission, asking for it
 * through a dialog when missing, and then runs loadData().
 */
package com.allalor.rthree.activty;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hjq.permissions.XXPermissions;
import com.allalor.rthree.R;
import com.allalor.rthree.ad.AdActivity;
import com.allalor.rthree.util.DownloadListener;
import com.allalor.rthree.util.MyPermissionsUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import you.xi.ba.util.DownloadUtil;

public class BoFangActivity extends AdActivity {
    @BindView(R.id.img)
    ImageView imgSong;
    /**
     * Created in playOrPause() during init() and released in onDestroy(), so every callback set up
     * in init() can dereference it.
     */
    private MediaPlayer player;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.playorpause)
    ImageButton playOrPause;
    /**
     * True only after the button paused playback; together with isPlaying() it picks pause or
     * resume on the next click.
     */
    private boolean isPause = false;
    @BindView(R.id.progress)
    TextView proTime;
    @BindView(R.id.total)
    TextView totalTime;
    /**
     * Loop condition read by MyThread; cleared on pause and in onPause() to end the polling loop,
     * and set again before each new thread starts.
     */
    private boolean isThreadRun = false;
    /**
     * Set in onPrepared; until then resuming starts no poller, because the seek bar max is still
     * unset.
     */
    private boolean isPrepared = false;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    private int setPosition;
    private int downloadPosition;
    @BindView(R.id.xiazai)
    TextView xiazai;
    @BindView(com.quexin.pickmedialib.R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected void init() {

        // Shown only briefly: playOrPause() below replaces it with the "title1" extra.
        topBar.setTitle("铃声");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        player.stop();
                    }
                });
        setListener();
        // Must run before the seek bar listener is attached, because that listener calls methods
        // on player.
        playOrPause();
        // The extra defaults to true, so the download button is hidden only when the caller passes
        // false.
        boolean ishow = getIntent().getExtras().getBoolean("ishow", true);
        if (!ishow) {
            xiazai.setVisibility(View.GONE);
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser判断是用户改变的滑块的值
                if (fromUser) player.seekTo(progress);
                // Progress is in milliseconds because the max is getDuration(), so seekTo takes it
                // directly while the labels divide by 1000; e.g. position 95000 gives "01:35".
                // This also runs for every setProgress made by MyThread.
                int total = player.getDuration() / 1000;
                int currentPosition = player.getCurrentPosition();// 得到当前播放位置
                proTime.setText(calculateTime(currentPosition / 1000));
                totalTime.setText(calculateTime(total));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        }); // 设置拖拽监听器
        xiazai.setOnClickListener(new View.OnClickListener() {
            QMUIDialog.MessageDialogBuilder mDialogBuilder = new QMUIDialog.MessageDialogBuilder(activity);
            @Override
            public void onClick(View v) {
                // With the permission already granted, the download starts at once.
                if (XXPermissions.isGranted(mContext, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    mDialogBuilder
                            .show()
                            .dismiss();
                    loadData();
                } else {
                    // Without it, a dialog explains the need; on confirm, MyPermissionsUtils
                    // requests the permission and its havePermission callback starts the download.
                    new QMUIDialog.MessageDialogBuilder(activity)
                            .setTitle("提示：")
                            .setMessage("未授予储存权限，无法获取本地资源。存储权限用于保存下载的音乐")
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
                                    MyPermissionsUtils.requestPermissionsTurn(activity, new MyPermissionsUtils.HavePermissionListener() {
                                        @Override
                                        public void havePermission() {
                                            loadData();
                                        }
                                    }, "android.permission.MANAGE_EXTERNAL_STORAGE");
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * Downloads the "url" extra, saved under the "title1" extra, via DownloadUtil; both outcomes
     * hide the loading indicator and show a toast.
     */
    private void loadData() {
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title1");
        String url = bundle.getString("url");

        DownloadUtil.Companion.downloadFile(activity, url, title, new DownloadListener() {
            @Override
            public void success(String destAddr) {
                Log.d("123", "destAddr");
                hideLoading();
                Toast.makeText(activity, "下载成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail() {
                Log.d("123", "fail");
                hideLoading();
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setListener() {
        playOrPause.setOnClickListener(new OnClickListener());
    }

    /**
     * Sets the title and cover from the extras, then builds the player and starts preparation;
     * playback itself begins only in onPrepared.
     */
    private void playOrPause() {
        Bundle bundle = getIntent().getExtras();
        String img = bundle.getString("img");
        String title = bundle.getString("title1");
        String url = bundle.getString("url");
        topBar.setTitle(title);

        // 设置歌曲图片
        Glide.with(activity).load(img).into(imgSong);

        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {

            // reset() puts the new player in the idle state that setDataSource requires.
            player.reset();
            player.setDataSource(BoFangActivity.this, Uri.parse(url));
            // Returns at once; the loading indicator stays up until onPrepared hides it.
            player.prepareAsync();
            showLoading("");
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    hideLoading();
                    isPrepared = true;
                    player.start();
                    playOrPause.setImageResource(R.mipmap.zhanting);
                    int duration = player.getDuration();
                    seekBar.setMax(duration);
                    isThreadRun = true;
                    new MyThread().start();
                }
            });

            player.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the player's position into the seek bar in a loop; each setProgress also refreshes
     * the time labels through the seek bar listener.
     */
    class MyThread extends Thread {

        @Override
        public void run() {
            super.run();
            // Ends when a flag clears it or when progress reaches the max (the duration), i.e. at
            // the track's end.
            while (isThreadRun && seekBar.getProgress() < seekBar.getMax()) {
                int currentPosition = player.getCurrentPosition();// 得到当前播放位置
                seekBar.setProgress(currentPosition); // 设置进度条的当前进度位置
            }
        }

    }


    private class OnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.playorpause: {
                    // Pauses only if actually playing and not already paused; any other state
                    // resumes.
                    if (player.isPlaying() && !isPause) {
                        player.pause();
                        isPause = true;
                        isThreadRun = false;
                        playOrPause.setImageResource(R.mipmap.bofang);
                    } else { // 继续播放音频
                        player.start();
                        isPause = false;
                        // Before preparation no poller starts here; onPrepared starts the first
                        // one.
                        if (isPrepared) {
                            isThreadRun = true;
                            new MyThread().start();
                        }

                        playOrPause.setImageResource(R.mipmap.zhanting);
                    }
                    break;
                }

            }
        }
    }

    /**
     * 换算时间
     */
    public String calculateTime(int time) {
        // Formats whole seconds as mm:ss, zero-padding each part below 10: 75 gives "01:15", 5
        // gives "00:05", 600 gives "10:00"; minutes are not capped, so 6000 gives "100:00".
        int minute;
        int second;

        if (time >= 60) {
            minute = time / 60;
            second = time % 60;

            if (minute >= 0 && minute < 10) {
                //判断秒
                if (second >= 0 && second < 10) {
                    return "0" + minute + ":" + "0" + second + "";
                } else {
                    return "0" + minute + ":" + second + "";
                }
            } else {
                if (second >= 0 && second < 10) {
                    return minute + ":" + "0" + second + "";
                } else {
                    return minute + ":" + second + "";
                }
            }
        } else if (time < 60) {
            second = time;
            if (second >= 0 && second < 10) {
                return "00" + ":" + "0" + second + "";
            } else {
                return "00" + ":" + second + "";
            }
        }
        return null;
    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.d("TAG", "onPause: ");
        // isPause is left false, yet the next click still resumes, because isPlaying() is now
        // false.
        if (player != null) {
            playOrPause.setImageResource(R.mipmap.bofang);
            player.pause();
        }
        isThreadRun = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the player must not be used.
        player.release();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.bofang;
    }

}
