// Stand-in for Xiaomi's mediation ad SDK: a splash ad. After a successful start it shows an orange
// placeholder in the config's splash container; a click on it skips the ad, and it is dismissed by
// itself after the config's splashAdTimeOut ms. Before the start it reports the load error.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.StandIn;

public class MMAdSplash {
    public MMAdSplash(Activity activity, String tagId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        StandIn.load(() -> {
            ViewGroup container = config.getSplashContainer();
            View view = StandIn.placeholder(container.getContext(), "Splash", 0xFFE65100, v -> {
                container.removeView(v);
                listener.onAdSkip();
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdShow();
            StandIn.later(() -> {
                if (view.getParent() != null) {
                    container.removeView(view);
                    listener.onAdDismissed();
                }
            }, config.splashAdTimeOut);
        }, listener::onError);
    }

    public interface SplashAdInteractionListener {
        void onAdSkip();

        void onAdDismissed();

        void onAdShow();

        void onAdClicked();

        void onError(MMAdError error);
    }
}
