package org.cocos2dx.javascript;

import android.content.Context;

import java.io.File;

/**
 * A cache kept in a folder of the app's cache dir.
 */
public class ACache {
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static ACache get(Context ctx) {
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }
}
