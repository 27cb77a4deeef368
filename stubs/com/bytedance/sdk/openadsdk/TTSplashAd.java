// Stand-in for the csj ad SDK's splash (ad services are not rebuilt): a plain coloured view; once
// it is in a container it is shown, and closed SHOW_MILLIS later unless skipped first.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTSplashAd {
    public static final long SHOW_MILLIS = 3000;
    /** The splash on screen, for a test playing the user. */
    public static TTSplashAd showing;

    private final View view;
    private AdInteractionListener listener;
    private boolean closed;

    TTSplashAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.rgb(255, 140, 0));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener l) {
        listener = l;
    }

    void show() {
        if (view.getParent() == null || listener == null) {
            return;
        }
        showing = this;
        listener.onAdShow(view, 1);
        TTAdSdk.post(() -> {
            if (!closed) {
                close();
                listener.onAdTimeOver();
            }
        }, SHOW_MILLIS);
    }

    private void close() {
        closed = true;
        showing = null;
    }

    public void click() {
        listener.onAdClicked(view, 1);
    }

    public void skip() {
        close();
        listener.onAdSkip();
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
