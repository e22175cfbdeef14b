/*
 * Maps each social network to a fixed app package and asks the PackageManager whether that package
 * is installed. It can also launch a view intent for a page URI.
 */
package net.gk.suudior.racang.muuntuin.clamb;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.gamelib.core.Prefs;

/**
 * Tells which social apps are installed and opens a page in the Facebook app.
 */
public final class SocialAppChecker {
    public final Context context;

    public SocialAppChecker(Context context) {
        this.context = context;
    }

    /**
     * Looks the network's app up by its package, the one shareScore sends to.
     */
    public boolean isAppInstalled(Prefs.SocialNetwork network) {
        String packageName;
        switch (network) {
            case FACEBOOK: packageName = "com.facebook.katana"; break;
            case MESSENGER: packageName = "com.facebook.orca"; break;
            case TWITTER: packageName = "com.twitter.android"; break;
            case GMAIL: packageName = "com.google.android.gm"; break;
            case GOOGLE_PLUS: packageName = "com.google.android.apps.plus"; break;
            // Any network not listed above, which here is WHATS_APP, falls to the default package.
            default: packageName = "com.whatsapp"; break;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // the catch turns that into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the page with this id in the Facebook app, which must be installed.
     */
    public void openFacebookPage(String id) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + id));
        // NEW_TASK lets the context start the activity even when the context is not itself an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
