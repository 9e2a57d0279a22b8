/*
 * Handles IronSource rewarded videos. Construction registers the listener and starts a load.
 * showVideo plays an available ad, or else shows a not-ready tip and starts a load if none is
 * running. The reward callback sets isReward; when the ad closes, the script gets adCompleted if a
 * reward arrived and adSkipped otherwise, and the next video starts loading. Show failures report
 * adsVideoFail and retry through the capped reload counter.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * IronSource rewarded video AD
 */
public class RewardAdActivity implements RewardedVideoListener {

    private static String TAG = "#yjr-RewardAd:";
    private int loadState = 0;
    public  int reloadVideoCount = 0;
    private int retryAttempt;
    private AppActivity appActivity;
    /**
     * False while an ad is playing, so a second showVideo during that time gets the not-ready tip
     * instead of another show.
     */
    private boolean showVideoFlag = true;
    private boolean isReward = false;

    public RewardAdActivity(AppActivity activity) {
        appActivity = activity;
        Log.i(TAG, " init ");
        initAd();
    }

    private void initAd(){
        IronSource.setRewardedVideoListener(this);
        loadAd();
    }

    private void loadAd() {
        loadState = 1;
        IronSource.loadRewardedVideo();
    }

    private void reloadAd(){
        loadState = 0;
        // After two retries in a row the count resets and no further load starts until showVideo
        // or a close.
        if (++reloadVideoCount < 3) {
            loadAd();
        }
        else{
            reloadVideoCount = 0;
        }
    }

    public void showVideo() {
        Log.i(TAG, "showVideo");
        if (IronSource.isRewardedVideoAvailable() && showVideoFlag){
            showVideoFlag = false;
            IronSource.showRewardedVideo();
        }
        else{
            appActivity.adNotReadyTips();
            if( loadState == 0 ){
                loadAd();
            }
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.i(TAG, "onRewardedVideoAdOpened");
    }
    @Override
    public void onRewardedVideoAdClosed() {
        Log.i(TAG, "onRewardedVideoAdClosed");
        showVideoFlag = true;
        // isReward is true only if onRewardedVideoAdRewarded fired after onRewardedVideoAdStarted
        // cleared it, so the script is told the ad completed only for a rewarded play.
        if(isReward){
            appActivity.cocosCallback("window.iOSSendMsg('adCompleted');");
        }
        else{
            appActivity.cocosCallback("window.iOSSendMsg('adSkipped');");
        }
        isReward = false;
        loadAd();
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        Log.i(TAG, "onRewardedVideoAvailabilityChanged - " + available);
        // Any availability change, true or false, is recorded as loaded; showVideo still checks
        // isRewardedVideoAvailable before showing.
        loadState = 2;
    }

    @Override
    public void onRewardedVideoAdStarted() {
        Log.i(TAG, "onRewardedVideoAdStarted");
        isReward = false;
        appActivity.cocosCallback("window.iOSSendMsg('rewardVideoSuccess');");

    }

    @Override
    public void onRewardedVideoAdEnded() {
        Log.i(TAG, "onRewardedVideoAdEnded");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Log.i(TAG, "onRewardedVideoAdRewarded");
        isReward = true;
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        Log.i(TAG, "onRewardedVideoAdShowFailed - errorCode:" + error.getErrorCode() + " msg:" + error.getErrorMessage());
        showVideoFlag = true;
        // Showing is unblocked and the reward cleared before the failure is reported and a reload
        // starts.
        isReward = false;
        appActivity.cocosCallback("window.iOSSendMsg('adsVideoFail');");
        reloadAd();
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        Log.i(TAG, "onRewardedVideoAdClicked");
    }

}
