/*
 * Runs when one of BoosterManager's alarms fires: it reads the id, title and text extras and posts
 * them as a notification that clears itself when tapped and opens AndroidLauncher.
 */
package net.gk.suudior.racang.muuntuin.clamb.booster;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import net.gk.suudior.racang.muuntuin.clamb.AndroidLauncher;

/**
 * Posts a reminder scheduled by BoosterManager as a notification; tapping it opens the game.
 */
public final class BoosterReceiver extends BroadcastReceiver {
    static final String EXTRA_ID = "id";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_TEXT = "text";
    static final String CHANNEL_ID = "reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android O a notification needs a channel; creating the same channel id again on
        // each broadcast leaves the existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Request code 0 is shared by every reminder, so all of them open the same launcher
        // intent.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, AndroidLauncher.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(android.R.drawable.star_on)
                .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
                .setContentText(intent.getStringExtra(EXTRA_TEXT))
                .setContentIntent(open)
                .setAutoCancel(true);
        // The alarm's id becomes the notification id, so a later reminder with the same id
        // replaces one still on screen; a missing extra falls back to 0.
        manager.notify(intent.getIntExtra(EXTRA_ID, 0), builder.build());
    }
}
