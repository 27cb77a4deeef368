package org.cocos2dx.javascript;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as it starts: MspApp created, AppActivity open. Tests share one process, so the ad
 * manager starts each test new, as in a new process: no instance and no 3 s throttle running.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    protected AppActivity activity;

    @Before
    public void startApp() throws Exception {
        Field instance = zRewardVideoAd.class.getDeclaredField("sInst");
        instance.setAccessible(true);
        instance.set(null, null);
        endThrottles();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** As if the last ad request had been made long ago. */
    protected static void endThrottles() throws Exception {
        for (String name : new String[] {"lastClickTime", "lastClickTime_splash"}) {
            Field field = zRewardVideoAd.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, 0);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A reward video shown, played to its close. */
    protected static void play() {
        idle();
        idleFor(TTRewardVideoAd.PLAY_MILLIS);
    }
}
