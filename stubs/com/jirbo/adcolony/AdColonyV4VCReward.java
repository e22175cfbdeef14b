package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony SDK: the outcome of a rewarded video.
 */
public final class AdColonyV4VCReward {
    /**
     * No amount or name is kept, unlike the SDK's reward, which has both.
     */
    private final boolean success;

    AdColonyV4VCReward(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
