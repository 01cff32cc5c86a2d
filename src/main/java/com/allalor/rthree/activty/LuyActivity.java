/*
 * Records audio as WAV files into the app's audio folder through the shared RecordManager
 * singleton. After permissions are granted, one button toggles start, pause and resume. Save and
 * delete both stop the recorder, and the result listener then keeps or removes the file depending
 * on issave. WeakHandler ticks once a second to advance and show the elapsed time. onStop also
 * stops recording, and onResume re-registers the listeners and sets issave back to true.
 */
package com.allalor.rthree.activty;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allalor.rthree.App;
import com.allalor.rthree.R;
import com.allalor.rthree.ad.AdActivity;
import com.allalor.rthree.entity.RefreshEvent;
import com.allalor.rthree.util.DateUtils;
import com.allalor.rthree.util.MyPermissionsUtils;
import com.allalor.rthree.view.AudioView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaUtils;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 录制音频
 */

public class LuyActivity extends AdActivity {
    private static final String TAG = "LuyActivity";
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.imagedel)
    ImageView imagedel;

    @BindView(R.id.audioView)
    AudioView audioView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(com.quexin.pickmedialib.R.id.bannerView)
    FrameLayout bannerView;

    private static final String[] STYLE_DATA = {"STYLE_ALL", "STYLE_NOTHING", "STYLE_WAVE", "STYLE_HOLLOW_LUMP"};
    /**
     * Read in onResult to decide whether the finished recording is kept or deleted. The delete
     * button sets it false; the save button and onResume set it true.
     */
    private boolean issave = true;
    /**
     * isStart is true while recording runs. isPause marks a started recording that was paused, so
     * the next toggle resumes it instead of calling start.
     */
    private boolean isStart = false;
    private boolean isPause = false;
    final RecordManager recordManager = RecordManager.getInstance();
    /**
     * Elapsed recording time in milliseconds, advanced by 1000 per tick in WeakHandler and reset
     * to 0 by doStop.
     */
    private int RECORD_LENGTH;
    private WeakHandler mHandler;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_luy;
    }

    @Override
    protected void init() {
        initAudioView();
        initRecord();
        topbar.setTitle("录音");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        mHandler = new WeakHandler(this);
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView3));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are installed again on each resume, and issave is reset so that a stop
        // triggered later by onStop keeps the file unless delete is pressed first.
        initRecordEvent();
        issave = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here ends any recording when the screen is hidden; the file then reaches
        // onResult with the current issave value.
        doStop();
    }

    private void initAudioView() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, STYLE_DATA);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private void initRecord() {
        // The shared recorder is set to WAV output in the app's audio folder before the listeners
        // are attached.
        recordManager.init(App.getContext(), false);
        recordManager.changeFormat(RecordConfig.RecordFormat.WAV);
        recordManager.changeRecordDir(App.getContext().getAudioPath() + "/");
        initRecordEvent();
    }

    private void initRecordEvent() {
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                switch (state) {
                    case PAUSE: {

                        break;
                    }
                    case IDLE: {

                        break;
                    }
                    case RECORDING: {

                        break;
                    }
                    case STOP: {

                        break;
                    }
                    case FINISH: {

                        break;
                    }
                    default:

                        break;
                }
            }

            @Override
            public void onError(String error) {

            }
        });
        recordManager.setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {
            }
        });
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // On the keep path the file is rescanned into system media and a RefreshEvent is
                // posted over EventBus, and the screen finishes after 500 ms with a toast. On the
                // delete path the file is removed and the screen finishes at once.
                if (issave) {
                    MediaUtils.refreshSystemMedia(activity, result.getPath());
                    EventBus.getDefault().post(new RefreshEvent());
                    topbar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            Toast.makeText(activity, "录音完成", Toast.LENGTH_SHORT).show();
                        }
                    }, 500);
                } else {
                    result.delete();
                    finish();
                }
            }
        });
        recordManager.setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] data) {
                // Each FFT frame from the recorder goes straight to AudioView, which draws the
                // waveform.
                audioView.setWaveData(data);
            }
        });
    }

    @OnClick({R.id.imageView, R.id.imgsave, R.id.imagedel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView:
                // Recording toggles only after the storage and audio permissions are granted,
                // because doPlay runs from the havePermission callback.
                MyPermissionsUtils.requestPermissionsTurn(activity, new MyPermissionsUtils.HavePermissionListener() {
                    @Override
                    public void havePermission() {
                        doPlay();
                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.imagedel:
                // Delete and save both stop the recorder; only issave differs, and onResult reads
                // it when the stopped file arrives.
                issave = false;
                doStop();
                break;
            case R.id.imgsave:
                issave = true;
                doStop();
                break;
        }
    }

    private void doStop() {
        recordManager.stop();
        // Removing all pending messages halts the one-second timer, and RECORD_LENGTH returns to 0
        // for the next recording.
        mHandler.removeCallbacksAndMessages(null);
        isPause = false;
        isStart = false;
        RECORD_LENGTH = 0;
    }

    private void doPlay() {
        // A running recording pauses and its timer stops. Otherwise a paused recording resumes or
        // a new one starts, with the first tick one second ahead. isPause stays true after a
        // resume, but it is only read when isStart is false.
        if (isStart) {
            recordManager.pause();
            isPause = true;
            mHandler.removeCallbacksAndMessages(null);
            isStart = false;
        } else {
            if (isPause) {
                recordManager.resume();
                mHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                recordManager.start();
                mHandler.sendEmptyMessageDelayed(1, 1000);
            }
            isStart = true;
        }
    }

    /**
     * Holds the activity only through a WeakReference, so queued timer messages do not keep a
     * strong reference to it. It caches tv_time when constructed, so it must be created after the
     * views are bound.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<LuyActivity> mActivity;
        private TextView tvRecordTime;

        public WeakHandler(LuyActivity activity) {
            mActivity = new WeakReference<>(activity);
            tvRecordTime = activity.findViewById(R.id.tv_time);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LuyActivity activity = mActivity.get();
            switch (msg.what) {
                case 1:
                    // Each tick adds 1000 ms, shows the total and schedules the next tick. After
                    // three ticks RECORD_LENGTH is 3000 and DateUtils.getMSTime(3000) is
                    // displayed.
                    activity.RECORD_LENGTH += 1000;
                    tvRecordTime.setText(DateUtils.getMSTime(activity.RECORD_LENGTH));
                    sendEmptyMessageDelayed(1, 1000);
                    break;
            }
        }
    }
}
