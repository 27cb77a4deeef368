// Stand-in for the gdt ad SDK's interstitial (ad services are not rebuilt): a plain coloured view in
// a Dialog.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (!GDTADManager.fills(posId)) {
            GDTADManager.post(() -> listener.onNoAD(new AdError(AdError.NO_FILL, "no ad for " + posId)), 0);
            return;
        }
        GDTADManager.post(listener::onADReceive, 0);
    }

    /**
     * Shows only a plain coloured Dialog and never calls onADClicked or onVideoCached, which the
     * real SDK reports on a click and when a video is cached.
     */
    public void showAsPopupWindow() {
        View view = new View(activity);
        view.setBackgroundColor(Color.rgb(0, 160, 80));
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
        GDTADManager.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        }, 0);
    }
}
