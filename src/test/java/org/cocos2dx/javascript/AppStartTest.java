/*
 * Checks startup through what the stub SDKs log. At process start it checks the application class,
 * the Facebook activation and the Adjust configuration. After creating, resuming and pausing the
 * activity, it checks Adjust's resume and pause and a loaded banner in rootView's first child.
 * logs() is also the helper the other tests use to read the messages logged under one tag.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static List<String> logs(String tag) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            found.add(item.msg);
        }
        return found;
    }

    @Test
    public void appStartsWithAdjustAndFacebookAndLoadsTheBanner() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // get(0) works because application start logs these lines before the test body runs. The
        // Adjust line is AdjustConfig's toString, where listeners=6 counts the listener setters
        // that were called.
        assertEquals("activateApp com.ixlaren.com.musicat.droid", logs("AppEventsLogger").get(0));
        assertEquals("onCreate token=YOUR_ADJUST_APP_TOKEN environment=production secretId=0"
                + " logLevel=DEBUG sendInBackground=true listeners=6", logs("Adjust").get(0));

        Robolectric.buildActivity(AppActivity.class).setup().pause();
        List<String> adjust = logs("Adjust");
        // After its onCreate line, Adjust gets exactly one onResume and one onPause, in that
        // order.
        assertEquals(List.of("onResume", "onPause"), adjust.subList(1, adjust.size()));

        FrameLayout container = (FrameLayout) AppActivity.rootView.getChildAt(0);
        assertTrue(container.getChildAt(0) instanceof IronSourceBannerLayout);
        assertTrue(logs("#yjr-BannerAd:").contains("onBannerAdLoaded"));
    }
}
