// Stand-in for the csj ad SDK's reward video (ad services are not rebuilt). Shown, it plays on the
// main thread's queue: show, complete, reward (the slot's amount and name), then close after
// PLAY_MILLIS. A test plays the user inside the ad through click and the download calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.io.File;
import java.util.Collections;
import java.util.Map;

public class TTRewardVideoAd {
    public static final long PLAY_MILLIS = 5000;
    /** The reward video on screen, for a test playing the user. */
    public static TTRewardVideoAd showing;

    public final AdSlot slot;
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return Collections.singletonMap("media_extra", slot.mediaExtra);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
        listener = l;
    }

    public void setDownloadListener(TTAppDownloadListener l) {
        downloadListener = l;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        showing = this;
        TTAdSdk.post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, "");
        }, 0);
        TTAdSdk.post(() -> {
            listener.onAdClose();
            showing = null;
        }, PLAY_MILLIS);
    }

    public void click() {
        listener.onAdVideoBarClick();
    }

    public void downloadActive(String fileName, String appName) {
        downloadListener.onDownloadActive(new File(fileName).length(), 0, fileName, appName);
    }

    public void downloadIdle() {
        downloadListener.onIdle();
    }

    public void downloadFailed(String fileName, String appName) {
        downloadListener.onDownloadFailed(new File(fileName).length(), 0, fileName, appName);
    }

    public void downloadFinished(String fileName, String appName) {
        downloadListener.onDownloadFinished(new File(fileName).length(), fileName, appName);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();
    }
}
