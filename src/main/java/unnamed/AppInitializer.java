/*
 * Two-step start-up: init(context, config) must run first, because it stores the app key that
 * init(application) later passes to the ad SDK. The first step also builds and posts one
 * notification that cancels itself when tapped and opens config.target. On API 26 and up it first
 * creates a channel, since builders there need a channel id.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

/**
 * App start: init(context, config) posts the start notification and keeps the app key;
 * init(application) then readies the ad SDK with that key and creates the AdManager.
 */
public class AppInitializer {
    public static final int NOTIFICATION_ID = 1;

    /**
     * Null until init(context, config) has run.
     */
    public static String appKey;

    public static void init(Context context, NotificationConfig config) {
        appKey = config.appKey;
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The package name as channel id gives one channel per app; creating a channel that
        // already exists again only updates its name.
        String channelId = context.getPackageName();
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(
                    channelId, config.title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }

        Intent intent = new Intent(context, config.target);
        // Started from outside an activity, so it needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT lets a later call replace the extras of the existing pending intent
        // with request code 0; FLAG_IMMUTABLE only exists from API 23, hence the check.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, flags);

        builder.setContentTitle(config.title)
                .setContentText(config.contentText)
                .setSmallIcon(config.smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), config.largeIcon))
                .setTicker(config.ticker)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // With a fixed id, a second call replaces the earlier notification instead of adding
        // another.
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public static void init(Application application) {
        AdSdk.getInstance().init(application, appKey);
        AdManager.getInstance();
    }
}
