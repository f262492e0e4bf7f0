/*
 * Checks MiAdUtil's ad flows under Robolectric against a landscape activity. Each test gets a new
 * MiAdUtil started with a non-empty id and key. The shared callback appends every event to calls,
 * and assertCalls compares and then clears that list, so each check sees only the events since the
 * previous one. Loads are answered on the main looper, so a test runs the looper before it expects
 * an ad on screen; refusals arrive at once. Full-screen ads are dialogs and are clicked through
 * their content view.
 */
package com.mivadex.miad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.mivadex.misdk.R;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiAdUtilTest {
    private final List<String> calls = new ArrayList<>();
    private final AdCallback callback = new AdCallback() {
        @Override
        public void showSuccess() {
            calls.add("showSuccess");
        }

        @Override
        public void close() {
            calls.add("close");
        }

        @Override
        public void showFailed(String msg) {
            calls.add("showFailed " + msg);
        }

        @Override
        public void videoReward() {
            calls.add("videoReward");
        }
    };
    private MiAdUtil ads;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Clearing the static singleton makes getInstance build a new helper, so a shown banner, a
        // pending load or a cooldown from one test cannot reach the next.
        Field instance = MiAdUtil.class.getDeclaredField("miAdUtil");
        instance.setAccessible(true);
        instance.set(null, null);
        ads = MiAdUtil.getInstance();
        // Starting the SDK again also sets its static initialised flag, which would otherwise keep
        // the value from the last test.
        ads.onApplication(RuntimeEnvironment.getApplication(), "appId", "appKey", false);
        activity = Robolectric.setupActivity(Activity.class);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private ViewGroup container(int id) {
        return activity.findViewById(id);
    }

    private void runMainLooper() {
        // Runs the tasks that are due on the paused main looper, including the load answers
        // StandIn posts with no delay.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickFullScreenAd() {
        // Unlike the Example version, this does not idle the looper: the view's click dismisses
        // the dialog and calls the listener synchronously.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    private void assertCalls(String... expected) {
        // With no arguments it asserts that no callback came since the last check.
        assertEquals(Arrays.asList(expected), calls);
        calls.clear();
    }

    private void showBanner() {
        ads.showBanner(activity, "banner", callback);
        runMainLooper();
        // A shown banner reports no showSuccess, so only the container is checked.
        assertEquals(1, container(R.id.view_root_banner).getChildCount());
    }

    @Test
    public void onApplicationLogsTheSdkStart() {
        // The first MiAdUtil log comes from the start in setUp; after the log is cleared, an empty
        // key makes the start fail with code -1.
        assertTrue(ShadowLog.getLogsForTag("MiAdUtil").get(0).msg.contains("success"));
        ShadowLog.clear();
        ads.onApplication(RuntimeEnvironment.getApplication(), "appId", "", false);
        assertEquals("mediation config init failed code:-1", ShadowLog.getLogsForTag("MiAdUtil").get(0).msg);
    }

    @Test
    public void initOnActivityLaysTheLandscapeOverlayOnce() {
        ads.initOnActivity(activity);
        ViewGroup banner = container(R.id.view_root_banner);
        // In landscape the banner box is resized to 700 by 250; a second initOnActivity must not
        // add another overlay, so the content's child count stays the same.
        assertEquals(700, banner.getLayoutParams().width);
        assertEquals(250, banner.getLayoutParams().height);
        ViewGroup content = activity.findViewById(android.R.id.content);
        int children = content.getChildCount();
        ads.initOnActivity(activity);
        assertEquals(children, content.getChildCount());
    }

    @Test
    public void portraitKeepsTheLayoutsBannerBox() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ads.initOnActivity(activity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container(R.id.view_root_banner).getLayoutParams().width);
    }

    @Test
    public void bannerShowsAndItsDismissalStartsTheCooldown() throws Exception {
        ads.initOnActivity(activity);
        showBanner();
        Field shown = MiAdUtil.class.getDeclaredField("mBannerAd");
        shown.setAccessible(true);
        MMBannerAd earlier = (MMBannerAd) shown.get(ads);
        showBanner();
        // isDestroyed reads a flag that only setDestroyed sets, so this shows MiAdUtil marked the
        // replaced banner; showBanner has also checked that the box holds one banner, not two.
        assertTrue(earlier.isDestroyed());
        // Dismissing the banner reports close and starts its cooldown, so the next showBanner
        // fails at once.
        container(R.id.view_root_banner).getChildAt(0).performClick();
        assertCalls("close");
        ads.showBanner(activity, "banner", callback);
        assertCalls("showFailed time limit");
    }

    @Test
    public void closeBannerEmptiesTheContainer() {
        ads.initOnActivity(activity);
        showBanner();
        ads.closeBanner(activity);
        assertEquals(0, container(R.id.view_root_banner).getChildCount());
        // Closing the banner from code empties the box without any callback.
        assertCalls();
    }

    @Test
    public void bannerRefusals() {
        ads.initOnActivity(activity);
        ads.showBanner(activity, "", callback);
        assertCalls("showFailed 参数空");
        ads.showBanner(activity, "banner", callback);
        // A second request while the first load is still pending is refused synchronously.
        ads.showBanner(activity, "banner", callback);
        assertCalls("showFailed banner正在加载 ");
        runMainLooper();
        ads.showInterAd(activity, "inter", callback);
        runMainLooper();
        assertCalls("showSuccess");
        // While the interstitial is on screen, a banner is refused.
        ads.showBanner(activity, "banner", callback);
        assertCalls("showFailed 插屏正在显示");
    }

    @Test
    public void bannerWithoutContainerFailsToRender() {
        ads.showBanner(activity, "banner", callback);
        runMainLooper();
        // Without initOnActivity the activity has no banner container, so the render fails with
        // code -200 appended to the message.
        assertCalls("showFailed no banner containercode:-200");
    }

    @Test
    public void interstitialClosesTheBannerAndCoolsDownBothInterstitials() {
        ads.initOnActivity(activity);
        showBanner();
        ads.showInterAd(activity, "inter", callback);
        runMainLooper();
        assertCalls("showSuccess");
        // Showing the interstitial removed the banner; after it closes, both kinds of interstitial
        // are refused because they share one cooldown.
        assertEquals(0, container(R.id.view_root_banner).getChildCount());
        clickFullScreenAd();
        assertCalls("close");
        ads.showInterAd(activity, "inter", callback);
        ads.showTemplateInterAd(activity, "template", callback);
        assertCalls("showFailed time limit", "showFailed time limit");
    }

    @Test
    public void templateShowsInTheNativeBoxAndSharesTheCooldown() {
        ads.initOnActivity(activity);
        showBanner();
        ads.showTemplateInterAd(activity, "template", callback);
        runMainLooper();
        assertCalls("showSuccess");
        assertEquals(0, container(R.id.view_root_banner).getChildCount());
        ViewGroup nativeBox = container(R.id.view_root_native);
        nativeBox.getChildAt(0).performClick();
        // The click removes the template view from the native box before close is reported.
        assertEquals(0, nativeBox.getChildCount());
        assertCalls("close");
        ads.showInterAd(activity, "inter", callback);
        assertCalls("showFailed time limit");
    }

    @Test
    public void rewardVideoRewardsWhenWatchedAndClosesWhenSkipped() {
        ads.rewardAd(activity, "reward", callback);
        runMainLooper();
        clickFullScreenAd();
        // A click counts as watching the video, so the test gets videoReward and no close; a
        // second reward video right after it is not refused by a cooldown.
        assertCalls("showSuccess", "videoReward");
        ads.rewardAd(activity, "reward", callback);
        runMainLooper();
        // Back cancels the dialog, which reports close instead of a reward.
        ShadowDialog.getLatestDialog().onBackPressed();
        runMainLooper();
        assertCalls("showSuccess", "close");
    }

    @Test
    public void emptyIdsAreRefused() {
        ads.initOnActivity(activity);
        ads.showInterAd(activity, "", callback);
        ads.showTemplateInterAd(activity, null, callback);
        ads.rewardAd(activity, "", callback);
        // A null id is refused with the same message as an empty one.
        assertCalls("showFailed 参数空", "showFailed 参数空", "showFailed 参数空");
    }

    @Test
    public void loadsBeforeTheSdkStartedFail() {
        // An empty id and key make the start fail, so every load below is answered with code -100.
        ads.onApplication(RuntimeEnvironment.getApplication(), "", "", false);
        ads.initOnActivity(activity);
        ads.showBanner(activity, "banner", callback);
        ads.showInterAd(activity, "inter", callback);
        ads.showTemplateInterAd(activity, "template", callback);
        ads.rewardAd(activity, "reward", callback);
        runMainLooper();
        // Each ad type joins the code and the message in its own order, so the four expected
        // strings differ and follow the order of the calls.
        assertCalls("showFailed mediation sdk not initialisedcode:-100",
                "showFailed -100msg:mediation sdk not initialised",
                "showFailed msg:mediation sdk not initialisedcode:-100",
                "showFailed mediation sdk not initialised-100");
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dpAndPxRoundToTheNearestWhole() {
        ads.initOnActivity(activity);
        // hdpi has density 1.5: 1 dp is 1.5 px, which rounds to 2, and 4 px is about 2.67 dp,
        // which rounds to 3.
        assertEquals(2, ads.Dp2Px(1));
        assertEquals(3, ads.Px2Dp(4));
    }
}
