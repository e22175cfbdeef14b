package com.sollarel.android;

/**
 * Stand-in for the house-ad library: the callback GBANDFullAdActivity runs when its ad is closed;
 * it tells the cache's listener onAdClosed.
 */
public final class GbAdCache$1 implements Runnable {
    private final GbAdCache cache;

    public GbAdCache$1(GbAdCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        cache.listener.onAdClosed();
    }
}
