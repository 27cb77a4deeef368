/*
 * Tests the WeChat hooks under Robolectric: a refresh broadcast sent to the app, and authorisation
 * responses delivered to WXEntryActivity as intents. authResponse builds a response intent with
 * command 1 and the response flag set. open starts the entry activity with that intent and drains
 * the main looper so queued work runs before the asserts. Results are read from the static
 * AppActivity.wxCode.
 */
package com.welvatec.bwwg.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.welvatec.bwwg.MspApp;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppRun;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WeChatTest extends AppRun {
    private static Intent authResponse(int errCode, String code) {
        return new Intent().putExtra(IWXAPI.EXTRA_COMMAND, 1).putExtra(IWXAPI.EXTRA_IS_RESP, true)
                .putExtra(IWXAPI.EXTRA_ERR_CODE, errCode).putExtra(IWXAPI.EXTRA_AUTH_CODE, code);
    }

    private static ActivityController<WXEntryActivity> open(Intent intent) {
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        idle();
        return entry;
    }

    @Test
    public void refreshBroadcastRegistersTheAppAgain() {
        MspApp app = MspApp.getInstance();
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        idle();
        // MspApp has already registered once at start, as StartTest expects, so the refresh must
        // add a second registration.
        assertEquals(2, app.getWxApi().registered.size());
    }

    @Test
    public void loginCodeGoesToTheGame() {
        ActivityController<WXEntryActivity> entry = open(authResponse(0, "c0de1"));
        assertEquals("c0de1", AppActivity.wxCode);
        assertTrue(entry.get().isFinishing());

        // newIntent delivers a second response to the same activity, and the stored code must be
        // replaced.
        entry.newIntent(authResponse(0, "c0de2"));
        idle();
        assertEquals("c0de2", AppActivity.wxCode);
    }

    @Test
    public void cancelledLoginAndRequestOnlyFinish() {
        // Seeded so the test can tell that neither error code -2 nor an intent without the
        // response flag writes the code.
        AppActivity.getWXcode("kept");
        assertTrue(open(authResponse(-2, "c0de3")).get().isFinishing());
        assertTrue(open(new Intent().putExtra(IWXAPI.EXTRA_COMMAND, 1)).get().isFinishing());
        assertEquals("kept", AppActivity.wxCode);
    }
}
