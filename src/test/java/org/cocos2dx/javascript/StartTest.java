/*
 * Checks the state right after AppRun launches the app. The activity's Application must be the
 * MspApp singleton, WeChat registered once, both ad SDKs initialised, and analytics set with its
 * channel and automatic page mode. Once the looper drains, the splash must be the only child of
 * AppActivity's frame.
 */
package org.cocos2dx.javascript;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTADManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.welvatec.bwwg.MspApp;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppRun {
    @Test
    public void startsTheAppAndShowsTheSplash() {
        MspApp app = MspApp.getInstance();
        assertSame(app, activity.getApplication());
        assertEquals(1, app.getWxApi().registered.size());
        assertTrue(TTAdSdk.isInitSuccess());
        assertTrue(GDTADManager.getInstance().isInitialized());
        assertEquals("1006", UMConfigure.channel);
        assertEquals(MobclickAgent.PageMode.AUTO, MobclickAgent.pageMode);

        idle();
        ViewGroup frame = activity.findViewById(android.R.id.content);
        ViewGroup game = (ViewGroup) frame.getChildAt(0);
        assertEquals(1, game.getChildCount());
    }
}
