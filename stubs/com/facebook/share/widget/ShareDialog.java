// Stand-in for the Facebook SDK share dialog: starts an ACTION_SEND activity for result that
// carries the link or the photo, under the share request code.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerShareCallback(callback);
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        // Always true in this stub; Facebook's canShow checks whether a dialog can present that
        // content type.
        return true;
    }

    public void show(ShareContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (content instanceof ShareLinkContent) {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, ((ShareLinkContent) content).getContentUrl().toString());
        } else if (content instanceof SharePhotoContent) {
            intent.setType("image/*");
            intent.putExtra("photo", ((SharePhotoContent) content).getPhotos().get(0).getBitmap());
        }
        activity.startActivityForResult(intent, CallbackManager.SHARE_REQUEST_CODE);
    }
}
