// Stand-in for Xiaomi's mediation ad SDK: a loaded banner. It shows a blue placeholder in its
// container, and a click on it dismisses the banner.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.internal.StandIn;

public class MMBannerAd {
    private final ViewGroup container;
    private View view;
    private boolean destroyed;

    MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    public void show(AdBannerActionListener listener) {
        if (container == null) {
            listener.onAdRenderFail(StandIn.NO_CONTAINER, "no banner container");
            return;
        }
        view = StandIn.placeholder(container.getContext(), "Banner", 0xFF1565C0, v -> {
            destroy();
            listener.onAdDismissed();
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
    }

    public void destroy() {
        if (view != null) {
            container.removeView(view);
            view = null;
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdRenderFail(int code, String message);

        void onAdDismissed();

        void onAdClicked();
    }
}
