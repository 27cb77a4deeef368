/*
 * Publishes this Application as a static singleton when the process starts, then initializes the
 * device-context provider. It creates and registers the WeChat API handle and re-registers it
 * whenever a refresh broadcast arrives. Finally it sets up two ad SDKs and analytics with
 * automatic page collection. Other components, such as the WeChat entry activity, read the shared
 * handle through getInstance().getWxApi(), so they rely on onCreate having run first.
 */
package com.welvatec.bwwg;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTADManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import ms.bd.device.ContextProvider;

import java.util.ArrayList;

public class MspApp extends Application {

    boolean enabled = true;
    public IWXAPI wxApi;

    /**
     * Stays null until onCreate runs, so getInstance() called earlier in the process returns null.
     */
    static MspApp instance;

    public static MspApp getInstance() {
        return instance;
    }

    public static int versionCode = 1006;
    public static int appType = 1;
    public static String versionName = "1.1.5";

    public IWXAPI getWxApi() {
        return wxApi;
    }

    ArrayList<Activity> activities = new ArrayList<Activity>();
    Activity dummyActivity = new Activity();

    @Override
    public void onCreate(){

        Log.v("","onCreate");
        // Assigned first so that getInstance() returns this object for every later step and for
        // the rest of the process.
        instance = this;
        super.onCreate();
        // The handlers in ms.bd.device read their Context through this provider, so it is
        // initialized before anything can dispatch to them.
        ContextProvider.getInstance().init(this);
        wxApi = WXAPIFactory.createWXAPI(this, "", true);
        wxApi.registerApp("");
        // Each refresh broadcast repeats the same registration done just above. The receiver is
        // registered on the Application, so it stays active as long as the process does.
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp("");
            }
        };
        registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        GDTADManager.getInstance().initWith(getApplicationContext(), ""); //SDK初始化
        TTAdSdk.init(getApplicationContext(),
                new TTAdConfig.Builder()
                        .appId("")
                        .useTextureView(true) //使用TextureView播放视频
                        .appName("")
                        .titleBarTheme(1) //落地页主题
                        .allowShowNotify(true) //是否允许sdk显示通知栏
                        .allowShowPageWhenScreenLock(true) //是否在锁屏的时候显示页面
                        .debug(false)   //调试模式
                        .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                        .supportMultiProcess(true) //是否支持多进程
                        .needClearTaskReset()
                        .build());

        // The version code is turned into a string by concatenation, so 1006 is passed as "1006".
        UMConfigure.init(this, "",versionCode+"", 1, "");
        // 选用自动采集模式：MobclickAgent.PageMode.AUTO
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void onTerminate(){
        super.onTerminate();
    }
}
