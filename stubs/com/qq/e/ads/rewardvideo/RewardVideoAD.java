// Stand-in for the gdt ad SDK's reward video (ad services are not rebuilt). Loaded, it carries the
// apk-info address a test set with setApkInfoUrl; shown, it plays on the main thread's queue: show,
// expose, complete, reward, then close after PLAY_MILLIS. A test plays the user inside the ad
// through click and download.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

public class RewardVideoAD {
    public static final long PLAY_MILLIS = 5000;
    /** The reward video on screen, for a test playing the user. */
    public static RewardVideoAD showing;
    private static String nextApkInfoUrl;

    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private String apkInfoUrl;
    private DownloadConfirmListener confirmListener;
    /** Whether the last download was confirmed. */
    public boolean downloadConfirmed;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /** The stand-in's own switch: the apk-info address of the ads loaded from now on. */
    public static void setApkInfoUrl(String url) {
        nextApkInfoUrl = url;
    }

    public void loadAD() {
        if (!GDTADManager.fills(posId)) {
            GDTADManager.post(() -> listener.onError(new AdError(AdError.NO_FILL, "no ad for " + posId)), 0);
            return;
        }
        apkInfoUrl = nextApkInfoUrl;
        GDTADManager.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        }, 0);
    }

    public int getECPMLevel() {
        return -1;
    }

    public String getApkInfoUrl() {
        return apkInfoUrl;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
        confirmListener = l;
    }

    public void showAD() {
        showing = this;
        GDTADManager.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(Collections.singletonMap("transId", (Object) posId));
        }, 0);
        GDTADManager.post(() -> {
            listener.onADClose();
            showing = null;
        }, PLAY_MILLIS);
    }

    public void click() {
        listener.onADClick();
    }

    public void download() {
        downloadConfirmed = false;
        Activity activity = context instanceof Activity ? (Activity) context : null;
        confirmListener.onDownloadConfirm(activity, 0, apkInfoUrl, () -> downloadConfirmed = true);
    }
}
