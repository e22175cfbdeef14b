package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads SDK: a banner, an empty view with no network. loadAd with
 * an empty or missing unit id fails: the listener set at that time gets onAdFailedToLoad(1) on
 * the main looper. Any other unit id succeeds and reports nothing. The size and the lifecycle
 * calls change nothing.
 */
public class AdView extends View {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * A missing unit id gives a failure callback here; the SDK throws IllegalStateException when
     * the size or unit id is unset.
     */
    public void loadAd(AdRequest request) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (adListener != null) adListener.onAdFailedToLoad(1);
            });
        }
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
