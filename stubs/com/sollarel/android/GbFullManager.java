package com.sollarel.android;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the house-ad library: the full-screen house-ad manager, with no network. It
 * starts with one house ad cached (the game code is not used). show() opens the cached ad once in
 * GBANDFullAdActivity; with no cache it reports onAdFailedToLoad. The cache's listener passes
 * each call on to the manager's current listener.
 */
public final class GbFullManager {
    public final Context context;
    public final GbAdCache adCache;
    /** Receives the house-ad events; may be replaced at any time. */
    public Listener listener;

    public GbFullManager(Context context, String gameCode) {
        this.context = context;
        this.adCache = new GbAdCache(new Listener() {
            @Override
            public void onAdClosed() {
                if (listener != null) listener.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad() {
                if (listener != null) listener.onAdFailedToLoad();
            }
        });
    }

    public void show() {
        if (adCache.hasCache) {
            GBANDFullAdActivity.setAd(adCache.ad, new GbAdCache$1(adCache));
            adCache.hasCache = false;
            context.startActivity(new Intent(context, GBANDFullAdActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            GbAdCache.log("No Cache Available");
            adCache.listener.onAdFailedToLoad();
        }
    }

    public interface Listener {
        void onAdClosed();

        void onAdLoaded();

        void onAdFailedToLoad();
    }
}
