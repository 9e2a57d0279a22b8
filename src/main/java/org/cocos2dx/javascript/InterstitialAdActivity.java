/*
 * Drives IronSource interstitials for the game. It registers itself as the interstitial listener
 * and preloads an ad on construction. showVideo either shows a ready ad or, when idle, starts a
 * load behind a loading dialog and lets onInterstitialAdReady show the ad when it arrives;
 * showVideoFlag stays false while such a request is outstanding. Outcomes go to the game script as
 * iOSSendMsg messages; a close preloads the next ad, and failures retry a limited number of times.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * IronSource interstitial AD
 */
public class InterstitialAdActivity implements InterstitialListener {

    private static String TAG = "#yjr-InterstitialAd:";
    /**
     * 0 idle, 1 loading, 2 ready; set by loadAd, onInterstitialAdReady and reloadAd.
     */
    private int loadState = 0;
    /**
     * Incremented by each reloadAd and not reset by a successful load.
     */
    public  int reloadVideoCount = 0;
    private int retryAttempt;
    private AppActivity appActivity;
    /**
     * False from an accepted showVideo until the loading dialog is dismissed or the ad closes.
     */
    private boolean showVideoFlag = true;
    private boolean isReward = false;

    public InterstitialAdActivity(AppActivity activity) {
        appActivity = activity;
        loadState = 0;
        Log.i(TAG, " init ");
        initAd();
    }

    private void initAd(){
        IronSource.setInterstitialListener(this);
        loadAd();
    }

    private void loadAd() {
        loadState = 1;
        IronSource.loadInterstitial();
    }

    /**
     * Example: starting at 0, the first two failures start new loads with the count at 1 and 2;
     * the third takes it to 3, resets it to 0 and leaves loadState idle with no load running.
     */
    private void reloadAd(){
        loadState = 0;
        if (++reloadVideoCount < 3) {
            loadAd();
        }
        else{
            reloadVideoCount = 0;
        }
    }

    public void showVideo() {
        Log.i(TAG, "showVideo");
        if (IronSource.isInterstitialReady() && showVideoFlag){
            showLoading();
            Log.i(TAG, "showVideo 1");
            showVideoFlag = false;
            IronSource.showInterstitial();
        }
        else if(loadState == 0 &&  showVideoFlag){
            // No ready ad and no load running: a load starts and the flag stays false, so
            // onInterstitialAdReady shows the ad when it arrives.
            Log.i(TAG, "showVideo 2");
            showVideoFlag = false;
            showLoading();
            loadAd();
        }
        else{
            // A load in progress or a request already pending gets an immediate failure message.
            appActivity.cocosCallback("window.iOSSendMsg('adsVideoFail');");
        }
    }

    private void dismissLoading(){
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "dismissLoading");
                LoadingDlg.getInstance().dismissLoading();
                // The flag is restored on the UI thread along with the dismissal, so it turns true
                // slightly after the callback that asked for it.
                showVideoFlag = true;
            }
         });
    }

    private void showLoading(){
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "showLoading");
                LoadingDlg.getInstance().showLoading(appActivity);
            }
        });
    }

    @Override
    public void onInterstitialAdReady() {
        Log.i(TAG, "onInterstitialAdReady");
        loadState = 2;

        // Only a pending showVideo request causes an automatic show; an ordinary preload just
        // stays ready.
        if (!showVideoFlag && IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
        }

    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError e) {
        Log.i(TAG, "onInterstitialAdLoadFailed - errorCode:" + e.getErrorCode() + " msg:" + e.getErrorMessage());
        // The timeout toast and the failure message appear only when a show request was waiting.
        if (!showVideoFlag){
            Constants.showToast(appActivity,"网络超时");
            dismissLoading();
            appActivity.cocosCallback("window.iOSSendMsg('adsVideoFail');");
        }
        reloadAd();
    }

    @Override
    public void onInterstitialAdOpened() {
        Log.i(TAG, "onInterstitialAdOpened");
    }

    @Override
    public void onInterstitialAdClosed() {
        Log.i(TAG, "onInterstitialAdClosed");
        showVideoFlag = true;
        dismissLoading();
        appActivity.cocosCallback("window.iOSSendMsg('adSkipped');");
        // Preloads the next interstitial right after a close.
        loadAd();
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.i(TAG, "onInterstitialAdShowSucceeded");
        appActivity.cocosCallback("window.iOSSendMsg('insetVideoSuccess');");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError e) {
        Log.i(TAG, "onInterstitialAdShowFailed - errorCode:" + e.getErrorCode() + " msg:" + e.getErrorMessage());
        if (!showVideoFlag){
            Constants.showToast(appActivity,"网络超时");
            dismissLoading();
            appActivity.cocosCallback("window.iOSSendMsg('adsVideoFail');");
        }
        loadState = 0;
        reloadAd();

    }

    @Override
    public void onInterstitialAdClicked() {
        Log.i(TAG, "onInterstitialAdClicked");
    }

}
