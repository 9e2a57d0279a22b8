/*
 * Drives AppActivity.shareFacebook through the Facebook classes here. The share dialog starts an
 * activity for result, the test answers it with a chosen result code, and the outcome reaches the
 * game as a shareResult script in the bridge's log. answer() takes the next started activity,
 * delivers the result and idles the main looper before the log is read.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FacebookShareTest {

    /**
     * The tests below map success to 0, cancel to 1 and any other result code (an error) to 2.
     */
    private static final String RESULT = "evalString window.unionSdkCallback.shareResult(%d);";

    private static void answer(ShadowActivity activity, int resultCode) {
        // This is null when nothing was started, so answer() needs a share to be open.
        ShadowActivity.IntentForResult share = activity.getNextStartedActivityForResult();
        activity.receiveResult(share.intent, resultCode, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void linkShareAnsweredOkReachesTheGameAsSuccess() {
        ShadowActivity activity = shadowOf(Robolectric.buildActivity(AppActivity.class).setup().get());
        // Mode 0 is the link share, and it opens even with "none" as the path.
        AppActivity.shareFacebook(0, "none");
        answer(activity, Activity.RESULT_OK);
        assertEquals(List.of(String.format(RESULT, 0)), AppStartTest.logs("Cocos2dxJsBridge"));
    }

    @Test
    public void photoShareOpensOnceUntilItsResultAndCancelOrErrorLetTheNextOpen() throws Exception {
        ShadowActivity activity = shadowOf(Robolectric.buildActivity(AppActivity.class).setup().get());
        AppActivity.shareFacebook(2, "/no/such/image.png");
        // A path to a file that does not exist opens no share at all.
        assertNull(activity.getNextStartedActivityForResult());

        // A real 2x2 PNG is written so that the photo share in mode 2 finds an existing image.
        File image = File.createTempFile("share", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Three calls in a row start only one share activity: while it waits for its result, later
        // calls open nothing.
        AppActivity.shareFacebook(2, image.getPath());
        AppActivity.shareFacebook(2, image.getPath());
        AppActivity.shareFacebook(0, "none");
        answer(activity, Activity.RESULT_CANCELED);
        assertNull(activity.getNextStartedActivityForResult());

        AppActivity.shareFacebook(2, image.getPath());
        // RESULT_FIRST_USER is neither OK nor canceled, so it takes the error path and the game
        // gets 2.
        answer(activity, Activity.RESULT_FIRST_USER);
        assertEquals(List.of(String.format(RESULT, 1), String.format(RESULT, 2)), AppStartTest.logs("Cocos2dxJsBridge"));
    }
}
