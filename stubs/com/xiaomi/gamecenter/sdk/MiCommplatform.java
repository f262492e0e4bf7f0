// Stand-in for Xiaomi's game-center SDK: the platform's sign-in and exit, as plain dialogs.
// Login needs the user's agreement first, and answers LOGIN_EXECUTING while a login of its own is
// still open.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

/**
 * One lazily made shared instance keeps both flags, so agreement given once through onUserAgreed,
 * whose context goes unused, lasts for the process; either login button clears the open flag, and
 * signing in yields a uid from System.nanoTime and a random UUID session.
 */
public class MiCommplatform {
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_NOT_AGREED = -1;
    public static final int LOGIN_CANCEL = -2;
    public static final int LOGIN_EXECUTING = -18006;
    public static final int EXIT_CONFIRM = 10001;
    public static final int EXIT_CANCEL = 10002;
    private static MiCommplatform instance;
    private boolean agreed;
    private boolean loginOpen;

    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public void onUserAgreed(Context context) {
        agreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (!agreed || loginOpen) {
            listener.finishLoginProcess(agreed ? LOGIN_EXECUTING : LOGIN_NOT_AGREED, null);
            return;
        }
        loginOpen = true;
        new AlertDialog.Builder(activity)
                .setTitle("Xiaomi account")
                .setCancelable(false)
                .setPositiveButton("Sign in", (dialog, which) -> {
                    loginOpen = false;
                    listener.finishLoginProcess(LOGIN_SUCCESS,
                            new MiAccountInfo(Long.toString(System.nanoTime()), UUID.randomUUID().toString()));
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    loginOpen = false;
                    listener.finishLoginProcess(LOGIN_CANCEL, null);
                })
                .show();
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Exit the game?")
                .setCancelable(false)
                .setPositiveButton("Exit", (dialog, which) -> listener.onExit(EXIT_CONFIRM))
                .setNegativeButton("Cancel", (dialog, which) -> listener.onExit(EXIT_CANCEL))
                .show();
    }
}
