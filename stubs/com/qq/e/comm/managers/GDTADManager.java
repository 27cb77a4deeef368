// Stand-in for the gdt ad SDK's manager (ad services are not rebuilt). A request fills when its
// position id is not empty and a test has not marked it unfilled with setFilled; callbacks come
// later through the main thread's queue.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private static final Set<String> UNFILLED = new HashSet<>();
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String id) {
        appId = id;
        return true;
    }

    public boolean isInitialized() {
        return appId != null;
    }

    /** The stand-in's own switch: marks a position id as filled or unfilled. */
    public static void setFilled(String posId, boolean filled) {
        if (filled) {
            UNFILLED.remove(posId);
        } else {
            UNFILLED.add(posId);
        }
    }

    public static boolean fills(String posId) {
        return posId != null && !posId.isEmpty() && !UNFILLED.contains(posId);
    }

    public static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
