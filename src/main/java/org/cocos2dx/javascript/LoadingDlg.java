/*
 * Provides one app-wide spinner dialog, reached through a lazily created singleton and shown at
 * most once at a time. showLoading inflates the loading layout into a transparent-background
 * AlertDialog when none exists, and dismissLoading closes the dialog and drops it.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.ixlaren.com.musicat.droid.R;

public class LoadingDlg {

    public static LoadingDlg getInstance() {
        return LoadingDlgHelper.instance;
    }

    /**
     * The nested holder class is initialised on the first getInstance call, so the JVM's
     * class-loading rules give thread-safe lazy creation.
     */
    private final static class LoadingDlgHelper {
        private final static LoadingDlg instance = new LoadingDlg();
    }

    private LoadingDlg() {

    }

    /**
     * Null whenever no dialog has been built since the last dismiss.
     */
    private AlertDialog dlg;

    // 转圈的loading
    public void showLoading(Context activity) {
        showLoading(activity, false);
    }

    public void showLoading(Context activity, boolean cancelable) {

        if (activity == null) {
            Log.i("#yjr#Loading ", "activity == null");
            return;
        }

        // A second showLoading while the dialog is visible is ignored, so a later call's
        // cancelable argument has no effect until a dismiss.
        if (dlg != null && dlg.isShowing()) {
            Log.i("#yjr#Loading ", "dlg != null && dlg.isShowing()");
            return;
        }

        // The dialog is built with the current Context and its cancelable setting, and released
        // again by dismissLoading, so no later show uses a Context that may be gone.
        if (dlg == null) {
            Log.i("#yjr#Loading ", "dlg == null");
            View v = LayoutInflater.from(activity).inflate(R.layout.loading, null);
            dlg = new AlertDialog.Builder(activity).setView(v).setCancelable(cancelable).create();
            Window window = dlg.getWindow();
            // Clears the window background so only the inflated layout shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dlg.show();
    }

    public void dismissLoading() {
        if (dlg != null) {
            dlg.dismiss();
            dlg = null;
        }
    }

}
