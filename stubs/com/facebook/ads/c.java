package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK: the native ad listener.
 */
public interface c {
    /** The ad has loaded. */
    void a(a_2 ad);

    /** The ad failed to load. */
    void a(b error);

    /** The ad was clicked. */
    void a();
}
