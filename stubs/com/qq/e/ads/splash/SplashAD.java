// Stand-in for the gdt ad SDK's splash (ad services are not rebuilt): a plain coloured view put in
// the container, presented, then dismissed SHOW_MILLIS later unless skipped first.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    public static final long SHOW_MILLIS = 3000;
    /** The splash on screen, for a test playing the user. */
    public static SplashAD showing;

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private View view;
    private boolean closed;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (!GDTADManager.fills(posId)) {
            GDTADManager.post(() -> listener.onNoAD(new AdError(AdError.NO_FILL, "no splash for " + posId)), 0);
            return;
        }
        GDTADManager.post(() -> {
            view = new View(activity);
            view.setBackgroundColor(Color.rgb(0, 160, 80));
            container.addView(view);
            showing = this;
            listener.onADLoaded(SystemClock.elapsedRealtime() + SHOW_MILLIS);
            listener.onADPresent();
            listener.onADExposure();
        }, 0);
        GDTADManager.post(() -> {
            if (!closed) {
                skip();
            }
        }, SHOW_MILLIS);
    }

    public void click() {
        listener.onADClicked();
    }

    public void skip() {
        closed = true;
        showing = null;
        listener.onADDismissed();
    }
}
