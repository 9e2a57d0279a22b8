/*
 * Holds a single helper that shows a short toast with the given text.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.widget.Toast;

public class Constants {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
