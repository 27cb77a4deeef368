/*
 * Wraps two ad SDKs, CSJ through TTAdSdk and GDT through com.qq.e, behind one singleton that loads
 * and shows rewarded videos, splash screens, banners and interstitials. The inner CsjAd and GdtAd
 * classes each drive one SDK and report every load to the outer class as the string "ok" or
 * "error" through Callback. The outer class uses that result to set the shared flags now_is_ready
 * and is_video_type, or to retry with the other source. The static mContext is used by every SDK
 * call and must be set first by init, loadAd or loadSplashAd. Playback and download events go to
 * the callback and callback_splash listeners, which loadAd and loadSplashAd set.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.cocos2dx.javascript.listener.zIRewardVideoAdListener;
import org.cocos2dx.javascript.listener.zISplashAdListener;

/**
 * Holds state for both ad sources. The inner classes read and write the outer fields directly, so
 * one instance per process, from getInstance, keeps the two sources in agreement.
 */
public class zRewardVideoAd {
    private static final String TAG = "RewardVideoAd";
    /**
     * Volatile so a thread that reads a non-null reference in getInstance also sees a fully built
     * object.
     */
    private static volatile zRewardVideoAd sInst;
    private static final Random RANDOM = new Random();
    private static zRewardVideoAd instance;
    private static boolean sInit;
    /**
     * Receives every rewarded-video event from both sources, tagged 2 for CSJ and 3 for GDT. It is
     * assigned by loadAd, and the load and show paths call it without a null check.
     */
    public zIRewardVideoAdListener callback;
    /**
     * Checked only when a banner finishes loading or rendering. When it is true, the loaded view
     * is not added to the container.
     */
    public boolean is_need_close_banner = false;
    /**
     * Shared by both wrappers. The show, banner and interstitial paths cast it to Activity, so
     * those paths need an Activity here.
     */
    private static Context mContext;
    private static Handler handler;
    /**
     * Time of the last accepted loadAd call. Calls that arrive within 3000 ms of it are dropped.
     */
    private static long lastClickTime;
    /**
     * Same debounce as lastClickTime, but for loadSplashAd, so rewarded and splash loads do not
     * block each other.
     */
    private static long lastClickTime_splash;
    /**
     * Set to 1 by GdtAd.init.
     */
    private static int gdt_init;

    protected ACache mcache;
    private String imei;
    private zISplashAdListener callback_splash;

    /**
     * Splash sources not yet tried in the current round. loadSplashAd refills it and
     * flushSplitSplash shrinks it after each failure.
     */
    private String[] splitSplash;
    /**
     * Scratch array that flushSplitSplash fills and then assigns to splitSplash, so both names end
     * up pointing at the same array.
     */
    private String[] splitSplashOK;
    private ViewGroup vg_splash;

    private GdtAd gdtc = new GdtAd();
    private CsjAd csjc = new CsjAd();

    /**
     * Overwritten by each load result, so it reflects whichever source answered last.
     */
    public boolean now_is_ready = false;
    public boolean now_is_success = false;

    /**
     * Changed only by loadSplashAd, and only to a value from 1 to 99. Any other argument keeps 3.
     */
    private int delay_second = 3;
    public String FM_ID = "";
    /**
     * Code and position IDs read by CsjAd.loadAd and GdtAd.loadAd at request time. The caller sets
     * them before loading.
     */
    public String CSJ_ID = "";
    public String GDT_ID = "";
    private int fail_load_ad_num = 0;//失败重试次数
    private int delay_splash_second = 0;

    /**
     * Names the source from the latest load result. A success writes its own source. A failure
     * writes the other source, as the one still in play.
     */
    public String is_video_type = "gdt";//csj or gdt
    /**
     * Set to 1 after a successful load from that source. Nothing in this class clears them.
     */
    public int is_load_csj = 0;

    public int is_load_gdt = 0;
    public int is_load_fm = 0;
    //加载结果回调接口
    public interface Callback  {
        void notice(String result);
    }

    //从待选开屏广告列表中移除指定位置的广告源
    private void flushSplitSplash(int the_index){
        if(splitSplash != null && splitSplash.length > 0){
            splitSplashOK = new String[splitSplash.length - 1];
            for(int i=0,j=0;i<splitSplash.length;i++){
                if(i != the_index){
                    splitSplashOK[j] = splitSplash[i];
                    j++;
                }
            }
            splitSplash = splitSplashOK;
        }
    }

