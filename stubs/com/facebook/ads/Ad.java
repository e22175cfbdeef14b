package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK: an ad. Nothing is loaded over the network.
 */
public interface Ad {
}
