package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK: a load error.
 */
public final class AdError {
    /**
     * No error code is kept, unlike the SDK's AdError, which also has getErrorCode.
     */
    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
