package mcdonalds.core.lib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import mcdonalds.core.R;
import mcdonalds.core.start.activity.HomeWrapperActivity;

public class McdonaldsNotificationBuilder {
    /**
     * Generate a new notification based on message, title and a path
     *
     * @param context
     * @param message
     * @param title
     * @param path
     * @param trackingId
     * @param notId
     */
    public static void generateNotification(Context context, String message, String title, String path, String trackingId ,int notId) {


        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setContentTitle(title).setContentText(message);
        // From Lollipop the system draws the small icon as a silhouette. So a dedicated
        // notification icon is used there, and the launcher icon becomes the large icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
            mBuilder.setSmallIcon(R.drawable.ic_notification);
        } else {
            mBuilder.setSmallIcon(R.drawable.ic_launcher);
        }


        // Big text style shows the whole message when expanded instead of one truncated line.
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(message);
        mBuilder.setStyle(bigText);

        // Back stack for the intent opened from the notification
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With a path, the launch intent sits beneath the HomeWrapperActivity intent so Back
        // returns to the app's main screen, and only the top intent carries the extras. Without a
        // path, the launch intent carries them itself.
        if (!TextUtils.isEmpty(path)) {


            stackBuilder.addNextIntent(mainIntent);
            Intent intent = HomeWrapperActivity.newIntent(context, path);
            intent.putExtra("key_opened_from_gcm_message", true);
            intent.putExtra("key_notification_tracking_id", trackingId);
            stackBuilder.addNextIntent(intent);

        } else {


            mainIntent.putExtra("key_opened_from_gcm_message", true);
            mainIntent.putExtra("key_notification_tracking_id", trackingId);
            stackBuilder.addNextIntent(mainIntent);

        }


        // Request code notId with FLAG_UPDATE_CURRENT gives each notification id its own
        // PendingIntent, whose extras are replaced when that id is posted again.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(notId, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        // Sound plays only when notId is first posted; updates to the same id stay silent.
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setAutoCancel(true);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // notId allows you to update the notification later on.
        mNotificationManager.notify(notId, mBuilder.build());
    }
}
