package com.google.android.gms.plus;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Google+ +1 button: an empty view that keeps the URL it is given.
 */
public class PlusOneButton extends View {
    /** The URL from the last initialize call. */
    public String url;

    public PlusOneButton(Context context) {
        super(context);
    }

    /**
     * The request code is ignored; the SDK's button uses it when it starts the +1 activity.
     */
    public void initialize(String url, int activityRequestCode) {
        this.url = url;
    }
}
