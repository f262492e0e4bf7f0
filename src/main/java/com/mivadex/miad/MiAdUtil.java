/*
 * Wraps the ad mediation SDK in one shared object that loads and shows banner, full-screen
 * interstitial, template interstitial and rewarded video ads on a given Activity, and reports each
 * outcome through AdCallback. The expected order is onApplication once with the Application to
 * start the SDK, then initOnActivity to lay an ad overlay over the Activity and find the banner
 * and template containers that showBanner and showTemplateInterAd draw into. Calls share state
 * through instance fields: interShowing keeps banners away while an interstitial is on screen, and
 * a shown interstitial closes the banner. chapingSwitch and bannerSwitch are 30-second cooldowns
 * started when an interstitial or banner is closed, and bannerLoading stops banner loads from
 * overlapping. SDK callbacks are posted back to the UI thread before AdCallback is called.
 */
package com.mivadex.miad;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mivadex.misdk.R;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance holds the current ad objects, containers and flags, so every show method sees what
 * the others have set.
 */
public class MiAdUtil {
    /**
     * Created lazily by getInstance and kept for the rest of the process.
     */
    private static MiAdUtil miAdUtil;
    private static String TAG = "MiAdUtil";
    private MMAdBanner mAdBanner;
    private MMAdFullScreenInterstitial mFullScreenInterstitialAd;
    private MMAdRewardVideo mRewardVideoAd;
    private Activity mActivity;
    private RelativeLayout viewRootNative, view_root_banner;
    /**
     * False for 30 seconds after an interstitial closes. Both showInterAd and showTemplateInterAd
     * check it, and a Timer thread sets it back in chapingTime.
     */
    private boolean chapingSwitch = true;//插屏可以展示
    /**
     * False for 30 seconds after the user dismisses a banner. showBanner checks it, and bannerTime
     * resets it.
     */
    private boolean bannerSwitch = true;//banner可以展示
    /**
     * The banner currently shown. It is destroyed and nulled by closeBanner, before each new
     * banner load, and when a loaded banner arrives while an interstitial is on screen.
     */
    private MMBannerAd mBannerAd;
    /**
     * Set before a banner load is posted. It is cleared on every path that ends that load: early
     * rejection, empty result, interstitial conflict, shown, render failure, dismissal or load
     * error.
     */
    private boolean bannerLoading = false;
    public static final int SPLASH_END = 2398;
    /**
     * Set when either interstitial kind reports it is shown. It is cleared on close, click or
     * render failure, and showBanner refuses to load or show while it is true.
     */
    private boolean interShowing = false;//插屏是否正在显示
    /**
     * Makes initOnActivity run its body once for the life of the singleton.
     */
    private boolean initViewEnd = false;

    private MiAdUtil() {

    }

    /**
     * Returns the same instance on every call after the first.
     */
    public static MiAdUtil getInstance() {
        if (miAdUtil == null) {
            miAdUtil = new MiAdUtil();
        }
        return miAdUtil;
    }

