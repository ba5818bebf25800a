/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): the banner sizes.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
