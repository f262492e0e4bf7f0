// Stand-in for Xiaomi's mediation ad SDK: its start. It succeeds when the app id and key are both
// given, and every ad loaded before a successful start reports its load error.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.internal.StandIn;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static final int MISSING_APP_ID_OR_KEY = -1;

    public static void init(Context context, String appId, String appKey, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        StandIn.initialised = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        if (StandIn.initialised) {
            listener.onSuccess();
        } else {
            listener.onFailed(MISSING_APP_ID_OR_KEY);
        }
    }
}
