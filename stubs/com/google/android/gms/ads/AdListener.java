package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: the banner listener.
 */
public abstract class AdListener {
    /**
     * Only this callback is declared here; the SDK's listener also has onAdLoaded and onAdOpened.
     */
    public void onAdFailedToLoad(int errorCode) {
    }
}
