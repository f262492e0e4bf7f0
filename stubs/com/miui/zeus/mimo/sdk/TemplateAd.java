// Stand-in for Xiaomi's mediation ad SDK: a template ad. After a successful start it loads and
// shows a teal placeholder in the container it is given; a click on it dismisses it. Before the
// start it reports the load failure; without a container, the render failure.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.internal.StandIn;

public class TemplateAd {
    public void load(String tagId, TemplateAdLoadListener listener) {
        StandIn.load(listener::onAdLoaded, error -> listener.onAdLoadFailed(error.errorCode, error.errorMessage));
    }

    public void show(ViewGroup container, TemplateAdInteractionListener listener) {
        if (container == null) {
            listener.onAdRenderFailed(StandIn.NO_CONTAINER, "no template container");
            return;
        }
        container.addView(StandIn.placeholder(container.getContext(), "Template", 0xFF00695C, v -> {
            container.removeView(v);
            listener.onAdDismissed();
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
    }

    public interface TemplateAdLoadListener {
        void onAdLoadFailed(int errorCode, String errorMessage);

        void onAdLoaded();
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int errorCode, String errorMessage);
    }
}
