// Stand-in for the csj ad SDK's entry point (ad services are not rebuilt). A request fills when its
// code id is not empty and a test has not marked it unfilled with setFilled; callbacks come later
// through the main thread's queue.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class TTAdSdk {
    private static final Set<String> UNFILLED = new HashSet<>();
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** The stand-in's own switch: marks a code id as filled or unfilled. */
    public static void setFilled(String codeId, boolean filled) {
        if (filled) {
            UNFILLED.remove(codeId);
        } else {
            UNFILLED.add(codeId);
        }
    }

    static boolean fills(AdSlot slot) {
        return slot.codeId != null && !slot.codeId.isEmpty() && !UNFILLED.contains(slot.codeId);
    }

    static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
