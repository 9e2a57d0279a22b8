/*
 * Starts the native side of the game. onCreate points rootView at the engine's frame layout,
 * initializes IronSource, and builds the banner, interstitial, reward and Facebook share helpers,
 * each given this activity. The game's static calls forward to those helpers through static fields
 * that every onCreate overwrites, so they always reach the objects of the most recently created
 * activity. cocosCallback evaluates a script on the GL thread and adNotReadyTips shows a toast on
 * the UI thread. Activity results go on to FacebookSDK's static callback.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSource;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Launcher activity: hosts the engine's view, starts IronSource and creates the ad and share
 * objects that the game reaches through the static calls below.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Static and replaced by each onCreate, so it holds the frame layout of the most recently
     * created activity.
     */
    public static FrameLayout rootView;

    /**
     * These fields are null until the first onCreate, so a static call made before it throws
     * NullPointerException.
     */
    public static BannerAdActivity bannerAd;
    public static InterstitialAdActivity interstitialAd;
    public static RewardAdActivity rewardAd;
    public static FacebookSDK facebookSDK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The banner needs rootView when it is created.
        rootView = mFrameLayout;
        String appKey = "YOUR_IRONSOURCE_APP_KEY";
        IronSource.init(this, appKey);
        bannerAd = new BannerAdActivity(this);
        interstitialAd = new InterstitialAdActivity(this);
        rewardAd = new RewardAdActivity(this);
        facebookSDK = new FacebookSDK(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to FacebookSDK's static fbCallback, whatever its request code; the
        // share flow depends on this to learn how the share activity ended.
        FacebookSDK.fbCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void cocosCallback(final String js) {
        // The script is queued on the engine's GL thread rather than run on the caller's thread,
        // so this method returns before the script runs.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

    public void adNotReadyTips() {
        // The toast is posted to the UI thread, so this method can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Constants.showToast(AppActivity.this, "广告未准备好");
            }
        });
    }

    public static void showBanner() {
        bannerAd.showAd();
    }

    public static void hideBanner() {
        bannerAd.hideAd();
    }

    public static void showInterstitial() {
        interstitialAd.showVideo();
    }

    public static void showRewardVideo() {
        rewardAd.showVideo();
    }

    public static void shareFacebook(int mode, String imgPath) {
        facebookSDK.toShareFaceBook(mode, imgPath);
    }
}
