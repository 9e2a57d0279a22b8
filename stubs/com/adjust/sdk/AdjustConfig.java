// Stand-in for the Adjust SDK's config: keeps what it is given.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    private final String appToken;
    private final String environment;
    private long secretId;
    private LogLevel logLevel;
    private boolean sendInBackground;
    private int listeners;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setAppSecret(long secretId, long info1, long info2, long info3, long info4) {
        // Only secretId is kept, for toString, in this stub; the Adjust SDK's setAppSecret also
        // builds the secret from the four info values.
        this.secretId = secretId;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setSendInBackground(boolean sendInBackground) {
        this.sendInBackground = sendInBackground;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        // Only counted in this stub; Adjust's config keeps the listener so it can call it back.
        listeners++;
    }

    public void setOnEventTrackingSucceededListener(OnEventTrackingSucceededListener listener) {
        listeners++;
    }

    public void setOnEventTrackingFailedListener(OnEventTrackingFailedListener listener) {
        listeners++;
    }

    public void setOnSessionTrackingSucceededListener(OnSessionTrackingSucceededListener listener) {
        listeners++;
    }

    public void setOnSessionTrackingFailedListener(OnSessionTrackingFailedListener listener) {
        listeners++;
    }

    public void setOnDeeplinkResponseListener(OnDeeplinkResponseListener listener) {
        listeners++;
    }

    @Override
    public String toString() {
        return "token=" + appToken + " environment=" + environment + " secretId=" + secretId
                + " logLevel=" + logLevel + " sendInBackground=" + sendInBackground + " listeners=" + listeners;
    }
}
