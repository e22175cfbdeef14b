package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK: a load error.
 */
public final class b {
    /** The error message. */
    public final String i;

    b(String message) {
        this.i = message;
    }
}
