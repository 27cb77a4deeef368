// Stand-in for the csj ad SDK's loader (ad services are not rebuilt). A slot that fills answers with
// an ad made from the slot, one that does not with onError; both later, on the main thread's queue.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    static final int NO_FILL = 20001;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!TTAdSdk.fills(slot)) {
            TTAdSdk.post(() -> listener.onError(NO_FILL, "no ad for " + slot.codeId), 0);
            return;
        }
        TTAdSdk.post(() -> {
            // This stub reports cached straight after load, while the SDK reports it once the
            // video is downloaded.
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        }, 0);
    }

    /**
     * This stub ignores the timeout and never calls onTimeout, while the SDK calls onTimeout when
     * loading takes longer.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        if (!TTAdSdk.fills(slot)) {
            TTAdSdk.post(() -> listener.onError(NO_FILL, "no splash for " + slot.codeId), 0);
            return;
        }
        TTAdSdk.post(() -> {
            TTSplashAd ad = new TTSplashAd(context);
            listener.onSplashAdLoad(ad);
            TTAdSdk.post(ad::show, 0);
        }, 0);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    private void loadExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (!TTAdSdk.fills(slot)) {
            TTAdSdk.post(() -> listener.onError(NO_FILL, "no ad for " + slot.codeId), 0);
            return;
        }
        TTAdSdk.post(() -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(context, slot))), 0);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
