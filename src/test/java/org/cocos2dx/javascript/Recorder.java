/*
 * Records each callback of both listener interfaces as a short string, in call order, so a test
 * can compare the whole sequence with one equals. Position ids stay in the strings, while messages
 * are dropped except in toasts and download reports.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.javascript.listener.zIRewardVideoAdListener;
import org.cocos2dx.javascript.listener.zISplashAdListener;

import java.util.ArrayList;
import java.util.List;

/** The game's listener: what it heard, in order. */
class Recorder implements zIRewardVideoAdListener, zISplashAdListener {
    /**
     * Package-private and mutable: tests clear it between steps so they compare only what follows.
     */
    final List<String> heard = new ArrayList<>();

    private void hear(String what) {
        heard.add(what);
    }

    public void onAdClick(int positionId) { hear("click " + positionId); }
    public void onAdFailed(String msg) { hear("failed"); }
    public void onAdSuccess() { hear("success"); }
    public void onAdPreSuccess() { hear("preSuccess"); }
    public void onVideoPlayStart() { hear("playStart"); }
    public void onVideoPlayError(String msg) { hear("playError"); }
    public void onReward(int positionId) { hear("reward " + positionId); }
    /**
     * The play duration is dropped, so expected logs do not depend on timing.
     */
    public void onVideoPlayClose(long playDuration) { hear("playClose"); }
    public void onVideoPlayComplete() { hear("complete"); }
    public void onLandingPageClose(int positionId) { hear("close " + positionId); }
    public void onLandingPageOpen(int positionId) { hear("open " + positionId); }
    public void onShowToast(String msg) { hear("toast " + msg); }
    public void DownloadStart(String name) { hear("downloadStart " + name); }
    public void DownloadFinished(String name) { hear("downloadFinished " + name); }
    /**
     * The tests pass the app name here, which is logged after downloadFailed.
     */
    public void DownloadFaild(String msg) { hear("downloadFailed " + msg); }
    public void onSplashAdClose() { hear("splashClose"); }
    public void onSplashAdClick() { hear("splashClick"); }
    public void onSplashAdFailed(String msg) { hear("splashFailed"); }
    public void onSplashAdSuccess() { hear("splashSuccess"); }
}
