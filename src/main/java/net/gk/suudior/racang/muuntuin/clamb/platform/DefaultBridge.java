/*
 * Implements the bridge for hosts without ads by turning every call into a libGDX log line under
 * the tag Bridge. Every boolean method returns false, so callers behave as if the store, the
 * rating page, sharing or the install check did nothing. Only exitGame does more than log.
 */
package net.gk.suudior.racang.muuntuin.clamb.platform;

import com.badlogic.gdx.Gdx;
import com.gamelib.ads.AdInfo;
import com.gamelib.ads.AdType;
import com.gamelib.core.Prefs;

/**
 * The bridge where no platform gives ads (the desktop): every call is logged and nothing is shown.
 */
public final class DefaultBridge implements AdsBridge {
    private static final String TAG = "Bridge";

    /**
     * Returns false so that the boolean methods can log and give their answer in one expression.
     */
    private static boolean log(String s) {
        Gdx.app.log(TAG, s);
        return false;
    }

    @Override public void sendReferralStats() { log("sendReferralStats"); }
    @Override public void showFullscreenAd() { log("showFullscreenAd"); }
    /**
     * The only call here with an effect: after logging, Gdx.app.exit asks libGDX to close the
     * application.
     */
    @Override public void exitGame() { log("exitGame"); Gdx.app.exit(); }
    @Override public void unmute() { log("unmute"); }
    @Override public void setMuted(boolean muted) { log("setMuted " + muted); }
    /**
     * ad must not be null here, because its packageName is read for the log line; the same holds
     * for reportAdClicked.
     */
    @Override public boolean openGameStore(AdType.Kind kind, AdInfo ad) { return log("openGameStore " + ad.packageName); }
    @Override public void reportAdServed(AdType.Kind kind, String name) { log(kind + " AdServed " + name); }
    @Override public void reportAdClicked(AdType.Kind kind, AdInfo ad) { log(kind + " AdClicked " + ad.packageName); }
    @Override public void reportAdFailed(AdType.Kind kind, String name) { log(kind + " AdFailed " + name); }
    /**
     * Always false, so on this host every game counts as not installed.
     */
    @Override public boolean isPackageInstalled(String packageName) { return log("isPackageInstalled " + packageName); }
    @Override public void logMessage(String s) { log(s); }
    @Override public boolean openRateApp() { return log("openRateApp"); }
    @Override public boolean likeOnFacebook() { return log("likeOnFacebook"); }
    @Override public void hideBanner() { log("hideBanner"); }
    @Override public void manageBannerVisibility(boolean visible, String place) { log("manageBannerVisibility " + visible + " " + place); }
    @Override public void showInterstitial(int counter) { log("showInterstitial " + counter); }
    @Override public void showRewardedVideo() { log("showRewardedVideo"); }
    @Override public boolean shareScore(Prefs.SocialNetwork type, String folderName, String filename, String distance, String mode, String bestTime) { return log("shareScore " + type); }
    /**
     * Only the id is logged; no alarm is set, so nothing ever fires.
     */
    @Override public void scheduleNotification(int notificationId, String notificationType, int scoreRequired, long userScore) { log("scheduleNotification " + notificationId); }
    @Override public void scheduleNotificationRange(int notificationId, String notificationType, long minDelay, long maxDelay) { log("scheduleNotificationRange " + notificationId); }
    @Override public void cancelNotifications() { log("cancelNotifications"); }
    @Override public void setMutedOnUi(boolean muted) { log("setMutedOnUi " + muted); }
}
