/*
 * Lists every call the shared game code makes outward to its host, so one game runs on the desktop
 * with DefaultBridge and on Android with the launcher's bridge. Prefs and Game both take the
 * bridge when they are built.
 */
package net.gk.suudior.racang.muuntuin.clamb.platform;

import com.gamelib.ads.AdInfo;
import com.gamelib.ads.AdType;
import com.gamelib.core.Prefs;

/**
 * What the game asks of the platform it runs on: ads, store links, reports, sharing, reminders
 * and sound.
 */
public interface AdsBridge {
    void sendReferralStats();

    void showFullscreenAd();

    void exitGame();

    void unmute();

    void setMuted(boolean muted);

    boolean openGameStore(AdType.Kind kind, AdInfo ad);

    void reportAdServed(AdType.Kind kind, String name);

    void reportAdClicked(AdType.Kind kind, AdInfo ad);

    void reportAdFailed(AdType.Kind kind, String name);

    /**
     * PromotionTest answers this from its installed set, and that answer decides how many balls
     * BallScreen shows.
     */
    boolean isPackageInstalled(String packageName);

    void logMessage(String s);

    boolean openRateApp();

    boolean likeOnFacebook();

    void hideBanner();

    void manageBannerVisibility(boolean visible, String place);

    /**
     * The counter goes to the host unchanged; AndroidLauncherTest shows different values picking
     * different ad networks.
     */
    void showInterstitial(int counter);

    void showRewardedVideo();

    boolean shareScore(Prefs.SocialNetwork type, String folderName, String filename, String distance, String mode, String bestTime);

    void scheduleNotification(int notificationId, String notificationType, int scoreRequired, long userScore);

    void scheduleNotificationRange(int notificationId, String notificationType, long minDelay, long maxDelay);

    void cancelNotifications();

    void setMutedOnUi(boolean muted);
}
