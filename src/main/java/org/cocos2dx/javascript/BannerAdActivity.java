/*
 * Manages one IronSource banner shown at the bottom of the game's root view, moving it through
 * idle (0), loading (1) and loaded (2) in loadState. Creation builds the SDK banner and a hidden
 * holder frame, then requests a load. onBannerAdLoaded marks the banner ready but leaves it hidden
 * until showAd reveals it. hideAd tears a loaded banner down and at once starts loading a fresh
 * one, and load failures discard the views and return to idle so the next showAd recreates them.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * IronSource banner AD
 */
public class BannerAdActivity implements BannerListener {

    private static String TAG = "#yjr-BannerAd:";
    private IronSourceBannerLayout mIronSourceBannerLayout ;
    private FrameLayout mBannerParentLayout;
    /**
     * Set to 1 only when a load is actually requested, to 2 by onBannerAdLoaded, and back to 0 on
     * failure or teardown; showAd and destroyAndDetachBanner branch on it.
     */
    private int loadState = 0;
    public  int reloadVideoCount = 0;
    private int retryAttempt;
    private AppActivity appActivity;
    /**
     * Records a hide request made while a banner is still loading, so onBannerAdLoaded destroys
     * that banner instead of keeping it.
     */
    private boolean isHideAd = false;
    /**
     * Cleared once the banner is made visible, so repeated showAd calls do nothing until a
     * teardown or a failure sets it again.
     */
    private boolean showAdFlag = true;

    /**
     * Construction starts creating and loading the first banner, so a later showAd can usually
     * reveal it without waiting.
     */
    public BannerAdActivity(AppActivity activity) {
        appActivity = activity;
        loadState = 0;
        Log.i(TAG, " init ");
        initAd();
    }


    private void initAd(){
        createAndLoadBanner();
    }

    private void createAndLoadBanner(){

        Log.i(TAG, "createAndLoadBanner");
        isHideAd = false;

        // This same layout instance is later handed to destroyBanner, so it must stay in the field
        // until teardown.
        mIronSourceBannerLayout = IronSource.createBanner(appActivity, ISBannerSize.BANNER);


        //loadState
        // 0: 初始化
        // 1: 加载中
        // 2: 加载完成

        if (mIronSourceBannerLayout != null) {
            // add Ironsource banner view to your container
            if (AppActivity.rootView != null){
                // With no root view, nothing is attached or requested.
                loadState = 1;
                // The view changes are posted, so they run after this method returns and may come
                // after the loadBanner call below.
                AppActivity.rootView.post(new Runnable() {
                    @Override
                    public void run() {
                    // Empties a holder left from an earlier banner before the field is pointed at
                    // a new one.
                    if (mBannerParentLayout != null){
                        mBannerParentLayout.removeAllViews();
                    }
                    mBannerParentLayout = new FrameLayout(appActivity);

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Full width and content height, pinned to the bottom centre of the root view.
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

                    mBannerParentLayout.setLayoutParams(params);
                    // Stays hidden until showAd, even after the banner has loaded.
                    mBannerParentLayout.setVisibility(View.GONE);

                    mBannerParentLayout.addView(mIronSourceBannerLayout);
                    AppActivity.rootView.addView(mBannerParentLayout);

                    }
                });

                // The listener is set before loadBanner so the load callbacks reach this object.
                mIronSourceBannerLayout.setBannerListener(this);
                IronSource.loadBanner(mIronSourceBannerLayout);

            }

        } else {
            // With no banner layout, loadState stays 0, so the next showAd tries
            // createAndLoadBanner again.
            showAdFlag = true;
            Log.d(TAG,"IronSource.createBanner returned null");
        }
    }

    public void showAd() {
        Log.i(TAG, "showAd" + showAdFlag + loadState);

        // The flag and state checks run on the UI thread, where the visibility change must happen
        // too.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: after a load, showAdFlag is true and loadState is 2, so the holder
                // becomes visible and the flag turns false; a second showAd then matches neither
                // branch and does nothing.
                if (showAdFlag && loadState == 2 && mBannerParentLayout!= null){
                    isHideAd = false;
                    showAdFlag = false;
                    mBannerParentLayout.setVisibility(View.VISIBLE);
                }
                else if(showAdFlag && loadState == 0 ){
                   // Idle means no banner is pending, so a new one is created; a load in progress
                   // (state 1) is left to finish.
                   createAndLoadBanner();
                }

            }
         });
    }

    public void hideAd() {
        Log.i(TAG, "hideAd");
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set before teardown so a banner that is still loading is destroyed when
                // onBannerAdLoaded fires.
                isHideAd = true;
                destroyAndDetachBanner();
            }
         });
    }

    private void destroyAndDetachBanner(){
        // Only a loaded banner is torn down here; in states 0 and 1 the call does nothing and the
        // pending load relies on isHideAd.
        if (mBannerParentLayout != null && mIronSourceBannerLayout != null && loadState == 2){
            IronSource.destroyBanner(mIronSourceBannerLayout);
            mBannerParentLayout.setVisibility(View.INVISIBLE);
            mBannerParentLayout.removeView(mIronSourceBannerLayout);
            mBannerParentLayout.removeAllViews();
            AppActivity.rootView.removeView(mBannerParentLayout);
            mBannerParentLayout = null;
            mIronSourceBannerLayout = null;

            // State is reset before createAndLoadBanner so the replacement starts from idle with
            // showing allowed.
            isHideAd = false;
            loadState = 0;
            showAdFlag = true;

            Log.i(TAG, "destroyAndDetachBanner");
            // The replacement loads hidden, ready for the next showAd.
            createAndLoadBanner();
        }

    }

    @Override
    public void onBannerAdLoaded() {
        Log.i(TAG, "onBannerAdLoaded");
        loadState = 2;

        if (mIronSourceBannerLayout != null) {
            // A hide requested during loading is carried out now, which also starts the next
            // banner.
            if (isHideAd){
                destroyAndDetachBanner();
            }
            else{
                showAdFlag = true;
            }
        }
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError e ) {
        Log.i(TAG, "onBannerAdLoadFailed " + " - errorCode:" + e.getErrorCode() + " msg:" + e.getErrorMessage());
        // Back to idle so the next showAd recreates the banner.
        loadState = 0;

        // Both the holder and the SDK banner are discarded; the next creation builds new ones.
        if (mBannerParentLayout != null){
            mBannerParentLayout.removeAllViews();
            AppActivity.rootView.removeView(mBannerParentLayout);
        }
        if (mIronSourceBannerLayout != null){
            IronSource.destroyBanner(mIronSourceBannerLayout);
        }
        mBannerParentLayout = null;
        mIronSourceBannerLayout = null;

        isHideAd = false;
        showAdFlag = true;
    }

    @Override
    public void onBannerAdClicked() {
        Log.i(TAG, "onBannerAdClicked");
    }

    @Override
    public void onBannerAdScreenPresented() {
        Log.i(TAG, "onBannerAdScreenPresented");
    }

    @Override
    public void onBannerAdScreenDismissed() {
        Log.i(TAG, "onBannerAdScreenDismissed");
    }

    @Override
    public void onBannerAdLeftApplication() {
        Log.i(TAG, "onBannerAdLeftApplication");
    }

    private void loadAd() {
    }
}
