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

        builder.a(title)
                .b(content)
                .e(info)
                .a(System.currentTimeMillis())
                .d(0)
                .e(true)
                .c(false)
                .c(2)
                .a(pic);
    }


    public static void show(String title, String content, String info, int pic, Intent intent) {

        buildNotification(title, content, info, pic);

        if (null != intent) {
            builder.a(createPendingIntent(intent));
        }

        notificationManager.notify(10010, builder.c());
    }

    public static void show(String title, String content, String info, int pic) {

        buildNotification(title, content, info, pic);
        notificationManager.notify(10010, builder.c());
    }

    private static PendingIntent createPendingIntent(Intent intent) {
        PendingIntent pintent = PendingIntent.getActivity(AppData.getInstance(), 1, intent, 8);
        return pintent;
    }
}
