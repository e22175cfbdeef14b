package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: banner sizes.
 */
public final class AdSize {
    /**
     * These sizes carry no width or height, unlike the SDK's, which report both.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();
}
