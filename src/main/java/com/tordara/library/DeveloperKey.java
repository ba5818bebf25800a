/*
 * Fixed ad identifiers; the activities fall back on Mobile_ADS and ADS_BANNER when the database
 * root lacks them or its read is cancelled.
 */
package com.tordara.library;

public class DeveloperKey {
    public static final boolean APP_UPLOAD = true;
    public static final String Mobile_ADS = "YOUR_ADMOB_APP_ID";
    public static final String ADS_BANNER = "YOUR_BANNER_AD_UNIT_ID";
    public static final String ADS_SCREEN = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String ADS_EXIT = "YOUR_EXIT_AD_UNIT_ID";

}
