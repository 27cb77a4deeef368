/*
 * Sets up the launch screen: an empty FrameLayout becomes the content view, the shared ad manager
 * is initialised and asked to load a splash ad into that frame, and this activity receives the
 * splash callbacks. Only a close changes the screen; the other callbacks just log.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import org.cocos2dx.javascript.listener.zISplashAdListener;

/**
 * The launcher: the game's frame, the ad manager set going and the splash ad shown in the frame.
 */
public class AppActivity extends Activity implements zISplashAdListener {
    private static final String TAG = "AppActivity";
    //微信登录返回的code，供游戏读取
    public static String wxCode;
    private FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        frameLayout = new FrameLayout(this);
        setContentView(frameLayout);
        zRewardVideoAd.getInstance().init(this, "", "", "");
        // The frame passed here is the same one that onSplashAdClose empties.
        zRewardVideoAd.getInstance().loadSplashAd(this, 3, this, frameLayout);
    }

    /**
     * Static, so the value outlives any one activity; a later call overwrites the earlier code.
     */
    public static void getWXcode(String code) {
        wxCode = code;
        Log.i(TAG, "getWXcode: " + code);
    }

    @Override
    public void onSplashAdClose() {
        Log.i(TAG, "onSplashAdClose");
        frameLayout.removeAllViews();
    }

    @Override
    public void onSplashAdClick() {
        Log.i(TAG, "onSplashAdClick");
    }

    @Override
    public void onSplashAdFailed(String msg) {
        Log.i(TAG, "onSplashAdFailed: " + msg);
    }

    @Override
    public void onSplashAdSuccess() {
        Log.i(TAG, "onSplashAdSuccess");
    }
}
