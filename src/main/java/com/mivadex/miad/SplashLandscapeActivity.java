/*
 * Shows a splash screen with the app name and the "gxicon" mipmap, both looked up by resource name
 * at runtime, then either loads a splash ad or ends at once. With no "splashId" extra it finishes
 * straight away. Otherwise it builds the ad from that id, hides the slogan and loads the ad into
 * splash_container. The canJump flag is shared by the lifecycle methods and the ad listener so the
 * activity leaves only while in the foreground, and every exit goes through goDummyHomePage.
 */
package com.mivadex.miad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivadex.misdk.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashLandscapeActivity extends Activity {

    /**
     * Each onResume sets this and onPause clears it, so a skip or dismiss that arrives while
     * paused only arms it and the next onResume does the leaving. For example: the ad is clicked
     * and another screen opens (false), the ad is dismissed (true), the user returns and onResume
     * finishes.
     */
    private boolean canJump = false;
    private int timeout = 5000;

    private MMAdSplash mAdSplash;
    private final String TAG = "SplashLandscapeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ImageView appIconView = this.findViewById(R.id.app_icon);
        TextView appNameView = this.findViewById(R.id.appName);
        appNameView.setText(getString(getResources().getIdentifier("app_name", "string", getPackageName())));
        String splashId = getIntent().getStringExtra("splashId");
        int resId = getResources().getIdentifier("gxicon", "mipmap", getPackageName());
        Drawable resDrawable = getResources().getDrawable(resId);
        if(resDrawable != null)
            appIconView.setImageDrawable(resDrawable);

        if(TextUtils.isEmpty(splashId)) {
            //空的直接跳主界面
            goDummyHomePage();
        }
        else
        {
            Log.d(TAG, "开始请求开屏广告了");
            // Falls back to 5000 when the caller passes no "timeout" extra; the value becomes the
            // ad config's splashAdTimeOut.
            timeout = getIntent().getIntExtra("timeout", 5000);
            mAdSplash = new MMAdSplash(this, splashId);
            // Called once, right after construction and before requestAd calls load.
            mAdSplash.onCreate();

            findViewById(R.id.slogan_view_group).setVisibility(View.GONE);
            requestAd();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (canJump) {
            goDummyHomePage();
        }
        canJump = true;
    }

    /**
     * Left empty so Back cannot close the splash; it ends only through goDummyHomePage.
     */
    @Override
    public void onBackPressed() {
        //do not go back
    }

    /**
     * load ad
     */
    private void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.splashAdTimeOut = timeout;
        adConfig.setSplashActivity(this);
        adConfig.setSplashContainer(findViewById(R.id.splash_container));

        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdSkip() {
                if (canJump) {
                    goDummyHomePage();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onAdDismissed() {
                if (canJump) {
                    goDummyHomePage();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onError(MMAdError error) {
                // Any load error leaves at once, without checking canJump.
                Log.d(TAG, "小米开屏广告error " + error.errorMessage + " errorCode " + error.errorCode);
                goDummyHomePage();
            }
        });
    }

    /**
     * Sets MiAdUtil.SPLASH_END as the result code, which reaches the starting activity only if it
     * was started for a result, then finishes.
     */
    private void goDummyHomePage() {
        Intent intent = new Intent();
        intent.putExtra("data_return", "Hello, I am second activity!");
        setResult(MiAdUtil.SPLASH_END, intent);
        this.finish();
    }
}
