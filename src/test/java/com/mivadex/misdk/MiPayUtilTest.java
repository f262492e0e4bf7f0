/*
 * Checks MiPayUtil's sign-in and exit dialogs under Robolectric by clicking buttons on the latest
 * alert dialog. setUp clears the static instances of both MiPayUtil and MiCommplatform, so no
 * login state carries over from one test to the next. retryShown recognises the dialog that asks
 * the player again by its message text.
 */
package com.mivadex.misdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiPayUtilTest {
    private static final String RETRY = "请登录后再进行游戏";
    private MiPayUtil pay;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        for (Field instance : new Field[]{MiPayUtil.class.getDeclaredField("miPayUtil"),
                MiCommplatform.class.getDeclaredField("instance")}) {
            instance.setAccessible(true);
            instance.set(null, null);
        }
        pay = MiPayUtil.getInstance();
        activity = Robolectric.setupActivity(Activity.class);
    }

    private static AlertDialog latest() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(int button) {
        latest().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean retryShown() {
        // Gives false when no alert dialog has been shown yet, which also keeps getMessage from
        // being called on null.
        return latest() != null && RETRY.equals(shadowOf(latest()).getMessage().toString());
    }

    @Test
    public void loginNeedsTheAgreementAndSignsIn() {
        pay.login(activity);
        // Before onApplication, login ends in the retry dialog. After it, the retry's positive
        // button opens the sign-in, and that dialog's positive button signs in, leaving no dialog
        // open and the activity running.
        assertTrue(retryShown());
        pay.onApplication(RuntimeEnvironment.getApplication());
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(retryShown());
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(latest().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failedLoginAsksAgainUntilThePlayerLeaves() {
        pay.onApplication(RuntimeEnvironment.getApplication());
        pay.login(activity);
        // The negative button fails the sign-in. The retry dialog cannot be cancelled with back;
        // its positive button tries again and its neutral button finishes the activity.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(retryShown());
        assertFalse(shadowOf(latest()).isCancelable());
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(retryShown());
        click(AlertDialog.BUTTON_NEGATIVE);
        click(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLoginStillOpenIsLeftAlone() {
        pay.onApplication(RuntimeEnvironment.getApplication());
        pay.login(activity);
        AlertDialog platformLogin = latest();
        // A second login while the first sign-in dialog is open opens no new dialog.
        pay.login(activity);
        assertSame(platformLogin, latest());
    }

    @Test
    public void exitConfirmsOrCancels() {
        List<String> answers = new ArrayList<>();
        MiExitGameListener listener = new MiExitGameListener() {
            @Override
            public void onExitConfirm() {
                answers.add("confirm");
            }

            @Override
            public void onExitCancel() {
                answers.add("cancel");
            }
        };
        pay.exitGame(activity, listener);
        click(AlertDialog.BUTTON_POSITIVE);
        pay.exitGame(activity, listener);
        click(AlertDialog.BUTTON_NEGATIVE);
        // Positive confirms and negative cancels; each exit is answered once, in order.
        assertEquals(List.of("confirm", "cancel"), answers);
    }
}
