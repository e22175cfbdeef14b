package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony SDK: the reward listener.
 */
public interface AdColonyV4VCListener {
    void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}
