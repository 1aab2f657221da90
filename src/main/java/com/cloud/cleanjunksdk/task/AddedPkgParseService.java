/*
 * Runs the background service that CleanSDK's install receiver starts on Android versions below
 * 12, one intent at a time on the IntentService worker thread. For each intent it first puts the
 * service in the foreground under a minimal, ongoing notification. It then reads the package
 * extras the receiver attached.
 */
package com.cloud.cleanjunksdk.task;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.HashMap;

public class AddedPkgParseService extends IntentService {

    public AddedPkgParseService() {
        super("IntentService");
    }

    static HashMap<String, String> packageCache = new HashMap<>();

    @Override
    protected void onHandleIntent(Intent intent) {
        String id = "";
        // Notification channels exist only from Android 8.0. Below that the id stays empty, and
        // NotificationCompat ignores the channel id there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            id = "clean_id";
            NotificationChannel notificationChannel = new NotificationChannel(id, "clean Service", NotificationManager.IMPORTANCE_NONE);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = new NotificationCompat.Builder(AddedPkgParseService.this, id)
                .setSmallIcon(getApplicationInfo().icon)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
        // On Android 8.0 to 11 CleanSDK starts this service with startForegroundService, which
        // requires this startForeground call soon after. Id 101 is also the id the worker posts
        // under.
        startForeground(101, notification);

        // The "package_name" key matches the extra set in CleanSDK's receiver.
        String pkgName = intent.getStringExtra("package_name");
        String appName = intent.getStringExtra("app_name");

        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }
}
