/*
 * Tests the reward-video flow of the shared ad manager against both SDKs: preloading, showing a
 * preloaded video, and load-and-show with fallback and a give-up count. slots sets the two slot
 * ids the manager reads, and the ids named unfilled are made to fail through setFilled. AppRun
 * gives each test a new manager instance and cleared throttles, so counts and 3 s windows do not
 * carry over.
 */
package org.cocos2dx.javascript;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.comm.managers.GDTADManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RewardVideoTest extends AppRun {
    /**
     * A full play as heard: landing page open, completion, reward and close, each with its
     * position.
     */
    private static final List<String> CSJ_PLAY = Arrays.asList("open 2", "complete", "reward 2", "close 2");
    private static final List<String> GDT_PLAY = Arrays.asList("open 3", "complete", "reward 3", "close 3");
    private final Recorder game = new Recorder();
    private final zRewardVideoAd ads = zRewardVideoAd.getInstance();

    private void slots(String csj, String gdt) {
        ads.CSJ_ID = csj;
        ads.GDT_ID = gdt;
    }

    private List<String> heard(String... what) {
        return Arrays.asList(what);
    }

    @Test
    public void preloadAsksBothSources() {
        slots("csj-reward", "gdt-reward");
        ads.loadAd(activity, game);
        idle();
        // One success from each source, after which both are loaded.
        assertEquals(heard("success", "success"), game.heard);
        assertTrue(ads.isReady());
    }

    @Test
    public void preloadThatNoSourceFillsFailsAndASecondWithin3sIsIgnored() {
        slots("csj-unfilled", "gdt-unfilled");
        TTAdSdk.setFilled("csj-unfilled", false);
        GDTADManager.setFilled("gdt-unfilled", false);
        ads.loadAd(activity, game);
        idle();
        assertEquals(heard("failed"), game.heard);
        assertFalse(ads.isReady());

        // The ids are valid now, but the second load falls inside the throttle window, so the new
        // listener must hear nothing.
        slots("csj-reward", "gdt-reward");
        Recorder second = new Recorder();
        ads.loadAd(activity, second);
        idle();
        assertEquals(Collections.emptyList(), second.heard);
        assertFalse(ads.isReady());
    }

    @Test
    public void showsThePreloadedVideoOfEachSource() {
        slots("csj-reward", "gdt-reward");
        ads.loadAd(activity, game);
        idle();
        game.heard.clear();

        ads.showRewardAd(2);
        idle();
        // The csj slot is expected to be built with a reward of 3 of this name.
        assertEquals(3, TTRewardVideoAd.showing.slot.getRewardAmount());
        assertEquals("金币", TTRewardVideoAd.showing.slot.getRewardName());
        idleFor(TTRewardVideoAd.PLAY_MILLIS);
        assertEquals(CSJ_PLAY, game.heard);

        game.heard.clear();
        ads.showRewardAd(3);
        play();
        assertEquals(GDT_PLAY, game.heard);
    }

    @Test
    public void showingASourceWithNothingLoadedPlaysTheOther() {
        slots("csj-reward", "gdt-reward");
        ads.loadAd(activity, game);
        idle();
        // The first show uses up the csj video. The second show at 2 reports a failure, then plays
        // gdt at position 3.
        ads.showRewardAd(2);
        play();
        game.heard.clear();

        ads.showRewardAd(2);
        play();
        assertEquals(heard("failed", "open 3", "complete", "reward 3", "close 3"), game.heard);
    }

    @Test
    public void loadAndShowFallsBackToTheOtherSource() {
        slots("csj-reward", "gdt-unfilled");
        GDTADManager.setFilled("gdt-unfilled", false);
        ads.loadAd(activity, game);
        idle();
        game.heard.clear();

        // The gdt slot is unfilled, so load-and-show at 3 fails once and then plays csj at 2.
        ads.loadAndShowRewardAd(3);
        play();
        assertEquals(heard("failed", "open 2", "complete", "reward 2", "close 2"), game.heard);
    }

    @Test
    public void loadAndShowPlaysEachTimeItsSourceFills() {
        slots("csj-reward", "gdt-reward");
        ads.loadAd(activity, game);
        idle();
        // Five rounds, so every call must play, not only the first.
        for (int video = 0; video < 5; video++) {
            game.heard.clear();
            ads.loadAndShowRewardAd(2);
            play();
            assertEquals(CSJ_PLAY, game.heard);
        }
    }

    @Test
    public void loadAndShowGivesUpWithAToastOnTheFifthCallAndCountsAgain() {
        slots("csj-unfilled", "gdt-unfilled");
        TTAdSdk.setFilled("csj-unfilled", false);
        GDTADManager.setFilled("gdt-unfilled", false);
        ads.loadAd(activity, game);
        idle();
        // Expected from each call when nothing fills: two failures, then the toast. The same list
        // in both rounds shows the count starts over after giving up.
        List<String> givesUp = heard("failed", "failed", "toast 视频准备中，请稍后再试。");
        for (int round = 0; round < 2; round++) {
            game.heard.clear();
            ads.loadAndShowRewardAd(3);
            idle();
            assertEquals(givesUp, game.heard);
        }

        // a fallback that plays starts the count again, as showRewardAd does
        ads.CSJ_ID = "csj-reward";
        ads.loadAndShowRewardAd(3);
        play();
        ads.showRewardAd(5);
        // Back to unfilled, so the next call must give up again from a fresh count.
        ads.CSJ_ID = "csj-unfilled";
        game.heard.clear();
        ads.loadAndShowRewardAd(3);
        idle();
        assertEquals(givesUp, game.heard);
    }
}
