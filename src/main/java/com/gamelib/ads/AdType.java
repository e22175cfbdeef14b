/*
 * Groups the placement kinds passed with the bridge's ad reports.
 */
package com.gamelib.ads;

public final class AdType {
    /**
     * Where a promotion is shown: among the balls or on the banner.
     */
    public enum Kind {
        BALLS, BANNER
    }
}
