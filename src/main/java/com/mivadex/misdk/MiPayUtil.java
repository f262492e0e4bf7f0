/*
 * Wraps the game-center SDK's user-consent, login and exit calls behind one lazily created
 * instance. login and exitGame post their SDK calls onto the activity's UI thread. A failed login
 * opens a non-cancelable dialog whose Login button calls login again and whose Exit button
 * finishes the activity, so the player loops until login succeeds or they leave. exitGame turns
 * the SDK's exit code into one of two MiExitGameListener calls.
 */
package com.mivadex.misdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiPayUtil {
    private static String TAG = "MiPayUtil";
    private static MiPayUtil miPayUtil;


    private MiPayUtil() {

    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static MiPayUtil getInstance() {
        if (miPayUtil == null) {
            miPayUtil = new MiPayUtil();
        }
        return miPayUtil;
    }

    /**
     * 在Application里添加同意方法
     */
    public void onApplication(Application application) {
        MiCommplatform.getInstance().onUserAgreed(application);
    }

    /**
     * 登录
     */
    public void login(final Activity activity) {

        // Posts the SDK login to the activity's UI thread, so callers need not already be on it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                        //-18006 时不做处理
                        if (code != -18006) {
                            // Code -18006 is ignored outright; 0 is success, and any other code
                            // opens the retry dialog.
                            if (code != 0) {
                                loginResult(activity, 0);
                            } else {
                                //登录成功
                                miAccountInfo.getUid();
                                miAccountInfo.getSessionId();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 重新登录
     */
    private void loginResult(final Activity activity, final int code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("请登录后再进行游戏");
        builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Restarts the full login, so another failure opens a new dialog.
                login(activity);
            }
        });
        builder.setNeutralButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        // Back and outside taps cannot close the dialog, so the player must pick Login or Exit.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * 退出
     */
    public void exitGame(final Activity activity, final MiExitGameListener miExitGameListener) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
                    @Override
                    public void onExit(int code) {
                        // Only 10001 confirms; every other code, errors included, goes to
                        // onExitCancel, and a null listener drops the result.
                        if (code == 10001) {
                            if (miExitGameListener != null) {
                                miExitGameListener.onExitConfirm();
                            }
                        } else {
                            if (miExitGameListener != null) {
                                miExitGameListener.onExitCancel();
                            }
                        }
                    }
                });
            }
        });
    }
}
