/*
 * Runs the app as a command-line harness rather than a check, since it asserts nothing. It prints
 * the log written so far, streams later log lines to standard output, and invokes each listed call
 * by reflection on AppActivity's public methods. After each call it idles the main looper. If an
 * activity was started for result, it answers with RESULT_OK and idles again, so a share completes
 * before the next call. It ends by printing the latest toast.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric and makes the game's calls given in -Dcalls, in order:
 * mvn -q test -Dtest=AppLauncher -Dcalls=showBanner,showRewardVideo,shareFacebook:2:/tmp/a.png
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        // Lines logged before the stream is attached are printed here by hand. Log types run from
        // 2 (VERBOSE) to 7 (ASSERT), so subtracting 2 gives the letter's index; for example, type
        // 4 gives I.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("VDIWEA".charAt(item.type - 2) + "/" + item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // An unset property gives an empty string, whose split yields one empty entry, which the
        // check below skips.
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.isEmpty()) {
                continue;
            }
            // A limit of 3 keeps any further colons in the last argument, so
            // shareFacebook:2:/tmp/a:b.png gives the name, 2 and /tmp/a:b.png.
            String[] parts = call.split(":", 3);
            System.out.println("--- game calls " + call);
            for (Method method : AppActivity.class.getMethods()) {
                // Matches on name and argument count only, and every match is invoked with a null
                // target, so only static methods can be called. A call matching nothing does
                // nothing.
                if (method.getName().equals(parts[0]) && method.getParameterCount() == parts.length - 1) {
                    Object[] args = new Object[parts.length - 1];
                    for (int i = 0; i < args.length; i++) {
                        boolean isInt = method.getParameterTypes()[i] == int.class;
                        // A parameter declared int is parsed with parseInt, and every other
                        // parameter gets the text as it is, so only int and String parameters can
                        // be filled.
                        args[i] = isInt ? (Object) Integer.parseInt(parts[i + 1]) : parts[i + 1];
                    }
                    method.invoke(null, args);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Only the next activity started for result is answered, so there is at most one
            // answer per call.
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null) {
                System.out.println("--- answering " + started.intent + " with RESULT_OK");
                shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        System.out.println("--- latest toast: " + ShadowToast.getTextOfLatestToast());
    }
}
