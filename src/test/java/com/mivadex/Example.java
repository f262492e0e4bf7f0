/*
 * Acts as a game using the payment and ad helpers in one Robolectric test, and prints every answer
 * instead of asserting on it. It starts both helpers on the application and opens a landscape
 * activity. It then signs in, runs a splash, a banner, two interstitials, a template ad and a
 * reward video, and asks to exit. Ad loads are answered on the main looper, so each ad step idles
 * it before clicking the ad's view. The second interstitial comes right after the first one
 * closes, so it falls inside the cooldown that the first one starts.
 */
package com.mivadex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import com.mivadex.miad.AdCallback;
import com.mivadex.miad.MiAdUtil;
import com.mivadex.miad.SplashLandscapeActivity;
import com.mivadex.misdk.MiExitGameListener;
import com.mivadex.misdk.MiPayUtil;
import com.mivadex.misdk.R;

import org.cocos2d.cocos234.BuildConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays the game's part against the library on the stand-ins in stubs/, and prints each result that
 * comes back. Run it with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * Puts the ad's name in front of each callback line, so the output shows which ad each event
     * belongs to.
     */
    private static AdCallback printing(String ad) {
        return new AdCallback() {
            @Override
            public void showSuccess() {
                System.out.println(ad + ": showSuccess");
            }

            @Override
            public void close() {
                System.out.println(ad + ": close");
            }

            @Override
            public void showFailed(String msg) {
                System.out.println(ad + ": showFailed " + msg);
            }

            @Override
            public void videoReward() {
                System.out.println(ad + ": videoReward");
            }
        };
    }

    /** The player's click on what the stand-in shows over the whole screen. */
    private static void clickFullScreenAd() {
        // Takes the most recent dialog, so this must follow the show that opened the full-screen
        // ad; the first child of the dialog's content view is the view whose click dismisses it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks a button of the latest alert dialog, then runs the main looper so that whatever the
     * answer posts has happened before the caller reads the next dialog.
     */
    private static void clickDialogButton(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void play() throws InterruptedException {
        // The game's Application.onCreate.
        Application application = RuntimeEnvironment.getApplication();
        // Both helpers start before any activity exists; with a non-empty id and key the ad SDK
        // start succeeds, so later loads deliver ads instead of the not-initialised error.
        MiPayUtil.getInstance().onApplication(application);
        MiAdUtil.getInstance().onApplication(application, "example-app-id", "example-app-key", BuildConfig.DEBUG);

        // The game's activity, in landscape.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Landscape makes initOnActivity resize the banner box (700 by 250 in MiAdUtilTest)
        // instead of keeping the layout's full width.
        game.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        MiAdUtil ads = MiAdUtil.getInstance();
        // Adds the banner and native containers; a banner shown without them fails to render.
        ads.initOnActivity(game);

        MiPayUtil.getInstance().login(game);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // If the latest alert dialog still shows after the positive click, the sign-in did not
        // finish and a dialog asks again, so its message is printed.
        System.out.println("login: " + (last.isShowing() ? "asked again: " + shadowOf(last).getMessage() : "signed in"));

        game.startActivityForResult(new Intent(game, SplashLandscapeActivity.class)
                .putExtra("splashId", "example-splash").putExtra("timeout", 5000), 1);
        // Robolectric records the started intent without launching it, so the splash is built by
        // hand from that intent, keeping its splashId and 5000 ms timeout.
        Intent started = shadowOf(game).getNextStartedActivity();
        SplashLandscapeActivity splash = Robolectric.buildActivity(SplashLandscapeActivity.class, started).setup().get();
        ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildAt(0).performClick();
        // The click on the splash view skipped the ad, so the splash has finished with SPLASH_END
        // and a data_return extra; the result is read from the splash's shadow because Robolectric
        // does not hand it back to the game on its own.
        System.out.println("splash: result " + shadowOf(splash).getResultCode()
                + ", data_return " + shadowOf(splash).getResultIntent().getStringExtra("data_return"));

        ads.showBanner(game, "example-banner", printing("banner"));
        // The banner load is answered on the main looper, so its view exists only after idling;
        // the click below dismisses it, which prints close and starts the banner cooldown.
        ShadowLooper.idleMainLooper();
        ((ViewGroup) game.findViewById(R.id.view_root_banner)).getChildAt(0).performClick();

        ads.showInterAd(game, "example-interstitial", printing("interstitial"));
        ShadowLooper.idleMainLooper();
        clickFullScreenAd();
        // Asked right after the first interstitial closed, this is refused at once with the
        // time-limit failure, with no idling needed.
        ads.showInterAd(game, "example-interstitial", printing("second interstitial"));

        System.out.println("(the player plays on for 30 s, the interstitial cooldown)");
        // Waits 30.5 s of real time, half a second past the 30 s cooldown, because the template ad
        // below shares the interstitial cooldown.
        Thread.sleep(30_500);
        ads.showTemplateInterAd(game, "example-template", printing("template"));
        // Once the load is delivered, the template view sits in the native container; clicking it
        // removes that view and prints close.
        ShadowLooper.idleMainLooper();
        ((ViewGroup) game.findViewById(R.id.view_root_native)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        ads.rewardAd(game, "example-reward", printing("reward video"));
        ShadowLooper.idleMainLooper();
        // A click on the reward view counts as watching to the end, so showSuccess is followed by
        // videoReward rather than close.
        clickFullScreenAd();

        System.out.println("Dp2Px(100): " + ads.Dp2Px(100) + " px");

        MiPayUtil.getInstance().exitGame(game, new MiExitGameListener() {
            @Override
            public void onExitConfirm() {
                System.out.println("exit: onExitConfirm");
            }

            @Override
            public void onExitCancel() {
                System.out.println("exit: onExitCancel");
            }
        });
        // The positive button confirms the exit and prints onExitConfirm.
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
    }
}