    /**
     * Starts the SDK with the app id and key, and isDebug switches on SDK debug mode. The init
     * result is only logged, so callers get no signal of success or failure.
     */
    public void onApplication(Application application, String id, String app_key, boolean isDebug) {
        MiMoNewSdk.init(application, id, app_key,
                new MIMOAdSdkConfig.Builder()
                        .setDebug(isDebug)
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "mediation config init success");
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        Log.e(TAG, "mediation config init failed code:" + errorCode);
                    }
                });

    }

    /**
     * Starts the interstitial cooldown. The flag is cleared at once, and a fresh one-shot Timer
     * sets it back after 30 * 1000 = 30000 ms. Each call creates its own Timer, and the task
     * cancels that Timer so its thread ends.
     */
    private void chapingTime() {
        Log.d(TAG, "插屏开始倒计时");
        chapingSwitch = false;
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "插屏可以再次展示");
                chapingSwitch = true;
                timer.cancel();
            }
        }, 30 * 1000);
    }

    /**
     * Starts the banner cooldown, the same way chapingTime does for interstitials: the flag is off
     * for 30000 ms and each call uses its own self-cancelling Timer.
     */
    private void bannerTime() {
        Log.d(TAG, "用户关闭广告，开始倒计时");
        bannerSwitch = false;
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "banner可以再次展示");
                bannerSwitch = true;
                timer.cancel();
            }
        }, 30 * 1000);
    }

    /**
     * Runs on the UI thread because the banner and its container are views. It leaves
     * bannerLoading and bannerSwitch alone, so a later showBanner may load right away. With no
     * live banner it only logs and empties the container.
     */
    public void closeBanner(Activity activity) {
        Log.d(TAG, "关闭banner");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // setDestroyed(true) is called before destroy(), and the same order is used at
                // each place a banner is torn down.
                if (mBannerAd != null && !mBannerAd.isDestroyed()) {
                    Log.e(TAG, "销毁baNner");
                    mBannerAd.setDestroyed(true);
                    mBannerAd.destroy();
                    mBannerAd = null;
                } else {
                    Log.e(TAG, "没销毁baNner");
                }
                if (mAdBanner != null) {
                    mAdBanner = null;
                }
                if (view_root_banner != null) {
                    view_root_banner.removeAllViews();
                }
            }
        });
    }

    /**
     * Loads a banner into view_root_banner and shows the first ad returned. The guard checks run
     * on the UI thread in this order: interstitial showing, empty id, cooldown. Each one reports
     * showFailed and releases bannerLoading.
     */
    public void showBanner(final Activity activity, String ad_banner_id, final AdCallback adCallback) {
        Log.e(TAG, "调用banner");
        // Checked on the caller's thread before anything is posted. A second call while a load is
        // pending fails at once and does not disturb the first load.
        if (bannerLoading) {
            Log.e(TAG, "banner正在加载 ");
            if (adCallback != null) {
                adCallback.showFailed("banner正在加载 ");
            }
            return;
        }
        // Set before runOnUiThread, so a call that arrives between posting and running is already
        // rejected.
        bannerLoading = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An interstitial on screen blocks a new banner. The same check is repeated once
                // the load finishes, because an interstitial may appear during the load.
                if (interShowing) {
                    adCallback.showFailed("插屏正在显示");
                    bannerLoading = false;
                    return;
                }
                if (TextUtils.isEmpty(ad_banner_id)) {
                    adCallback.showFailed("参数空");
                    bannerLoading = false;
                    return;
                }
                // bannerSwitch is false only during the 30 seconds after a banner was dismissed.
                if (!bannerSwitch) {
                    Log.d(TAG, "不可以展示banner，等待倒计时结束");
                    adCallback.showFailed("time limit");
                    bannerLoading = false;
                    return;
                }
                // The old banner is destroyed and its views removed before a new load, so only one
                // banner is in the container at a time.
                if (mBannerAd != null && !mBannerAd.isDestroyed()) {
                    mBannerAd.setDestroyed(true);
                    mBannerAd.destroy();
                    mBannerAd = null;
                }
                // The container is emptied and the old loader dropped, so the new load starts from
                // an empty view_root_banner.
                if (view_root_banner != null) {
                    view_root_banner.removeAllViews();
                    if (mAdBanner != null) {
                        mAdBanner = null;
                    }
                }
                // The screen size is read only for the log line and has no effect on the request.
                Point point = new Point();
                activity.getWindowManager().getDefaultDisplay().getSize(point);
                Log.e(TAG, point.x + "s" + point.y);
                // Sizes are fixed values handed to the SDK. The container is view_root_banner,
                // which only initOnActivity assigns, so that must have run first.
                MMAdConfig adConfig = new MMAdConfig();
                adConfig.supportDeeplink = true;
                adConfig.imageWidth = 640;
                adConfig.imageHeight = 320;

                adConfig.viewWidth = 240;
                adConfig.viewHeight = 36;
                adConfig.setBannerContainer(view_root_banner);//设置banner容器
                adConfig.setBannerActivity(activity);
                // A new loader is created for each request, and onCreate is called before load.
                mAdBanner = new MMAdBanner(activity, ad_banner_id);
                mAdBanner.onCreate();
                mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
                    @Override
                    public void onBannerAdLoaded(List<MMBannerAd> mmBannerAds) {
                        Log.d(TAG, "banner加载成功");
                        // Only the first ad in the list is used. A null or empty list ends in the
                        // else branch as a failure.
                        if (mmBannerAds != null && mmBannerAds.size() > 0) {
                            mBannerAd = mmBannerAds.get(0);
                            // An interstitial became visible while the banner was loading. The new
                            // banner is destroyed instead of shown, and the caller gets
                            // showFailed.
                            if (interShowing) {
                                Log.d(TAG, "banner加载成功但插屏正在显示");
                                adCallback.showFailed("插屏正在显示");
                                if (mBannerAd != null && !mBannerAd.isDestroyed()) {
                                    mBannerAd.setDestroyed(true);
                                    mBannerAd.destroy();
                                    mBannerAd = null;
                                }
                                bannerLoading = false;
                                return;
                            }
                            // Loading ends with onAdShow or onAdRenderFail. A later onAdDismissed
                            // also clears the flag.
                            mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                                @Override
                                public void onAdShow() {
                                    Log.d(TAG, "banner显示成功");
                                    bannerLoading = false;
                                }

                                @Override
                                public void onAdRenderFail(int code, String message) {
                                    bannerLoading = false;
                                    Log.d(TAG, "小米banner onAdRenderFail  " + message);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (adCallback != null) {
                                                adCallback.showFailed(message + "code:" + code);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onAdDismissed() {
                                    // A user dismissal reports close and starts the 30-second
                                    // banner cooldown on the UI thread. closeBanner, which removes
                                    // a banner from code, starts no cooldown.
                                    bannerLoading = false;
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (adCallback != null) {
                                                adCallback.close();

                                            }
                                            Log.d(TAG, "小米banner广告关闭");
                                            bannerTime();
                                        }
                                    });

                                }

                                @Override
                                public void onAdClicked() {
                                }
                            });
                        } else {
                            // An empty result drops the loader and reports failure. Here, unlike
                            // the error path, the callback is called directly without a null
                            // check.
                            bannerLoading = false;
                            mAdBanner = null;
                            adCallback.showFailed("babnner空");
                        }
                    }

                    @Override
                    public void onBannerAdLoadError(final MMAdError err) {
                        // A load error clears the loading flag straight away and reports the SDK
                        // message followed by "code:" and the number.
                        Log.d(TAG, "小米banner " + err);
                        bannerLoading = false;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (adCallback != null) {
                                    adCallback.showFailed(err.errorMessage + "code:" + err.errorCode);
                                }
                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * Loads a full-screen interstitial and shows it as soon as it loads. It checks the id and the
     * shared cooldown but does not check bannerLoading or interShowing. mFullScreenInterstitialAd
     * is replaced on each call.
     */
    public void showInterAd(final Activity activity, final String ad_inter_id, final AdCallback adCallback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(ad_inter_id)) {
                    adCallback.showFailed("参数空");
                    return;
                }
                // chapingSwitch is shared with showTemplateInterAd, so closing either kind of
                // interstitial blocks both for 30 seconds.
                if (!chapingSwitch) {
                    Log.d(TAG, "不可以展示插屏，等待倒计时结束");
                    adCallback.showFailed("time limit");
                    return;
                }
                MMAdConfig mmAdConfig = new MMAdConfig();
                mmAdConfig.supportDeeplink = true;
                mmAdConfig.imageHeight = 1920;
                mmAdConfig.imageWidth = 1080;
                mmAdConfig.viewWidth = 1080;
                mmAdConfig.viewHeight = 1920;
                // The Activity given here is the one the SDK presents the interstitial on.
                mmAdConfig.setInsertActivity(activity);
                mFullScreenInterstitialAd = new MMAdFullScreenInterstitial(activity, ad_inter_id);
                mFullScreenInterstitialAd.load(
                        mmAdConfig,
                        new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                            @Override
                            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                Log.d(TAG, "小米全屏插屏广告加载成功");
                                // The interaction listener is attached before showAd, so onAdShown
                                // and the later events reach it.
                                mmFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                                    @Override
                                    public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                        // interShowing is set before the post so a banner load
                                        // finishing meanwhile sees it. The banner is then closed,
                                        // so it does not remain on screen alongside the
                                        // interstitial.
                                        interShowing = true;
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (adCallback != null) {
                                                    adCallback.showSuccess();

                                                }
                                                //关闭banner
                                                closeBanner(activity);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                                    }

                                    @Override
                                    public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                                    }

                                    // A render failure clears interShowing and reports only the
                                    // numeric code, e.g. "adRenderFail:" followed by the code.
                                    @Override
                                    public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int code, String message) {
                                        interShowing = false;
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (adCallback != null) {
                                                    adCallback.showFailed("adRenderFail:" + code);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                        // A click clears interShowing, so banners are no longer
                                        // blocked even if the interstitial is still open.
                                        interShowing = false;
                                    }

                                    @Override
                                    public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                        // Closing starts the 30-second interstitial cooldown
                                        // before telling the caller. interShowing is cleared
                                        // first, so banners may load again.
                                        Log.d(TAG, "小米 插屏被关闭 ");
                                        interShowing = false;
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                chapingTime();
                                                if (adCallback != null) {
                                                    adCallback.close();
                                                }
                                            }
                                        });

                                    }
                                });
                                mmFullScreenInterstitialAd.showAd(activity);
                            }

                            @Override
                            public void onFullScreenInterstitialAdLoadError(final MMAdError mmAdError) {
                                // The failure text puts the code first, then "msg:" and the
                                // message, which is the reverse of the banner error format.
                                Log.d(TAG, "小米全屏插屏广告 code:" + mmAdError.errorCode + "  msg:" + mmAdError.errorMessage);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adCallback != null) {
                                            adCallback.showFailed(mmAdError.errorCode + "msg:" + mmAdError.errorMessage);
                                        }
                                    }
                                });
                            }
                        });
            }
        });

    }

    /**
     * Shows a template ad inside viewRootNative, which comes from the overlay built by
     * initOnActivity. It shares chapingSwitch and interShowing with showInterAd, so the two kinds
     * of interstitial share one cooldown and both block banners.
     */
    public void showTemplateInterAd(final Activity activity, final String ad_native_1_id, final AdCallback adCallback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(ad_native_1_id)) {
                    adCallback.showFailed("参数空");
                    return;
                }
                if (!chapingSwitch) {
                    Log.d(TAG, "不可以展示插屏，等待倒计时结束");
                    adCallback.showFailed("time limit");
                    return;
                }

                // final, so the load listener below can call show on the same object.
                final TemplateAd templateAd = new TemplateAd();
                templateAd.load(ad_native_1_id, new TemplateAd.TemplateAdLoadListener() {
                    @Override
                    public void onAdLoadFailed(final int errorCode, final String errorMessage) {
                        // The failure callback is posted to the UI thread, and the report is then
                        // posted again from there before showFailed runs.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adCallback != null) {
                                            adCallback.showFailed("msg:" + errorMessage + "code:" + errorCode);
                                        }
                                    }
                                });
                            }
                        });

                    }

                    @Override
                    public void onAdLoaded() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The container is emptied so that only the newly loaded template
                                // is in it. viewRootNative is null until initOnActivity has run.
                                viewRootNative.removeAllViews();
                                templateAd.show(viewRootNative, new TemplateAd.TemplateAdInteractionListener() {
                                    @Override
                                    public void onAdShow() {
                                        // Set as soon as the template is visible. The banner is
                                        // closed before showSuccess is reported.
                                        interShowing = true;
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                closeBanner(activity);
                                                if (adCallback != null) {
                                                    adCallback.showSuccess();
                                                }

                                            }
                                        });

                                    }

                                    @Override
                                    public void onAdClick() {
                                        // As with the full-screen interstitial, a click clears
                                        // interShowing.
                                        interShowing = false;
                                    }

                                    @Override
                                    public void onAdDismissed() {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Dismissal starts the shared cooldown, clears
                                                // interShowing, reports close and finally removes
                                                // the template views from the container.
                                                chapingTime();
                                                interShowing = false;
                                                if (adCallback != null) {
                                                    adCallback.close();
                                                }
                                                viewRootNative.removeAllViews();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdRenderFailed(final int errorCode, final String errorMessage) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A render failure clears the flag on the UI thread
                                                // and reports the message and code in the same
                                                // format as a load failure.
                                                interShowing = false;
                                                if (adCallback != null) {
                                                    adCallback.showFailed("msg:" + errorMessage + "code:" + errorCode);
                                                }
                                            }
                                        });


                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Loads a rewarded video and shows it once it loads. This path has no cooldown and does not
     * touch interShowing or the banner. videoReward is sent from onAdReward. close is sent only
     * when the video is skipped, because onAdClosed here does nothing.
     */
    public void rewardAd(final Activity activity, String ad_reward_id, final AdCallback adCallback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(ad_reward_id)) {
                    adCallback.showFailed("参数空");
                    return;
                }
                // Reward count, reward name and user id are passed to the SDK with the request.
                // The view size is fixed at 1080 by 1920.
                MMAdConfig adConfig = new MMAdConfig();
                adConfig.supportDeeplink = true;
                adConfig.imageHeight = 1920;
                adConfig.imageWidth = 1080;
                adConfig.viewWidth = 1080;
                adConfig.viewHeight = 1920;
                adConfig.rewardCount = 5;
                adConfig.rewardName = "金币";
                adConfig.userId = "test1234";//用户id
                adConfig.setRewardVideoActivity(activity);//设置 Activity 对象
                // A new loader is created for each call, onCreate is called before load, and the
                // loader is kept in mRewardVideoAd.
                mRewardVideoAd = new MMAdRewardVideo(activity, ad_reward_id);
                mRewardVideoAd.onCreate();
                mRewardVideoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                    @Override
                    public void onRewardVideoAdLoaded(final MMRewardVideoAd mmRewardVideoAd) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null ad from a successful load is reported as a failure rather
                                // than shown.
                                if (mmRewardVideoAd != null) {
                                    // The listener is set before showAd so that the shown, reward
                                    // and skip events all reach it.
                                    mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                                        @Override
                                        public void onAdShown(final MMRewardVideoAd mmRewardVideoAd) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (adCallback != null) {
                                                        adCallback.showSuccess();
                                                    }

                                                }
                                            });

                                        }

                                        @Override
                                        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {

                                        }

                                        @Override
                                        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                                            // A skip reports close, and no videoReward is sent
                                            // from this path.
                                            Log.e(TAG, "视频跳过");
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (adCallback != null) {
                                                        adCallback.close();

                                                    }
                                                }
                                            });
                                        }


                                        @Override
                                        public void onAdError(final MMRewardVideoAd mmRewardVideoAd, final MMAdError error) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (adCallback != null) {
                                                        adCallback.showFailed(error.errorMessage + "code:" + error.errorCode);

                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdReward(final MMRewardVideoAd rewardVideoAd, MMAdReward result) {
                                            // onAdReward is the only place videoReward is sent.
                                            // The caller should grant the reward here, not on
                                            // showSuccess.
                                            Log.e(TAG, "激励奖励");
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (adCallback != null) {
                                                        adCallback.videoReward();
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

                                        }

                                        @Override
                                        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {

                                        }
                                    });
                                    mmRewardVideoAd.showAd(activity);
                                } else {
                                    if (adCallback != null) {
                                        adCallback.showFailed("广告对象空");
                                    }

                                }

                            }
                        });

                    }

                    @Override
                    public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                        // The callback text joins the message and code with no separator. For
                        // example, message "x" with code 5 becomes "x5".
                        Log.d(TAG, "小米激励视频加载失败 code:" + mmAdError.errorCode + "  msg:" + mmAdError.errorMessage);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (adCallback != null) {
                                    adCallback.showFailed(mmAdError.errorMessage + mmAdError.errorCode);
                                }

                            }
                        });


                    }
                });
            }
        });
    }

    /**
     * Adds the ad overlay to the Activity and records the banner and template containers. It must
     * run before showBanner, showTemplateInterAd, Dp2Px or Px2Dp, because those use the fields it
     * sets.
     */
    public void initOnActivity(Activity activity) {
        // After the first call, later calls return at once even with a different Activity. The
        // containers stay bound to the first Activity's views.
        if (initViewEnd) {
            return;
        }
        initViewEnd = true;
        mActivity = activity;
        // The layout is inflated with no parent and added on top of the existing content at full
        // size. bringToFront keeps it above views added earlier.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.ad_layout, null);
        activity.addContentView(inflate, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        viewRootNative = inflate.findViewById(R.id.view_root_native);
        view_root_banner = inflate.findViewById(R.id.view_root_banner);
        inflate.bringToFront();
        // This reads the requested orientation, not the actual one. Any value other than the four
        // portrait constants counts as landscape, including SCREEN_ORIENTATION_UNSPECIFIED, so an
        // Activity with no fixed orientation is treated as landscape.
        int orientation = activity.getRequestedOrientation();
        isLan = !(orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);

        // In landscape the banner container is resized to 700 by 250. LayoutParams sizes are in
        // pixels, so these are not converted from dp.
        if (isLan) {
            ViewGroup.LayoutParams layoutParams = view_root_banner.getLayoutParams();
            layoutParams.width = 700;
            layoutParams.height = 250;
            view_root_banner.setLayoutParams(layoutParams);
        }
    }

    /**
     * Set only by initOnActivity and read there. It stays false before that call.
     */
    boolean isLan = false;

    /**
     * dp转px
     *
     * @param dpValue dp值
     * @return px值
     */
    public int Dp2Px(float dpValue) {
        // Multiplies by screen density and adds 0.5 before truncating, which rounds to the nearest
        // pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28. mActivity is
        // set only by initOnActivity.
        final float scale = mActivity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转dp
     *
     * @param pxValue px值
     * @return dp值
     */
    public int Px2Dp(float pxValue) {
        // Divides by density and rounds the same way. For example, 28 px at density 2.75 gives
        // about 10.18 + 0.5 = 10.68, which truncates to 10.
        final float scale = mActivity.getResources().getDisplayMetrics().density;

        return (int) (pxValue / scale + 0.5f);
    }
}
