/*
 * Checks each way SplashLandscapeActivity leaves: with no splash id, after a skip, after its
 * timeout, after a load failure, and after a skip that comes before the activity resumes. splash()
 * also starts the ad SDK with the given app id, so an empty one makes the splash load fail.
 * assertLeft requires the activity to finish with SPLASH_END and a data_return extra.
 */
package com.mivadex.miad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.mivadex.misdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashLandscapeActivityTest {

    private static ActivityController<SplashLandscapeActivity> splash(String splashId, String appId) {
        MiAdUtil.getInstance().onApplication(RuntimeEnvironment.getApplication(), appId, "appKey", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashLandscapeActivity.class);
        // Without a splash id the intent carries no extras, and create() alone is enough for the
        // activity to finish.
        if (splashId != null) {
            // 3000 ms is the time that leavesWhenTheAdIsDismissedAfterItsTimeout advances the
            // looper by.
            intent.putExtra("splashId", splashId).putExtra("timeout", 3000);
        }
        return Robolectric.buildActivity(SplashLandscapeActivity.class, intent);
    }

    private static void skipAd(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.splash_container)).getChildAt(0).performClick();
    }

    private static void assertLeft(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(MiAdUtil.SPLASH_END, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().hasExtra("data_return"));
    }

    @Test
    public void withoutSplashIdFinishesAtOnce() {
        assertLeft(splash(null, "appId").create().get());
    }

    @Test
    public void showsTheAdAndLeavesWhenItIsSkipped() {
        SplashLandscapeActivity activity = splash("splash", "appId").setup().get();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.splash_container)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.slogan_view_group).getVisibility());
        skipAd(activity);
        assertLeft(activity);
    }

    @Test
    public void leavesWhenTheAdIsDismissedAfterItsTimeout() {
        SplashLandscapeActivity activity = splash("splash", "appId").setup().get();
        assertFalse(activity.isFinishing());
        // Advancing the main looper by 3 s reaches the timeout, so the activity leaves without a
        // click.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertLeft(activity);
    }

    @Test
    public void aSkipBeforeResumeOnlyArmsTheGateAndBackDoesNothing() {
        ActivityController<SplashLandscapeActivity> controller = splash("splash", "appId").create();
        SplashLandscapeActivity activity = controller.get();
        // Delivers the load so the ad view exists; a skip before resume does not finish the
        // activity and neither does back, and it leaves only once it is started and resumed.
        ShadowLooper.idleMainLooper();
        skipAd(activity);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        controller.start().resume();
        assertLeft(activity);
    }

    @Test
    public void leavesAtOnceWhenTheAdFails() {
        // An empty app id makes the SDK start fail, so running the looper delivers the load error
        // and the activity leaves.
        Activity activity = splash("splash", "").create().get();
        ShadowLooper.idleMainLooper();
        assertLeft(activity);
    }
}
