package dralatec.phototovideomaker.myphoto.moviemaker.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import dralatec.phototovideomaker.myphoto.moviemaker.R;

/**
 * Receives the alarm AnimationActivity1 schedules on export and shows a notification with the
 * alarm's "title"; its "id" is the notification id, so each alarm has its own notification.
 */
public class MyReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String appName = context.getString(R.string.app_name);
        // From API 26 a notification is shown only through a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(appName)
                .setAutoCancel(true);
        manager.notify(intent.getIntExtra("id", 0), builder.build());
    }
}
