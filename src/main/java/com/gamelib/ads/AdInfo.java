/*
 * Carries a package name to the bridge's store and click calls.
 */
package com.gamelib.ads;

/**
 * One promoted game, as the store knows it.
 */
public final class AdInfo {
    public String packageName;

    public AdInfo(String packageName) {
        this.packageName = packageName;
    }
}
