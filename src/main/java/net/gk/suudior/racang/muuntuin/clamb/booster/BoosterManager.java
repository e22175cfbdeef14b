/*
 * Turns game requests into one-shot wake-up alarms that broadcast to BoosterReceiver, with the id,
 * title and text carried in the intent extras. Both public scheduling methods work out the text
 * and the delay, then pass them to the private schedule helper. That helper wraps the intent in a
 * broadcast PendingIntent keyed by id and sets the alarm. The returned PendingIntent is stored in
 * Schedule so it can later be handed to cancel; each field keeps only the most recent reminder of
 * its kind.
 */
package net.gk.suudior.racang.muuntuin.clamb.booster;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Random;

/**
 * Schedules reminders with AlarmManager. BoosterReceiver posts each one as a notification when
 * its alarm fires.
 */
public final class BoosterManager {
    /** The score reminder comes a day after it is scheduled. */
    static final long SCORE_REMINDER_DELAY = AlarmManager.INTERVAL_DAY;

    public final Context context;
    public final Schedule schedule = new Schedule();
    /**
     * One generator for the manager's lifetime, used only to pick the delay in
     * scheduleNotificationRange.
     */
    private final Random random = new Random();

    /**
     * The pending intents of the last scheduled reminders, kept so they can be cancelled.
     */
    public static final class Schedule {
        /** The last score reminder (scheduleNotification). */
        public PendingIntent firstNotification;
        /** The last reminder at a random time (scheduleNotificationRange). */
        public PendingIntent secondNotification;
    }

    public BoosterManager(Context context) {
        this.context = context;
    }

    /**
     * Reminds the player, a day later, how far userScore is from scoreRequired. The type is the
     * notification's title; id is the notification's id.
     */
    public void scheduleNotification(int id, String type, int scoreRequired, long userScore) {
        // The gap is worked out in long arithmetic; for example, scoreRequired 100 and userScore
        // 75 give "Only 25 more to reach 100!".
        String text = "Only " + (scoreRequired - userScore) + " more to reach " + scoreRequired + "!";
        schedule.firstNotification = schedule(id, type, text, SCORE_REMINDER_DELAY);
    }

    /**
     * Reminds the player after a random delay between minDelay and maxDelay (ms).
     */
    public void scheduleNotificationRange(int id, String type, long minDelay, long maxDelay) {
        // nextDouble lies in [0, 1), so the delay runs from minDelay up to but not including
        // maxDelay; for example, 1000 and 5000 with a draw of 0.25 give 2000 ms. Equal bounds give
        // exactly minDelay.
        long delay = minDelay + (long) (random.nextDouble() * (maxDelay - minDelay));
        schedule.secondNotification = schedule(id, type, "Come back and climb higher!", delay);
    }

    /**
     * Cancels the reminder of this pending intent; null (nothing scheduled) is skipped.
     */
    public void cancel(PendingIntent pendingIntent) {
        if (pendingIntent != null) {
            alarmManager().cancel(pendingIntent);
        }
    }

    private PendingIntent schedule(int id, String title, String text, long delay) {
        Intent intent = new Intent(context, BoosterReceiver.class);
        intent.putExtra(BoosterReceiver.EXTRA_ID, id);
        intent.putExtra(BoosterReceiver.EXTRA_TITLE, title);
        intent.putExtra(BoosterReceiver.EXTRA_TEXT, text);
        // The request code is id, so scheduling the same id again updates the extras of the
        // existing PendingIntent instead of making a second one, and setting an alarm for that
        // PendingIntent replaces its earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // RTC_WAKEUP measures the trigger time from wall-clock milliseconds and wakes the device
        // when the alarm fires.
        alarmManager().set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntent);
        return pendingIntent;
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
