// Stand-in for Xiaomi's mediation ad SDK: what the stand-in ads share (whether the SDK is
// initialised, the delivery of load answers, and the placeholder that an ad shows). Not an SDK class.
package com.xiaomi.ad.mediation.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.function.Consumer;

public final class StandIn {
    private static final int NOT_INITIALISED = -100;
    public static final int NO_CONTAINER = -200;
    public static boolean initialised;

    private StandIn() {
    }

    public static void later(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    /**
     * Answers a load later on the main thread, as a load over the network does: loaded after
     * MiMoNewSdk.init has succeeded, else failed with the load error.
     */
    public static void load(Runnable loaded, Consumer<MMAdError> failed) {
        later(() -> {
            if (initialised) {
                loaded.run();
            } else {
                failed.accept(new MMAdError(NOT_INITIALISED, "mediation sdk not initialised"));
            }
        }, 0);
    }

    /** One solid placeholder with a word on it; a click on it is the player's part. */
    public static TextView placeholder(Context context, String word, int color, View.OnClickListener click) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setOnClickListener(click);
        return view;
    }

    /** Shows a placeholder over the whole activity; a click runs click, back runs cancel. */
    public static void overActivity(Activity activity, String word, int color, Runnable click, Runnable cancel) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder(activity, word, color, v -> {
            dialog.dismiss();
            click.run();
        }));
        dialog.setOnCancelListener(d -> cancel.run());
        dialog.show();
    }
}