    /**
     * Double-checked locking. The first read skips the lock once an instance exists. The second
     * read inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static zRewardVideoAd getInstance() {
        zRewardVideoAd localInstance = sInst;
        if (localInstance == null) {
            synchronized (zRewardVideoAd.class) {
                localInstance = sInst;
                if (localInstance == null) {
                    sInst = localInstance = new zRewardVideoAd();
                }
            }
        }
        return localInstance;
    }

    //加载激励视频广告
    private void loadTheAd(){
        Log.e(TAG, "---- loadTheAd0");
        csjc.loadAd(new Callback() {
            @Override
            public void notice(String result) {
                Log.e(TAG, "---- loadTheAd-notice");
                if(!result.equals("ok")){
                    now_is_ready = false;
                    is_video_type = "gdt";
                }else{
                    is_video_type = "csj";
                    is_load_csj = 1;
                    now_is_ready = true;
                    now_is_success = true;
                    zRewardVideoAd.this.callback.onAdSuccess();
                }
            }
        });

        gdtc.loadAd(new Callback() {
            @Override
            public void notice(String result) {
                if(!result.equals("ok")){
                    now_is_ready = false;
                    is_video_type = "csj";
                }else{
                    is_video_type = "gdt";
                    is_load_gdt = 1;
                    now_is_ready = true;
                    now_is_success = true;
                    zRewardVideoAd.this.callback.onAdSuccess();
                }
            }
        });
    }
    //加载开屏广告
    private void loadTheSplashAd(final ViewGroup vg){
        Log.e("----", "====loadTheSplashAd====0001:" + splitSplash.length);
        // Reached once every source has failed. The listener gets a single failure report.
        if(splitSplash.length <= 0){
            callback_splash.onSplashAdFailed("开屏广告加载失败");
            return;
        }
        final int n =  new Random().nextInt(splitSplash.length);
        String s = splitSplash[n];
        if(s != null){
            Log.e("----", "====loadTheSplashAd====0002:" + s);
            if(s.equals("gdt")){
                gdtc.loadSplashAd(new Callback() {
                    @Override
                    public void notice(String result) {
                        // Each failure drops the source just tried and picks again from the rest.
                        // With the two sources set in loadSplashAd, that means at most two
                        // attempts, after which the empty array reports onSplashAdFailed.
                        if(!result.equals("ok")){
                            now_is_ready = false;
                            flushSplitSplash(n);
                            loadTheSplashAd(vg);
                        }else{
                            now_is_ready = true;
                            now_is_success = true;
                        }
                    }
                },vg);
            }else if(s.equals("csj")){
                csjc.loadSplashAd(new Callback() {
                    @Override
                    public void notice(String result) {
                        if(!result.equals("ok")){
                            now_is_ready = false;
                            flushSplitSplash(n);
                            loadTheSplashAd(vg);
                        }else{
                            now_is_ready = true;
                            now_is_success = true;
                        }
                    }
                },vg);
            }
        }
    }

    /**
     * Stores the context that every later SDK call uses and opens the ACache for it.
     */
    public void init(Context context, String aid,String bid,String cid) {
        mContext = context;
        mcache = ACache.get(mContext);
    }
    //是否准备好?
    public boolean isReady() {
        return now_is_ready;
    }
    //加载激励视频广告，同时请求穿山甲和广点通
    public void loadAd(Context context, zIRewardVideoAdListener listener) {
        mContext = context;
        long currentClickTime = System.currentTimeMillis();
        // Uses the difference from the previous call, so a clock set back in time gives a negative
        // value and the call is dropped until the clock catches up.
        if ((currentClickTime - lastClickTime) <= 3000) {
            return;
        }
        lastClickTime = currentClickTime;
        this.callback = listener;
        loadTheAd();
    }

