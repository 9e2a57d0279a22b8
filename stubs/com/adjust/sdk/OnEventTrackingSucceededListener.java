// Stand-in for the Adjust SDK listener OnEventTrackingSucceededListener.
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData);
}
