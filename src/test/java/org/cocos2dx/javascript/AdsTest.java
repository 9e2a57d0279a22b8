/*
 * Robolectric tests that drive the ads through AppActivity's static calls and through the ad
 * listeners' methods. They check the banner container in rootView, the loading dialog, toasts, and
 * the messages the game received, which are read back from the JS bridge's log. idle() runs the
 * tasks posted to the main looper, and IronSource here answers loads and shows only through such
 * tasks. Each test builds its own activity, and the @Before step clears the LoadingDlg singleton
 * first.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Passed straight to the ads' listener methods to make a load or show fail outside
     * IronSource's own flow.
     */
    private static final IronSourceError ERROR = new IronSourceError(520, "no internet");

    /** The loading dialog lives as long as the process; each test starts the app anew. */
    @Before
    public void newProcess() {
        // Clears the singleton's dlg field by reflection, so the test starts as a new process
        // would, with the field null.
        ReflectionHelpers.setField(LoadingDlg.getInstance(), "dlg", null);
    }

    private static void idle() {
        // Callbacks that IronSource posts for loads and shows fire only here, so assertions made
        // after this call see their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> gameGot() {
        List<String> messages = new ArrayList<>();
        for (String script : AppStartTest.logs("Cocos2dxJsBridge")) {
            // Strips the bridge's wrapper from each script, so "evalString
            // window.iOSSendMsg('adSkipped');" becomes adSkipped; a script of any other shape is
            // kept whole.
            messages.add(script.replaceAll("evalString window.iOSSendMsg\\('(.*)'\\);", "$1"));
        }
        return messages;
    }

    /** The container in rootView that shows a banner, or null. */
    private static ViewGroup shownBanner() {
        // Each child is cast to ViewGroup, and only the first child of a visible container is
        // checked, so a hidden or emptied container counts as no banner.
        for (int i = 0; i < AppActivity.rootView.getChildCount(); i++) {
            ViewGroup container = (ViewGroup) AppActivity.rootView.getChildAt(i);
            if (container.getVisibility() == View.VISIBLE && container.getChildAt(0) instanceof IronSourceBannerLayout) {
                return container;
            }
        }
        return null;
    }

    @Test
    public void bannerShowsAtTheBottomAndHideDestroysIt() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // The banner has been created by startup but stays out of view until the game asks to show
        // it.
        assertNull(shownBanner());
        AppActivity.showBanner();
        ViewGroup container = shownBanner();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);

        AppActivity.hideBanner();
        idle();
        assertNull(shownBanner());
        // Hiding destroys the banner: its container is emptied, and the next show must put a new
        // banner into view.
        assertEquals(0, container.getChildCount());
        AppActivity.showBanner();
        assertNotNull(shownBanner());
    }

    @Test
    public void bannerHiddenWhileLoadingStaysHiddenAndAFailedLoadIsRebuiltOnTheNextShow() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Hiding twice, then idling so that a pending load can answer, must leave nothing shown;
        // one show afterwards still brings the banner up.
        AppActivity.hideBanner();
        AppActivity.hideBanner();
        idle();
        assertNull(shownBanner());
        AppActivity.showBanner();
        assertNotNull(shownBanner());

        // A failed load, fed straight to the listener, takes the banner out of view at once.
        AppActivity.bannerAd.onBannerAdLoadFailed(ERROR);
        assertNull(shownBanner());
        // The first show after a failure rebuilds the banner but shows nothing, even after idling;
        // the next show brings the new banner up.
        AppActivity.showBanner();
        idle();
        assertNull(shownBanner());
        AppActivity.showBanner();
        assertNotNull(shownBanner());
    }

    @Test
    public void interstitialShowsAndClosesThroughTheLoadingDialogOfTheCurrentActivity() {
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.showInterstitial();
        // The loading dialog is up from the show call until the ad has played.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle();
        // A ready ad plays to its end, which the game hears as insetVideoSuccess and then
        // adSkipped, and the dialog is then dismissed.
        assertEquals(List.of("insetVideoSuccess", "adSkipped"), gameGot());
        assertFalse(loading.isShowing());

        // After the first activity is destroyed and a new one is created, the dialog must belong
        // to the new activity. Its context is unwrapped through ContextWrapper layers until an
        // Activity is reached.
        app.destroy();
        AppActivity recreated = Robolectric.buildActivity(AppActivity.class).setup().get();
        AppActivity.showInterstitial();
        Context context = ShadowDialog.getLatestDialog().getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        assertSame(recreated, context);
    }

    @Test
    public void interstitialAskedWhileLoadingFailsAndAfterStoppedLoadingWaitsForTheAd() {
        Robolectric.buildActivity(AppActivity.class).create();
        AppActivity.showInterstitial();
        // Although three failures arrive, the game gets a single adsVideoFail for the show asked
        // during loading. The second show, made after the failures, keeps the dialog up until
        // idling lets the ad play.
        for (int i = 0; i < 3; i++) {
            AppActivity.interstitialAd.onInterstitialAdLoadFailed(ERROR);
        }
        AppActivity.showInterstitial();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle();
        assertEquals(List.of("adsVideoFail", "insetVideoSuccess", "adSkipped"), gameGot());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void interstitialLoadFailureWhileAShowWaitsTellsTheGame() {
        Robolectric.buildActivity(AppActivity.class).create();
        // Three failures with no show waiting send the game nothing. The fourth, arriving while a
        // show waits, gives the toast checked below, one adsVideoFail and a dismissed dialog.
        for (int i = 0; i < 3; i++) {
            AppActivity.interstitialAd.onInterstitialAdLoadFailed(ERROR);
        }
        AppActivity.showInterstitial();
        AppActivity.interstitialAd.onInterstitialAdLoadFailed(ERROR);
        assertEquals("网络超时", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("adsVideoFail"), gameGot());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardedVideoRewardedCompletes() {
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.showRewardVideo();
        idle();
        // A rewarded ad that played to its end reaches the game as rewardVideoSuccess and then
        // adCompleted.
        assertEquals(List.of("rewardVideoSuccess", "adCompleted"), gameGot());
    }

    @Test
    public void rewardedVideoFailedNotAvailableOrClosedWithoutReward() {
        Robolectric.buildActivity(AppActivity.class).create();
        // Each show failure fed in reaches the game as adsVideoFail even though no show was asked
        // for. After create alone nothing has loaded, so the show gives the not-ready toast.
        for (int i = 0; i < 3; i++) {
            AppActivity.rewardAd.onRewardedVideoAdShowFailed(ERROR);
        }
        AppActivity.showRewardVideo();
        assertEquals("广告未准备好", ShadowToast.getTextOfLatestToast());
        idle();
        // A video that starts and then closes with no reward in between reaches the game as
        // rewardVideoSuccess and then adSkipped.
        AppActivity.rewardAd.onRewardedVideoAdStarted();
        AppActivity.rewardAd.onRewardedVideoAdClosed();
        assertEquals(List.of("adsVideoFail", "adsVideoFail", "adsVideoFail", "rewardVideoSuccess", "adSkipped"), gameGot());
    }
}
