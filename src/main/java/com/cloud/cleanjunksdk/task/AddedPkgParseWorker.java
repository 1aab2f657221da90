/*
 * Does the job that CleanSDK's receiver enqueues on Android 12 and later in place of the
 * foreground service. It posts a notification on the same "clean_id" channel and with the same id
 * that the service uses, then reports success.
 */
package com.cloud.cleanjunksdk.task;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class AddedPkgParseWorker extends Worker {
    public AddedPkgParseWorker(
            Context context,
            WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        Context context = getApplicationContext();

        // Runs with no version check; if a channel with this id already exists, Android keeps one
        // channel and only updates it rather than adding another.
        NotificationChannel channel = new NotificationChannel("clean_id", "clean Service", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("clean Service");
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "clean_id")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // Id 101 equals the service's foreground id, so this notification replaces any
        // notification still shown under that id.
        notificationManagerCompat.notify(101, builder.build());

        // Always returns success, so WorkManager never retries this request.
        return Result.success();
    }
}
