package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony SDK: a rewarded video. show() plays nothing and at once gives each
 * listener a reward, successful only if the zone is active.
 */
public final class AdColonyV4VCAd {
    private final String zoneId;

    public AdColonyV4VCAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public void show() {
        AdColonyV4VCReward reward = new AdColonyV4VCReward(AdColony.zones.contains(zoneId));
        for (AdColonyV4VCListener listener : AdColony.listeners) {
            listener.onAdColonyV4VCReward(reward);
        }
    }
}
