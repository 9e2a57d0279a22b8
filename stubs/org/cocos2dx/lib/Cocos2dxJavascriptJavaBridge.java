// Stand-in for the Cocos2d-x JavaScript bridge: logs the script that the game would run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /**
     * Only logs the script; the real Cocos2d-x bridge evaluates it in the JavaScript engine.
     */
    public static void evalString(String js) {
        Log.i("Cocos2dxJsBridge", "evalString " + js);
    }
}
