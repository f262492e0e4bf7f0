// Stand-in for Xiaomi's mediation ad SDK: the reward that a finished reward video earns.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
