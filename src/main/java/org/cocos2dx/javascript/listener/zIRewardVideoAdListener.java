/*
 * Callbacks for a rewarded video ad: loading, playback, reward, clicks, landing pages, toasts, and
 * download start, finish or failure.
 */
package org.cocos2dx.javascript.listener;

public interface zIRewardVideoAdListener {
    /**
     * Shared log tag available to implementers.
     */
    String TAG = "IRewardVideoAdListener";

    void onAdClick(int positionId);

    void onAdFailed(String msg);

    void onAdSuccess();

    void onAdPreSuccess();

    void onVideoPlayStart();

    void onVideoPlayError(String msg);



    void onReward(int positionId);

    void onVideoPlayClose(long playDuration);

    void onVideoPlayComplete();

    void onLandingPageClose(int positionId);

    void onLandingPageOpen(int positionId);

    void onShowToast(String msg);

    void DownloadStart(String name);

    void DownloadFinished(String name);

    void DownloadFaild(String msg);
}
