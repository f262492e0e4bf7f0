// Stand-in for Xiaomi's mediation ad SDK: its start settings. The stand-in logs nothing, so the
// debug switch has no effect here.
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {
    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public MIMOAdSdkConfig build() {
            return new MIMOAdSdkConfig();
        }
    }
}
