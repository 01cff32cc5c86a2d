/*
 * Launch screen that fetches remote ad settings, writes them into the static AdConfig and
 * AdActivity fields, and then either shows a full-screen splash ad or goes straight to
 * MainActivity. init picks one of two config requests. Each request's onNext stores the settings
 * and calls showMain. Each request's onError retries until loadCount passes 2, then calls showMain
 * with whatever AdConfig already holds. showMain waits 500 ms, starts analytics and the ad SDK
 * when ads are enabled, and hands off to loadSplashAd or goToMainActivity, which starts
 * MainActivity and finishes this screen.
 */
package com.allalor.rthree.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.allalor.rthree.MainActivity;
import com.allalor.rthree.R;
import com.allalor.rthree.ad.AdActivity;
import com.allalor.rthree.ad.AdConfig;
import com.allalor.rthree.ad.TTAdManagerHolder;
import com.allalor.rthree.ad.UIUtils;
import com.allalor.rthree.base.BaseActivity;
import com.allalor.rthree.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {
    /**
     * Timeout in milliseconds handed to the splash ad load call in loadSplashAd.
     */
    private static final int AD_TIME_OUT = 3500;
    /**
     * Attempt counter shared by queryAdMethod and initAdConfig. It starts at 1, and failures seen
     * at 1 and 2 each bump it and retry. The failure seen at 3 stops retrying, so at most three
     * requests are made before showMain runs.
     */
    private int loadCount = 1;
    /**
     * Host for the splash ad view; filled in by LauncherActivity_ViewBinding and emptied in
     * goToMainActivity.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title-bar removal and fullscreen flags are applied before super.onCreate, because
        // requestWindowFeature only takes effect before content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//去状态栏
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void init() {
        // When the launcher intent only brings an already running task to the front, this extra
        // launcher instance closes at once instead of repeating the ad flow.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // These static fields in AdActivity outlive this screen, so each launch that gets past the
        // check above sets them back to their start values.
        AdActivity.lastWatchVideo = 0;
        AdActivity.lastShowDialog = 0;
        AdActivity.onlyOneVideo = true;
        /*调用统一获取代码的Key*/
        if ("1".equals(AdConfig.getAdAppId()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            // With the app id equal to "1" or no splash code id, queryAdMethod fetches the ids
            // under the fixed package key. Otherwise initAdConfig queries by the stored app id and
            // only refreshes the flags.
            queryAdMethod();
        } else {
            initAdConfig();
        }
    }

    private void initUmeng() {
        // Initialises the analytics SDK with AdConfig.UmengId and the channel string resource; it
        // is only reached from showMain when ads are not disabled.
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);//自动采集activity和fragment的名字
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition, so every finish call,
        // including the early one in init, closes the screen without animating.
        overridePendingTransition(0, 0);//覆盖动画
    }

    private void showMain() {

        // A missing splash code id forces ads off, so the delayed step below skips the SDK and
        // goes straight to MainActivity.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) AdConfig.adDisable = true;
        // new Handler() binds to the calling thread's looper, so showMain needs a looper thread;
        // the observers that call it are set up with RxLife.toMain.
        new Handler().postDelayed(() -> {
            if (!AdConfig.adDisable) {
                initUmeng();
                //step5:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
                Log.i("广告TAG", "开始初始化");
                // If the SDK is already initialised in this process, the splash decision is made
                // at once; otherwise TTAdManagerHolder.init runs and the decision moves into its
                // callback.
                if (TTAdSdk.isInitSuccess()) {
                    Log.i("广告TAG", "初始化成功1");
                    if (AdConfig.isShowSplashAd)
                        loadSplashAd();
                    else
                        goToMainActivity();
                } else {
                    TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.i("广告TAG", "初始化成功");
                            if (AdConfig.isShowSplashAd)
                                loadSplashAd();
                            else {
                                // runOnUiThread keeps the activity start on the UI thread,
                                // whichever thread delivers this callback.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        goToMainActivity();
                                    }
                                });

                            }
                        }

                        @Override
                        public void fail(int code, String msg) {
                            Log.i("广告TAG", "初始化失败");
                            // A failed SDK init turns ads off in AdConfig for the rest of the
                            // process, then moves on to MainActivity.
                            AdConfig.adDisable = true;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    goToMainActivity();
                                }
                            });

                        }
                    });
                }

            } else
                goToMainActivity();

        }, 500);
    }

    /**
     * 初始化广告配置
     */
    private void queryAdMethod() {
        // Posts the fixed package key to the config endpoint. The response's obj map supplies the
        // app id and each ad code id, which are copied into AdConfig before the flags are derived.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "com.allalor.rthree")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        if (model.getCode() == 200) {
                            Map<String, String> config = model.getObj();
                            if (config != null) {
                                // Each AdConfig id comes from its own map key; a key missing from
                                // the map yields null for that id.
                                AdConfig.setAdAppId(config.get("appName"));
                                AdConfig.setSplashCodeId(config.get("huawei"));
                                AdConfig.setVideoCodeId(config.get("vivo"));
                                AdConfig.setDialogCodeId(config.get("xiaomi"));
                                AdConfig.setBannerCodeId(config.get("oppo"));
                                AdConfig.setFeedCodeId(config.get("three"));
                                // A closeAd of 1 turns ads off; any other value leaves adDisable
                                // as it was.
                                if (model.getCloseAd() == 1) AdConfig.adDisable = true;
                                // vacation starts from the model's value and is overridden only
                                // when adMode is one of "1" to "5". For example, adMode "3" sets
                                // 3, while adMode "9" or a missing adMode keeps
                                // model.getVacation().
                                AdConfig.vacation = model.getVacation();
                                String adMode = config.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.vacation = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.vacation = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.vacation = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.vacation = 5;
                                }
                                String adDelay = config.get("adDelay"); //单位：分钟
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        // adDelay arrives in minutes and is stored in
                                        // milliseconds, so "2" becomes 2 * 60 * 1000 = 120000. A
                                        // non-numeric value is printed and leaves AdDelay
                                        // unchanged.
                                        AdActivity.AdDelay = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Splash ads are hidden only when AdConfig.isHuawei() is true and
                                // either the zol entry is non-empty or vacation is 3; in every
                                // other case they are shown. For example, vacation 3 with
                                // isHuawei() false gives isShowSplashAd true.
                                if (!TextUtils.isEmpty(config.get("zol"))) {
                                    if (AdConfig.isHuawei()) {//如果是华为手机，不显示广告
                                        AdConfig.isShowSplashAd = false;
                                    } else {
                                        AdConfig.isShowSplashAd = true;
                                    }
                                } else if (AdConfig.vacation == 3) {
                                    if (AdConfig.isHuawei()) {//如果是华为手机，不显示广告
                                        AdConfig.isShowSplashAd = false;
                                    } else {
                                        AdConfig.isShowSplashAd = true;
                                    }
                                } else {
                                    AdConfig.isShowSplashAd = true;
                                }
                            } else {
                                // Without a config map, or with a non-200 code below, adDisable is
                                // assigned straight from closeAd, so it can be cleared to false
                                // here as well as set to true.
                                AdConfig.adDisable = model.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = model.getCloseAd() == 1;
                        }
                        // showMain runs after every response that reaches onNext, whatever its
                        // code.
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each retry calls queryAdMethod again, which builds a fresh request. Once
                        // loadCount exceeds 2 it proceeds with the current AdConfig values.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 初始化广告配置
     */
    private void initAdConfig() {
        // Same flow as queryAdMethod, but keyed by the stored app id. It leaves the ids in
        // AdConfig untouched and changes only adDisable, vacation, AdDelay and isShowSplashAd.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        if (model.getCode() == 200) {
                            Map<String, String> config = model.getObj();
                            if (config != null) {
                                // Ads are switched off when the status entry is "0" and the entry
                                // keyed by the channel string equals "1.3", ignoring case. In this
                                // branch adDisable is only ever set to true, never cleared.
                                if ("0".equals(config.get("status")) && "1.3".equalsIgnoreCase(config.get(getString(R.string.channel))))
                                    AdConfig.adDisable = true;
                                if (model.getCloseAd() == 1) {
                                    AdConfig.adDisable = true;
                                }
                                // The remaining steps match queryAdMethod: adMode overrides
                                // vacation, adDelay minutes become milliseconds, and
                                // isShowSplashAd follows the same zol, vacation 3 and isHuawei()
                                // rule.
                                AdConfig.vacation = model.getVacation();
                                String adMode = config.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.vacation = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.vacation = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.vacation = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.vacation = 5;
                                }
                                String adDelay = config.get("adDelay"); //单位：分钟
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdActivity.AdDelay = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                if (!TextUtils.isEmpty(config.get("zol"))) {
                                    if (AdConfig.isHuawei()) {//如果是华为手机，不显示广告
                                        AdConfig.isShowSplashAd = false;
                                    } else {
                                        AdConfig.isShowSplashAd = true;
                                    }
                                } else if (AdConfig.vacation == 3) {
                                    if (AdConfig.isHuawei()) {//如果是华为手机，不显示广告
                                        AdConfig.isShowSplashAd = false;
                                    } else {
                                        AdConfig.isShowSplashAd = true;
                                    }
                                } else {
                                    AdConfig.isShowSplashAd = true;
                                }
                            } else {
                                AdConfig.adDisable = model.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = model.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Retries call initAdConfig and count against the same loadCount that
                        // queryAdMethod uses.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    final void loadSplashAd() {
        // The AdSlot asks for a full-screen creative: the screen size in pixels for image ads, and
        // the same screen converted to dp for express ads.
        int width = UIUtils.getScreenWidthInPx(this);
        int height = UIUtils.getScreenHeight(this);
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        float expressViewHeight = UIUtils.px2dip(this, height);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .build();

        // Load and render failures both go to MainActivity. A successful load does nothing by
        // itself and waits for onSplashRenderSuccess, and AD_TIME_OUT bounds the load.
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if (csjSplashAd == null) {
                    return;
                }
                // The container is made visible before the splash view is added to it, so the ad
                // can appear there.
                mSplashContainer.setVisibility(View.VISIBLE);
                //把SplashView 添加到ViewGroup中
                csjSplashAd.showSplashView(mSplashContainer);
                //监听开屏广告的生命周期操作
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closetype) {
                        // Closing the ad ends the launch screen, whatever closetype is.
                        goToMainActivity();
                    }

                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                goToMainActivity();
            }
        }, AD_TIME_OUT);
    }

    final void goToMainActivity() {
        // MainActivity is started first, then the container is emptied so the ad view is detached,
        // then this screen finishes. The null check covers calls made before view binding has set
        // the field.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        if (mSplashContainer != null)
            mSplashContainer.removeAllViews();
        finish();
    }
}
