/*
 * Wraps the Facebook share dialog. Construction creates one dialog and callback manager, stored in
 * static fields, and registers a callback that reports the outcome to the game script as
 * shareResult 0 for success, 1 for cancel or 2 for error. A share request either posts a fixed
 * link or a photo decoded from a local file. The static isGotoShare flag blocks new requests from
 * the moment a dialog is shown until a callback or resetShareFlag clears it.
 */
package org.cocos2dx.javascript;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;

public class FacebookSDK {
    private AppActivity appActivity;
    public FacebookSDK self = this;

    public static ShareDialog fbShareDialog;
    /**
     * The callback manager registered with the dialog; share results reach the FacebookCallback
     * below only through it.
     */
    public static CallbackManager fbCallback;

    private static String TAG = "#yjr-facebookSDK:";
    /**
     * While true, both share methods return at once.
     */
    public static boolean isGotoShare;

    public FacebookSDK(AppActivity activity){
        self = this;
        appActivity = activity;
        initFBShare();
    }

    private void initFBShare(){
        isGotoShare = false; //是否拉起了分享

        fbShareDialog = new ShareDialog(appActivity);

        fbCallback = CallbackManager.Factory.create();

        // Every outcome both notifies the script and clears the share flag, so another share is
        // allowed afterwards.
        fbShareDialog.registerCallback(fbCallback, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.v(TAG, "facebook Share onSuccess");
                appActivity.cocosCallback("window.unionSdkCallback.shareResult(0);");
                resetShareFlag();
            }

            @Override
            public void onCancel() {
                Log.v(TAG, "facebook Share onCancel");
                appActivity.cocosCallback("window.unionSdkCallback.shareResult(1);");
                resetShareFlag();
            }

            @Override
            public void onError(FacebookException error) {
                Log.v(TAG, "facebook Share onError" + error);
                appActivity.cocosCallback("window.unionSdkCallback.shareResult(2);");
                resetShareFlag();
            }
        });
    }

    public void toShareFaceBook(){
        //分享链接
        Log.v(TAG, "toShareFaceBook -isGotoShare" + isGotoShare);

        if (isGotoShare){
            return;
        }

        // The flag is set only when the dialog can show link content; otherwise nothing happens
        // and no result is reported.
        if(ShareDialog.canShow(ShareLinkContent.class)){
            isGotoShare = true;
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse("https://share.example/landing-page/game/game.html"))
                    .build();
            fbShareDialog.show(content);
        }
    }

    /**
     * Mode 0 shares the link and mode 2 shares the image at imgPath; any other mode does nothing.
     */
    public void toShareFaceBook(int mode, String imgPath){
        //点击分享
        Log.v(TAG, "toShareFaceBook -isGotoShare" + isGotoShare);
        if (isGotoShare){
            return; //防止多次点击
        }

        if(mode == 0){
            toShareFaceBook();
        }
        else if(mode == 2){
            if(ShareDialog.canShow(SharePhotoContent.class)){
                File file = new File(imgPath);
                // A missing file is only logged: the flag stays false and no shareResult is sent.
                if(!file.exists()){
                    Log.v(TAG, "Share IMG file no exists");
                }
                else{
                    // The whole file is decoded into a Bitmap and attached as the single photo of
                    // the share.
                    Bitmap shareImage = BitmapFactory.decodeFile(imgPath);
                    SharePhoto photo = new SharePhoto.Builder().setBitmap(shareImage).build();
                    SharePhotoContent photoContent = new SharePhotoContent.Builder().addPhoto(photo).build();
                    isGotoShare = true;
                    fbShareDialog.show(photoContent);
                }
            }
        }
    }

    /**
     * Static, so it can be called without an instance; it clears the block shared by every
     * instance.
     */
    public static void resetShareFlag(){
        isGotoShare = false;
    }

}
