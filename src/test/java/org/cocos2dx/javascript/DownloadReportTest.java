/*
 * Checks which download callbacks the game listener receives while a preloaded reward ad is shown,
 * for each source. preload sets both slot ids and loads through the shared ad manager. The tests
 * then drive the showing ad's click and download events and let its play time run out. Finally
 * they compare the Recorder's log in order. Position 2 shows the csj ad and position 3 the gdt ad.
 */
package org.cocos2dx.javascript;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What the game hears of the apps that a shown reward ad downloads. */
public class DownloadReportTest extends AppRun {
    /**
     * Holds the generated manifest and apk; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Recorder game = new Recorder();
    private final zRewardVideoAd ads = zRewardVideoAd.getInstance();

    private void preload() {
        ads.CSJ_ID = "csj-reward";
        ads.GDT_ID = "gdt-reward";
        ads.loadAd(activity, game);
        idle();
    }

    /** A small apk of the package com.example.dl, made by aapt. */
    private String apk() throws Exception {
        File manifest = folder.newFile("AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"com.example.dl\"><application/></manifest>").getBytes("UTF-8"));
        File apk = new File(folder.getRoot(), "dl.apk");
        // Needs aapt on the PATH and the framework resources at that path; a non-zero exit fails
        // the test at the assert below.
        Process aapt = new ProcessBuilder("aapt", "package", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath())
                .inheritIO().start();
        assertEquals(0, aapt.waitFor());
        return apk.getPath();
    }

    @Test
    public void csjReportsEachDownloadOnce() throws Exception {
        preload();
        String apk = apk();
        ads.showRewardAd(2);
        idle();
        TTRewardVideoAd ad = TTRewardVideoAd.showing;
        // Drops the preload's callbacks so that only the shown ad's events are compared.
        game.heard.clear();
        ad.click();
        ad.click();
        // Repeated clicks and active events each count once, and a failure is reported. After
        // idle, an active event starts again. The finished report carries the package name read
        // from the apk, not the app name.
        ad.downloadActive(apk, "Demo");
        ad.downloadActive(apk, "Demo");
        ad.downloadFailed(apk, "Demo");
        ad.downloadIdle();
        ad.downloadActive(apk, "Demo");
        ad.downloadFinished(apk, "Demo");
        idleFor(TTRewardVideoAd.PLAY_MILLIS);
        assertEquals(Arrays.asList("click 2", "downloadStart Demo", "downloadFailed Demo",
                "downloadStart Demo", "downloadFinished com.example.dl", "close 2"), game.heard);
    }

    @Test
    public void csjReportsAnUnfinishedDownloadAsFinishedWhenTheAdCloses() {
        preload();
        ads.showRewardAd(2);
        idle();
        // A bare file name that is never built, and no finished event, yet the close must still
        // yield one finished report, here with the app name.
        TTRewardVideoAd.showing.downloadActive("dl.apk", "Demo");
        idleFor(TTRewardVideoAd.PLAY_MILLIS);
        // A second show and play lets the test check that the earlier download is not reported
        // again.
        ads.loadAndShowRewardAd(2);
        play();
        assertEquals(1, Collections.frequency(game.heard, "downloadFinished Demo"));
        assertEquals("close 2", game.heard.get(game.heard.size() - 1));
    }

    @Test
    public void gdtReportsTheConfirmedDownloadOfThePackageInItsApkInfo() {
        // The expected package name is the pkgName query parameter of this address.
        RewardVideoAD.setApkInfoUrl("https://ads.example/apkinfo?pkgName=com.example.dl&channelId=7");
        preload();
        ads.showRewardAd(3);
        idle();
        RewardVideoAD ad = RewardVideoAD.showing;
        game.heard.clear();
        ad.click();
        ad.click();
        ad.download();
        assertTrue(ad.downloadConfirmed);
        idleFor(RewardVideoAD.PLAY_MILLIS);
        // For gdt, the finished report comes after the close.
        assertEquals(Arrays.asList("click 3", "downloadStart com.example.dl", "close 3",
                "downloadFinished com.example.dl"), game.heard);
    }

    @Test
    public void gdtTakesThePackageNameToTheEndOrReportsNothingWithoutAnAddress() {
        preload();
        String[][] cases = {
                {"https://ads.example/apkinfo?pkgName=com.example.dl",
                        "downloadStart com.example.dl", "close 3", "downloadFinished com.example.dl"},
                {null, "close 3"},
        };
        for (String[] c : cases) {
            RewardVideoAD.setApkInfoUrl(c[0]);
            ads.loadAndShowRewardAd(3);
            idle();
            game.heard.clear();
            RewardVideoAD.showing.download();
            assertTrue(RewardVideoAD.showing.downloadConfirmed);
            idleFor(RewardVideoAD.PLAY_MILLIS);
            assertEquals(c[0], Arrays.asList(c).subList(1, c.length), game.heard);
        }
    }

    @After
    public void noApkInfo() {
        RewardVideoAD.setApkInfoUrl(null);
    }
}
