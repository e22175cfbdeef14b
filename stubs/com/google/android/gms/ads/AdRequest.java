package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: an ad request, which carries nothing.
 */
public final class AdRequest {
    /**
     * This Builder has no setters; the SDK's Builder takes keywords and other request options.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