    //加载开屏广告
    public void loadSplashAd(Context context,int delay,zISplashAdListener listener, ViewGroup container) {

        // Runs before the debounce check, so even a dropped call updates delay_second, vg_splash
        // and mContext.
        if(delay >= 1 && delay < 100 ){
            delay_second = delay;
        }
        vg_splash = container;
        mContext = context;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime_splash) <= 3000) {
            return;
        }
        lastClickTime_splash = currentClickTime;
        this.callback_splash = listener;
        mcache = ACache.get(mContext);

        // Refilled on every accepted call, so sources removed after failures in a previous round
        // are available again.
        splitSplash = "csj,gdt".split(",");
        //随机选择一个广告源加载
        loadTheSplashAd(vg_splash);
    }

    //是否显示出错时的关闭按钮
    public void setShowCloseWhenSlow(String type) {
        type.equals("yes");
    }

    /**
     * Each wrapper loads asynchronously, then clears the container and adds the view itself once
     * the ad arrives.
     */
    public void showBannerAd(FrameLayout container) {

        if(RANDOM.nextInt(1)==0) {
            Log.e("----", "banner_csj");
            csjc.loadBannerAd(container);
        }else{
            Log.e("----", "banner_gdt");
            gdtc.loadBannerAd(container);
        }
    }
    /**
     * Loads a CSJ interstitial. The wrapper shows it on its own once rendering succeeds.
     */
    public void showInteractionAd()
    {
        RANDOM.nextInt(1);
        csjc.loadInteractionAd();

    }

    // 启动其他应用
    public void startAPP(String packageName){
        try {
            Intent localIntent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
            mContext.startActivity(localIntent);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * the_type 3 loads GDT and 2 loads CSJ. Each shows its ad as soon as its load reports "ok" and
     * falls back to the other type on failure. Any other value only logs. The toast path uses
     * callback, so loadAd must have set it.
     */
    public void loadAndShowRewardAd(final int the_type) {
        Log.e(TAG, "---- loadAndShowRewardAd:" + the_type);
        // The counter goes up on every call, including the fallback calls one source makes after
        // the other fails. Starting from zero, the fifth call shows the toast and resets the
        // counter, so a chain of failures makes at most four load attempts. A successful load here,
        // showRewardAd and the toast reset it.
        fail_load_ad_num += 1;
        if(fail_load_ad_num >= 5){
            this.callback.onShowToast("视频准备中，请稍后再试。");
            fail_load_ad_num = 0;
        }else{
            if (the_type == 3) {
                gdtc.loadAd(new Callback() {
                    @Override
                    public void notice(String result) {
                        if (!result.equals("ok")) {
                            //失败，改为穿山甲
                            loadAndShowRewardAd(2);
                        } else {
                            fail_load_ad_num = 0;
                            gdtc.showAd();
                        }
                    }
                });
            } else if (the_type == 2) {
                csjc.loadAd(new Callback() {
                    @Override
                    public void notice(String result) {
                        if (!result.equals("ok")) {
                            Log.e(TAG, "---- loadAndShowRewardAd3:" + result);
                            //失败，改为广点通
                            loadAndShowRewardAd(3);
                        } else {
                            Log.e(TAG, "---- loadAndShowRewardAd4:" + result);
                            fail_load_ad_num = 0;
                            csjc.showAd();
                        }
                    }
                });
            } else {
                Log.e("----", "showRewardAd:fm");
            }
        }
    }

    /**
     * Shows an ad that was loaded earlier and clears the failure counter. If the chosen wrapper
     * has nothing loaded, its showAd reports onAdFailed and starts loadAndShowRewardAd with the
     * other type.
     */
    public void showRewardAd(final int the_type) {
        Log.e(TAG, "---- showRewardAd:" + the_type);
        fail_load_ad_num = 0;
        if (the_type == 3) {
            gdtc.showAd();
        } else if (the_type == 2) {
            csjc.showAd();
        }
    }

    /**
     * Wraps the CSJ SDK. Each request creates a new TTAdNative, while the loaded rewarded ad and
     * the download flags persist between calls. callback_up holds the Callback of the latest load
     * or splash request, and results go to whichever one was stored last.
     */
    public class CsjAd{
        private TTAdNative mTTAdNative;
        private TTRewardVideoAd mttRewardVideoAd;
        TTFullScreenVideoAd mttFullVideoAd;
        boolean is_result_returned = false;
        Callback callback_up;
        /**
         * App name from the first download-progress event. onAdClose uses it when no finished
         * event has arrived.
         */
        private String CSJ_APP_NAME =null;//CSJ广告下载的应用名
        private int CSJ_DownLoadStart = 0;//0表示未开始下载；1表示开始下载
        private boolean CSJ_DownLoadFinish = false;//下载完成true,
        private boolean CSJ_CLICK_REPORTED = false;
        /**
         * Limits DownloadStart to once per download run. onIdle clears it so a later download
         * reports again.
         */
        private boolean mHasShowDownloadActive = false;//仅回调一次下载中事件
        public void init(){
        }

        /**
         * The request carries a fixed reward name, reward amount, user ID and extra string. The
         * listeners are attached before "ok" is sent, so a caller that shows the ad from inside
         * notice, as loadAndShowRewardAd does, already has them in place.
         */
        private void loadAd(String codeId, int orientation) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)//广告位id
                    .setSupportDeepLink(true)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    .setUserID("10029")//用户id
                    .setMediaExtra("media_extra") //附加参数
                    .setOrientation(orientation)//期望视频的播放方向
                    .build();
            //请求广告
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Sends "error" directly. For example, loadTheAd then marks the source not
                    // ready, and loadAndShowRewardAd switches to GDT.
                    callback_up.notice("error");
                    Log.e("----", "Callback --> onError: " + code + ", " + message+",codeId:"+codeId);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    Log.e("----", "Callback --> onRewardVideoAdLoad");
                    Log.e(TAG, "---- --> getMediaExtraInfo" + ad.getMediaExtraInfo().toString());
                    // Kept until showAd, which shows it once and then clears it.
                    mttRewardVideoAd = ad;
                    mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            Log.e(TAG, "--- Callback3 --> rewardVideoAd show");
                            // The number 2 tags CSJ in every listener call. GdtAd uses 3.
                            callback.onLandingPageOpen(2);
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            // Reported once per showing, because showAd clears CSJ_CLICK_REPORTED
                            // before each show.
                            if(!CSJ_CLICK_REPORTED){
                                callback.onAdClick(2);
                            }
                            CSJ_CLICK_REPORTED = true;
                        }

                        @Override
                        public void onAdClose() {
                            callback.onLandingPageClose(2);
                            //开始过下载,并且，未回调过完成回调的状态。
                            if(!CSJ_DownLoadFinish&&CSJ_DownLoadStart==1&&CSJ_APP_NAME!=null){
                                CSJ_DownLoadFinish = true;
                                callback.DownloadFinished(CSJ_APP_NAME);
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            callback.onVideoPlayComplete();
                        }

                        @Override
                        public void onVideoError() {
                            callback.onAdFailed("Callback --> rewardVideoAd error");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                            // The reward is granted only when the SDK verifies it. A failed check
                            // is only logged.
                            if (rewardVerify) {
                                callback.onReward(2);
                            } else {
                                Log.e(TAG, "---- onRewardVerify failed, code: " + code + ", msg: " + msg);
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                        }
                    });

                    mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            mHasShowDownloadActive = false;
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            // onDownloadActive fires repeatedly as progress updates. The flag
                            // turns the first one into a single DownloadStart.
                            if (!mHasShowDownloadActive) {
                                mHasShowDownloadActive = true;
                                CSJ_DownLoadStart = 1;
                                CSJ_APP_NAME = appName;
                                callback.DownloadStart(appName);
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {}

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            // Reported on every failure event, with no once-only flag.
                            callback.DownloadFaild(appName);
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.e("DML", "----onDownloadFinished==totalBytes="+totalBytes+",fileName="+fileName+",appName="+appName);
                            // The package name comes from the downloaded archive. getApkInfo
                            // returns an empty string when the file can't be read, and no event is
                            // sent in that case.
                            String packageName = getApkInfo(fileName);
                            if(packageName != null && packageName.length() > 0){
                                CSJ_DownLoadFinish = true;
                                callback.DownloadFinished(packageName);
                            }
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.e("DML", "----onInstalled==,fileName="+fileName+",appName="+appName);
                        }
                    });
                    // Sent last, after the ad is stored and both listeners are attached.
                    callback_up.notice("ok");
                }

                @Override
                public void onRewardVideoCached() {
                    Log.e("----", "Callback --> onRewardVideoCached");
                }
            });
        }
        /**
         * The final 3000 argument is the SDK's load timeout in milliseconds, after which onTimeout
         * reports "error". A successful load replaces whatever the container held with the splash
         * view.
         */
        public void loadSplashAd(Callback listener,ViewGroup splash_ad_v){
            callback_up = listener;
            is_result_returned = false;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_CSJ_SPLASH_CODE_ID")
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.d(TAG, String.valueOf(message));
                    // is_result_returned lets callback_up hear at most one result per loadSplashAd,
                    // even when onError, onTimeout and onAdShow all fire. A second "error" would
                    // remove a second source and start a second retry.
                    if(!is_result_returned){
                        is_result_returned = true;
                        callback_up.notice("error");
                    }
                }

                @Override
                public void onTimeout() {
                    if(!is_result_returned){
                        is_result_returned = true;
                        callback_up.notice("error");
                    }
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    Log.d(TAG, "开屏广告请求成功");
                    if (ad == null) {
                        return;
                    }
                    //获取SplashView
                    View view = ad.getSplashView();
                    // The view is added only when both it and the container exist. Otherwise the
                    // ad loads without being shown.
                    if (view != null&&splash_ad_v != null) {
                        splash_ad_v.removeAllViews();
                        splash_ad_v.addView(view);
                    }
                    //设置SplashView的交互监听器
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Log.d(TAG, "onAdClicked");
                            callback_splash.onSplashAdClick();
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Log.d(TAG, "onAdShow");
                            Log.i("----", "----onSplashAdSuccessPresentScreen");
                            // "ok" is sent only once the splash is on screen, not when it loads.
                            // The retry logic therefore treats an ad that loaded but never showed
                            // as pending until a timeout or error.
                            if(!is_result_returned){
                                is_result_returned = true;
                                callback_up.notice("ok");
                            }
                            // Unlike callback_up, the splash listener is told on every show event,
                            // because it is not gated by is_result_returned.
                            callback_splash.onSplashAdSuccess();
                        }

                        @Override
                        public void onAdSkip() {
                            Log.d(TAG, "onAdSkip");
                            // Skipping the ad and letting it run to the end both end in the same
                            // close report.
                            callback_splash.onSplashAdClose();
                        }

                        @Override
                        public void onAdTimeOver() {
                            Log.d(TAG, "onAdTimeOver");
                            callback_splash.onSplashAdClose();
                        }
                    });
                }
            }, 3000);

        }

        //加载banner
        public void loadBannerAd(FrameLayout container) {

            container.removeAllViews();
            Log.i("----", "loadInteractionAd");
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_CSJ_BANNER_CODE_ID")
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(600, 300)
                    .build();
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
            mTTAdNative.loadBannerExpressAd(adSlot,new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {

                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    TTNativeExpressAd ad = ads.get(0);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {

                        }

                        @Override
                        public void onAdShow(View view, int type) {

                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {

                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            container.removeAllViews();
                            Point point = new Point();
                            ((Activity)mContext).getWindow().getWindowManager().getDefaultDisplay().getSize(point);
                            //按屏幕宽度和600:300的比例计算高度
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, point.x*300/600);
                            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                            view.setLayoutParams(params);
                            // Checked at render time, so a banner that finishes after a close
                            // request is dropped.
                            if(!is_need_close_banner){
                                container.addView(view, params);
                                view.requestLayout();
                                view.postInvalidate();
                            }

                        }
                    });
                    ad.render();
                }
            });
        }
        //加载插屏广告
        public void loadInteractionAd() {
            Log.i("----", "loadInteractionAd");
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_CSJ_INTERACTION_CODE_ID")
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(400, 400)
                    .build();
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
            mTTAdNative.loadInteractionExpressAd(adSlot,new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.i("----", "message:"+message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    TTNativeExpressAd ad = ads.get(0);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            ad.showInteractionExpressAd((Activity)mContext);
                        }
                        @Override
                        public void onAdDismiss() {
                        }

                    });

                    ad.render();
                }
            });
        }


        /**
         * The code ID is read from CSJ_ID when this runs, with orientation 1. The native instance
         * is built from the application context, not the Activity.
         */
        public void loadAd(Callback listener) {
            Log.i("----", "loadAd csj:"+CSJ_ID);
            callback_up = listener;
            TTAdSdk.getAdManager().requestPermissionIfNecessary(mContext);
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext.getApplicationContext());
            loadAd(CSJ_ID, 1);
        }

        /**
         * Clears the click flag so the next click is reported again.
         */
        public void showAd() {
            CSJ_CLICK_REPORTED = false;
            Log.e(TAG, "---- csj---showAd:");
            //展示广告，并传入广告展示的场景
            if (mttRewardVideoAd != null) {
                mttRewardVideoAd.showRewardVideoAd((Activity)mContext, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "main");
                // Cleared after showing, so each loaded ad plays once. A second showAd without a
                // new load takes the else branch.
                mttRewardVideoAd = null;
            } else {
                callback.onAdFailed("穿山甲广告showAd失败");
                // Falls back to GDT through loadAndShowRewardAd, which also advances the failure
                // counter.
                loadAndShowRewardAd(3);
            }
        }

        public void showAd22() {
            try {
                Class<?> outerClass = Class.forName("org.cocos2dx.javascript.zRewardVideoAd");
                Class<?> c = Class.forName("org.cocos2dx.javascript.zRewardVideoAd$CsjAd");
                Method runM = c.getDeclaredMethod("showAd2");
                Constructor<?> cp = c.getDeclaredConstructors()[0];
                Object object = cp.newInstance(outerClass.newInstance());
                runM.invoke(object);
                Log.e("----", "localClass01:");
                Log.e("----", "localClass1:");
            } catch (ClassNotFoundException e) {
                Log.e("----", "localClass2:" + e.getMessage());
            } catch (Exception e) {
                Log.e("----", "localClass3:" + e.getMessage());
            }
        }


        public String showAd3(String anim){
            return "x";
        }
    }

    /**
     * Wraps the GDT SDK in the same way as CsjAd: loads report to callback_up, and playback and
     * download events go to the outer callback tagged 3.
     */
    private class GdtAd {
        private RewardVideoAD rewardVideoAD;
        Callback callback_up;
        private UnifiedInterstitialAD iad;
        private SplashAD splashAD;
        /**
         * adLoaded gates showAd. Both flags are reset just before each load.
         */
        private boolean adLoaded;
        private boolean videoCached;
        boolean is_result_returned = false;
        /**
         * Package name parsed from the loaded ad's apk-info address. It is cleared on every load.
         */
        private String GDT_PACKAGE_NAME =null;//GDT广告包名
        /**
         * Set to 1 when the package name runs to the end of the address with no channelId part
         * after it.
         */
        private int GDT_DownLoadMode = 0;//0表示未知，1普通下载
        /**
         * Set when the user confirms a download of an ad whose package name is known. onADClose
         * uses it to report the download as finished.
         */
        private boolean GDT_DOWNLOAD_CONFIRMED = false;//是否已确认下载
        private boolean GDT_CLICK_REPORTED = false;
        NativeExpressAD nativeExpressAD;
        public void GdtAd(){
        }

        public void init() {
            gdt_init = 1;
        }

        public void loadAd0(Callback listener) {
        }

         /**
          * Builds a new RewardVideoAD on every call from the current GDT_ID. Results from the
          * previous instance no longer reach this load's flags.
          */
         public void loadAd(Callback listener) {
             Log.i("----", "loadAd gdt:"+GDT_ID);
             callback_up = listener;
             is_result_returned =false;//每次此变量都得初始化
             rewardVideoAD = new RewardVideoAD(mContext, GDT_ID, new RewardVideoADListener() {
                 @Override
                 public void onADLoad() {
                     // Confirms every download request at once. DownloadStart is reported only
                     // when a package name was parsed.
                     rewardVideoAD.setDownloadConfirmListener(new DownloadConfirmListener() {
                         @Override
                         public void onDownloadConfirm(Activity activity, int i, String s, DownloadConfirmCallBack downloadConfirmCallBack) {
                             Log.e(TAG, "--------onDownloadConfirm1");
                             if(GDT_PACKAGE_NAME != null){
                                 Log.e(TAG, "--------onDownloadConfirm2");
                                 GDT_DOWNLOAD_CONFIRMED = true;
                                 callback.DownloadStart(GDT_PACKAGE_NAME);
                             }
                             downloadConfirmCallBack.onConfirm();
                         }
                     });
                     // adLoaded is set before "ok" is sent, so a showAd called from inside notice,
                     // as loadAndShowRewardAd does, finds the ad ready.
                     adLoaded = true;
                     if(!is_result_returned){
                         is_result_returned = true;
                         callback_up.notice("ok");
                     }
                     Log.d(TAG, "----eCPMLevel = " + rewardVideoAD.getECPMLevel());
                     Log.d(TAG, "----getApkInfoUrl = " + rewardVideoAD.getApkInfoUrl());

                     // Reset for each new ad so download state from the previous ad does not carry
                     // over. This runs after notice, so parsing happens only after the caller has
                     // heard "ok".
                     GDT_PACKAGE_NAME = null;
                     GDT_DownLoadMode = 0;
                     GDT_DOWNLOAD_CONFIRMED = false;
                     //从apk信息地址中解析包名
                     String content = rewardVideoAD.getApkInfoUrl();
                     if (content != null && content.length() > 0) {
                         Log.d("rainbow", "onResume content :" + content);
                         // Moves past the 8 characters of "pkgName=". For
                         // "a=1&pkgName=com.demo&channelId=5", begin lands on "com.demo" and last
                         // on "&channelId=", so the package is "com.demo". If "&channelId=" comes
                         // before the package, begin is not less than last and nothing is set.
                         int begin = content.indexOf("pkgName=");
                         if(begin != -1){
                             begin += 8;
                         }
                         int last = content.lastIndexOf("&channelId=");
                         Log.d("GDT_Download", "--------begin  "+begin);
                         Log.d("GDT_Download", "--------last  "+last);
                         if(begin != -1){
                             if(last != -1&&begin<last){
                                 String packageName = content.substring(begin,last);
                                 Log.d("GDT_Download", "--------getApkInfoUrl  包名:"+packageName);
                                 GDT_PACKAGE_NAME = packageName;
                             }else if(last == -1){
                                 String packageName = content.substring(begin);
                                 Log.d("GDT_Download", "--------getApkInfoUrl  包名:"+packageName);
                                 GDT_PACKAGE_NAME = packageName;
                                 GDT_DownLoadMode = 1;
                             }
                         }
                     }
                 }

                 @Override
                 public void onVideoCached() {
                     videoCached = true;
                     Log.i("----", "onVideoCached");
                 }

                 @Override
                 public void onADShow() {
                     Log.i("----", "onADShow");
                     callback.onLandingPageOpen(3);
                 }

                 @Override
                 public void onADExpose() {
                     Log.i("----", "onADExpose");
                 }

                 @Override
                 public void onReward(Map<String, Object> map) {
                     Log.i("----", "onReward");
                     callback.onReward(3);
                 }

                 @Override
                 public void onADClick() {
                     // Reported once per showing. showAd clears the flag before each show.
                     if (!GDT_CLICK_REPORTED) {
                         callback.onAdClick(3);
                     }
                     GDT_CLICK_REPORTED = true;
                 }

                 @Override
                 public void onVideoComplete() {
                     callback.onVideoPlayComplete();
                 }

                 @Override
                 public void onADClose() {
                     Log.e(TAG, "--------onADClose");
                     callback.onLandingPageClose(3);
                     // GDT sends no install or finish event in this flow, so a confirmed download
                     // is reported as finished when the ad closes, using the parsed package name.
                     if(GDT_DOWNLOAD_CONFIRMED&&GDT_PACKAGE_NAME != null){
                         Log.e(TAG, "--------onADClose2");
                         callback.DownloadFinished(GDT_PACKAGE_NAME);
                     }
                 }

                 @Override
                 public void onError(AdError adError) {
                     //通知前端
                     if(!is_result_returned){
                         is_result_returned = true;
                         callback_up.notice("error");
                     }
                     callback.onAdFailed("GDT-onError, error code: " + adError.getErrorCode() + ", error msg: " + adError.getErrorMsg());
                 }
             }, true);

             // Reset before loadAD so a stale true from the previous ad can't make showAd play
             // before this load reports.
             adLoaded = false;
             videoCached = false;
             rewardVideoAD.loadAD();
         }

        //加载banner
        public void loadBannerAd(FrameLayout container) {
            nativeExpressAD = new NativeExpressAD(mContext, new ADSize(-1, -2), "YOUR_GDT_BANNER_POS_ID", new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADClicked(NativeExpressADView adView) {
                }

                @Override
                public void onADCloseOverlay(NativeExpressADView adView) {
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {
                }

                @Override
                public void onADExposure(NativeExpressADView adView) {
                }

                @Override
                public void onADLeftApplication(NativeExpressADView adView) {
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    Log.i(TAG, "onADLoaded: " + list.size());
                    container.removeAllViews();
                    NativeExpressADView view = list.get(0);
                    Point point = new Point();
                    ((Activity)mContext).getWindow().getWindowManager().getDefaultDisplay().getSize(point);
                    //按屏幕宽度和1080:720的比例计算高度
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, point.x*720/1080);
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                    view.setLayoutParams(params);
                    if(!is_need_close_banner){
                        container.addView(view, params);
                        // render is called only after the view is added, and only when the banner
                        // is still wanted.
                        view.render();
                        view.requestLayout();
                        view.postInvalidate();
                    }
                }

                @Override
                public void onADOpenOverlay(NativeExpressADView adView) {
                }

                @Override
                public void onNoAD(AdError adError) {
                    Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {
                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {
                }
            });
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                    .setAutoPlayMuted(true)
                    .build());
            nativeExpressAD.setVideoPlayPolicy(1);
            // Requests a single ad. onADLoaded uses only the first entry.
            nativeExpressAD.loadAD(1);
        }

        //加载插屏广告，收到后以弹窗形式展示
        public void loadInteractionAd() {
            iad = new UnifiedInterstitialAD((Activity)mContext, "YOUR_GDT_INTERSTITIAL_POS_ID", new UnifiedInterstitialADListener() {
                @Override
                public void onADClicked() {
                }

                @Override
                public void onADClosed() {
                }

                @Override
                public void onADExposure() {
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADOpened() {
                }

                @Override
                public void onADReceive() {
                    if (iad != null) {
                        iad.showAsPopupWindow();
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                }

                @Override
                public void onVideoCached() {
                }
            });
            iad.loadAD();
        }

        /**
         * Clears the click flag so each showing reports its first click again.
         */
        public void showAd() {
            GDT_CLICK_REPORTED = false;
            Log.e(TAG, "---- gdt---showAd:");
            // rewardVideoAD being non-null alone is not enough. adLoaded stays false until the
            // current request's onADLoad runs.
            if (adLoaded && rewardVideoAD != null) {
                rewardVideoAD.showAD();
            } else {
                callback.onAdFailed("----请稍后，正在加载视频！");
                // Falls back to CSJ, which also counts toward the failure limit in
                // loadAndShowRewardAd.
                loadAndShowRewardAd(2);//改为穿山甲
            }
        }

        public void showAd0() {
            try {
                Class<?> cClass = Class.forName("org.cocos2dx.javascript.zRewardVideoAd.showAd2");
                Method classMethod = cClass.getDeclaredMethod("showAd2");
                classMethod.invoke(null);
            } catch (ClassNotFoundException e){
            } catch (Exception e) {
                Log.e("----", "oaid:"+e.getMessage());
            }
        }

        /**
         * fetchAndShowIn loads and displays the splash in splash_ad_v in one step. "ok" is sent
         * when it appears and "error" when no ad is returned. Each result is sent at most once per
         * call through is_result_returned.
         */
        public void loadSplashAd(Callback listener,ViewGroup splash_ad_v) {
            callback_up = listener;
            is_result_returned = false;
            String posID = "YOUR_GDT_SPLASH_POS_ID";
            SplashADListener adListener = new SplashADListener() {
                @Override
                public void onADDismissed() {
                    // Dismissal goes only to the splash listener, not to callback_up.
                    callback_splash.onSplashAdClose();
                }
                @Override
                public void onNoAD(AdError error) {
                    if(!is_result_returned){
                        is_result_returned = true;
                        callback_up.notice("error");
                    }
                }
                @Override
                public void onADPresent() {
                    Log.i("----", "----onSplashAdSuccessPresentScreen");
                    if(!is_result_returned){
                        is_result_returned = true;
                        callback_up.notice("ok");
                    }
                    callback_splash.onSplashAdSuccess();
                }
                @Override
                public void onADClicked() {
                    callback_splash.onSplashAdClick();
                }
                // 以下回调暂未使用
                @Override
                public void onADTick(long millisUntilFinished) {
                }
                @Override
                public void onADExposure() {
                }
                @Override
                public void onADLoaded(long expireTimestamp) {
                }
            };
            // Needs mContext to be an Activity.
            splashAD = new SplashAD((Activity)mContext, posID, adListener);
            splashAD.fetchAndShowIn(splash_ad_v);
        }
    }

    //读取apk文件的包名，读取失败时返回空字符串
    private String getApkInfo(String apkPath)
    {
        String packageName = "";
        PackageManager pm = mContext.getPackageManager();
        // GET_ACTIVITIES asks for more than is read here. Only applicationInfo.packageName is
        // used.
        PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        if (info != null) {
            //应用程序信息包含在info的applicationInfo数据段中
            packageName = info.applicationInfo.packageName;
            Log.d("DML","----name-name-name-name-name-name-name-name-name=="+packageName);
            return packageName;
        }
        Log.d("DML","----name-name-name-name-name-name-name-name-name==00000");
        return packageName;
    }
}
