/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): a request for an ad.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    /** The answer a load gets here: there is no ad server, so no ad fills. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            // The device ID is ignored here, while the real builder records it.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
