package org.cocos2dx.javascript;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start in its host (not a test; README: run with -Dtest=AppStart): MspApp and
 * AppActivity launched, the splash shown and closed, the app's log printed.
 */
public class AppStart extends AppRun {
    @Test
    public void start() {
        idleFor(10000);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
