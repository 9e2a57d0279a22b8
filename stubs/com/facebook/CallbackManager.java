// Stand-in for the Facebook SDK callback manager: turns the share activity's result into the
// registered callback's onSuccess, onCancel or onError.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;

public class CallbackManager {
    public static final int SHARE_REQUEST_CODE = 0xface;

    private FacebookCallback<Sharer.Result> shareCallback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void registerShareCallback(FacebookCallback<Sharer.Result> callback) {
        shareCallback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != SHARE_REQUEST_CODE || shareCallback == null) {
            return false;
        }
        // In this stub the callback is chosen from the result code alone, whereas the Facebook SDK
        // reads the share outcome from the returned intent.
        if (resultCode == Activity.RESULT_OK) {
            shareCallback.onSuccess(new Sharer.Result());
        } else if (resultCode == Activity.RESULT_CANCELED) {
            shareCallback.onCancel();
        } else {
            shareCallback.onError(new FacebookException("share failed, result code " + resultCode));
        }
        return true;
    }
}
