/*
 * Posts a notification through a builder and manager held in static fields, both rebuilt from the
 * application instance on every show, so each show builds first and then posts. Every notification
 * uses the same id, so a new one replaces the one before; the overload taking an intent makes
 * tapping the notification start that activity.
 */
package cn.talvirix.sse309.ishow.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import cn.talvirix.sse309.ishow.appconfig.AppData;

public class NotificationHelper {

    private static NotificationManager notificationManager;

    private static NotificationCompat.Builder builder;

    private static void buildNotification(String title, String content, String info, int pic) {
        builder = new NotificationCompat.Builder(AppData.getInstance());
        notificationManager = (NotificationManager) AppData.getInstance().getApplicationContext().getSystemService(AppData.getInstance().getApplicationContext().NOTIFICATION_SERVICE);

        // Auto-cancel removes the notification when tapped, and since it is not ongoing the user
        // can also swipe it away.
        builder.setContentTitle(title)
                .setContentText(content)
                .setTicker(info)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setSmallIcon(pic);
    }


    public static void show(String title, String content, String info, int pic, Intent intent) {

        buildNotification(title, content, info, pic);

        // A null intent leaves the notification without a tap action.
        if (null != intent) {
            builder.setContentIntent(createPendingIntent(intent));
        }

        notificationManager.notify(10010, builder.build());
    }

    public static void show(String title, String content, String info, int pic) {

        buildNotification(title, content, info, pic);
        notificationManager.notify(10010, builder.build());
    }

    private static PendingIntent createPendingIntent(Intent intent) {
        return PendingIntent.getActivity(AppData.getInstance(), 1, intent, 8);
    }
}
