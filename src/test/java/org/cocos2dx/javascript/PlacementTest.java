/*
 * Exercises the other placements and app launching through the shared ad manager on the running
 * AppActivity. splash() prepares a clean run: it lets the launch splash close, ends the throttles,
 * and clears the log and the static showing ads. It then loads a splash into a fresh container.
 * Fill is switched per slot id through the SDKs' static setFilled and restored in finally, because
 * AppRun does not reset it.
 */
package org.cocos2dx.javascript;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTADManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash, banner, interstitial, and starting another app. */
public class PlacementTest extends AppRun {
    /**
     * Slot ids the splash is expected to request from each source; setFilled on them decides which
     * source answers.
     */
    private static final String CSJ_SPLASH = "YOUR_CSJ_SPLASH_CODE_ID";
    private static final String GDT_SPLASH = "YOUR_GDT_SPLASH_POS_ID";
    private final Recorder game = new Recorder();
    private final zRewardVideoAd ads = zRewardVideoAd.getInstance();

    private FrameLayout splash() throws Exception {
        idle();
        idleFor(TTSplashAd.SHOW_MILLIS); // the splash shown before closes
        // Without this, the splash throttle would ignore a request made within 3 s of the launch
        // splash.
        endThrottles();
        game.heard.clear();
        TTSplashAd.showing = null; // one an earlier test left on screen
        SplashAD.showing = null;
        FrameLayout container = new FrameLayout(activity);
        ads.loadSplashAd(activity, 3, game, container);
        idle();
        return container;
    }

    @Test
    public void splashShowsInTheContainerAndReportsClickAndClose() throws Exception {
        FrameLayout container = splash();
        assertEquals(1, container.getChildCount());
        // Either source may be the one shown, so the test clicks whichever is on screen.
        if (TTSplashAd.showing != null) {
            TTSplashAd.showing.click();
        } else {
            SplashAD.showing.click();
        }
        idleFor(TTSplashAd.SHOW_MILLIS);
        assertEquals(Arrays.asList("splashSuccess", "splashClick", "splashClose"), game.heard);
    }

    @Test
    public void splashFallsBackToTheOtherSourceOnceThenFails() throws Exception {
        try {
            // Three rounds: with csj unfilled gdt shows, with gdt unfilled csj shows, and with
            // both unfilled the container stays empty with a single failure reported.
            TTAdSdk.setFilled(CSJ_SPLASH, false);
            splash();
            assertNotNull(SplashAD.showing);
            assertEquals(Collections.singletonList("splashSuccess"), game.heard);
            TTAdSdk.setFilled(CSJ_SPLASH, true);

            GDTADManager.setFilled(GDT_SPLASH, false);
            splash();
            assertNotNull(TTSplashAd.showing);
            assertEquals(Collections.singletonList("splashSuccess"), game.heard);

            TTAdSdk.setFilled(CSJ_SPLASH, false);
            FrameLayout container = splash();
            assertEquals(0, container.getChildCount());
            assertEquals(Collections.singletonList("splashFailed"), game.heard);
        } finally {
            TTAdSdk.setFilled(CSJ_SPLASH, true);
            GDTADManager.setFilled(GDT_SPLASH, true);
        }
    }

    @Test
    public void bannerSitsAtTheBottomHalfAsHighAsTheScreenIsWide() {
        FrameLayout container = new FrameLayout(activity);
        ads.showBannerAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        // For example, a screen 1080 wide expects a banner 540 high.
        assertEquals(screen.x / 2, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, params.gravity);

        // With the flag set, the next call is expected to close the banner and empty the
        // container.
        ads.is_need_close_banner = true;
        ads.showBannerAd(container);
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialShowsOnTheActivity() {
        ads.showInteractionAd();
        idle();
        // Robolectric records the latest dialog shown; the interstitial is expected to be that
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void startsAnotherAppByItsLaunchIntentAndIgnoresAnUnknownOne() {
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        // Installs a package with a launcher activity so the package manager can resolve its
        // launch intent.
        pm.installPackage(other);
        ComponentName main = new ComponentName("com.example.other", "com.example.other.Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);

        ads.startAPP("com.example.other");
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());

        // This package has no launch intent, so nothing may start and no exception may escape.
        ads.startAPP("com.example.unknown");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
