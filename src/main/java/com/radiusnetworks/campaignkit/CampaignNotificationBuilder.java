/*
 * Presents one campaign to the user, choosing the form by app state. While MyLifecycleHandler
 * reports the app in the foreground it opens an AlertDialog; otherwise it posts a system
 * notification. Callers construct it with a context and a campaign, optionally chain
 * setOnClickActivity, setLargeIcon and setSmallIcon, then call show. Both paths start the click
 * activity with the campaign id in the extras plus a flag naming which path launched it. Without a
 * click activity, neither the dialog's OK button nor a tap on the notification opens anything.
 */
package com.radiusnetworks.campaignkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.radiusnetworks.campaignkit.tools.MyLifecycleHandler;

public class CampaignNotificationBuilder {
    Context _context;
    Bitmap _largeIcon;
    int _smallIcon = -1;
    Campaign _campaign;
    Class<?> _onClickActivity;

    public CampaignNotificationBuilder(Context context, Campaign campaign) {
        _context = context;
        _campaign = campaign;
    }

    /**
     * The foreground state is read again on every call, so the same builder can produce a dialog
     * once and a notification later.
     */
    public void show() {
        Log.d("CampaignNotificationBuilder", "show. " + (MyLifecycleHandler.isApplicationInForeground() ? "sendAlert" : "sendNotification"));
        if (MyLifecycleHandler.isApplicationInForeground()) {
            sendAlert();
        } else {
            sendNotification();
        }
    }

    /**
     * Each setter returns this so calls chain before show.
     */
    public CampaignNotificationBuilder setOnClickActivity(Class<?> activity) {
        _onClickActivity = activity;
        return this;
    }

    public CampaignNotificationBuilder setLargeIcon(Bitmap largeIcon) {
        _largeIcon = largeIcon;
        return this;
    }

    public CampaignNotificationBuilder setSmallIcon(int smallIcon) {
        _smallIcon = smallIcon;
        return this;
    }

    /**
     * The context is cast to Activity to post onto its UI thread, so this path needs an Activity
     * context; any other Context type throws ClassCastException here.
     */
    private void sendAlert() {
        if (_context != null) {
            ((Activity)_context).runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(_context);
                    builder.setTitle(_campaign.getTitle());
                    builder.setMessage(_campaign.getMessage());
                    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            // Without a click activity the intent has no target, and the guard
                            // before startActivity then skips launching it.
                            if (_onClickActivity != null) {
                                intent.setClass(_context, _onClickActivity);
                            }
                            if (_campaign != null) {
                                Bundle b = new Bundle();
                                b.putString("campaignId", _campaign.getId());
                                // isStartingFromAlert lets the started activity tell this launch
                                // apart from the notification path, which sets
                                // isStartingFromPushNotification instead.
                                b.putBoolean("isStartingFromAlert", true);
                                intent.putExtras(b);
                            }
                            else {
                                Log.w("CampaignNotificationBuilder", "campaign == null");
                            }


                            // SINGLE_TOP reuses the click activity if it is already on top,
                            // delivering the extras through onNewIntent instead of creating a
                            // second copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            if (_onClickActivity != null) {
                                _context.startActivity(intent);
                            }
                        }
                    });
                    builder.show();
                }
            });
        }
    }

    private void sendNotification() {
        // The message is used as the ticker, the collapsed text and the BigTextStyle text, so long
        // messages can be read in full when the notification is expanded.
        String notificationText = _campaign.getMessage();
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(_context)
                        .setTicker(notificationText)
                        .setContentTitle(_campaign.getTitle())
                        .setContentText(notificationText)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText));

        // -1 means the small icon is unset, in which case the application icon is used. The large
        // icon is applied whenever one was given.
        if (_smallIcon != -1) {
            mBuilder.setSmallIcon(_smallIcon);
        }
        else {
            mBuilder.setSmallIcon(_context.getApplicationInfo().icon);
        }
        if (_largeIcon != null) {
            mBuilder.setLargeIcon(_largeIcon);
        }

        // Only when all three values are present does a tap open anything. Otherwise the three
        // values are logged and the notification has no content intent.
        if ((_onClickActivity != null) && (_context != null) && (_campaign != null)) {
            Intent resultIntent = new Intent(_context, _onClickActivity);
            Bundle b = new Bundle();
            b.putString("campaignId", _campaign.getId());
            b.putBoolean("isStartingFromPushNotification", true);
            resultIntent.putExtras(b);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // The stack builder object will contain an artificial back stack for the
            // started Activity.
            // This ensures that navigating backward from the Activity leads out of your app to the Home screen.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(_context);
            // Adds the back stack for the Intent (but not the Intent itself)
            stackBuilder.addParentStack(_onClickActivity);
            // Adds the Intent that starts the Activity to the top of the stack
            stackBuilder.addNextIntent(resultIntent);
            // The campaign's numeric id is the request code, so each campaign gets its own
            // PendingIntent and FLAG_UPDATE_CURRENT only refreshes that campaign's extras.
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            _campaign.getIdAsInt(),
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
            mBuilder.setContentIntent(resultPendingIntent);
        }
        else {
            Log.i("CampaignNotificationBuilder", "_onClickActivity == " + _onClickActivity);
            Log.i("CampaignNotificationBuilder", "_context == " + _context);
            Log.i("CampaignNotificationBuilder", "_campaign == " + _campaign);
        }


        // Gets an instance of the NotificationManager service
        NotificationManager mNotificationManager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Auto-cancel removes the notification once the user taps it.
        mBuilder.setAutoCancel(true);

        Notification notification = mBuilder.build();
        // defaults and flags are OR-ed so these bits add to whatever build() already set rather
        // than replacing it.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        // Opaque green LED, blinking 300 ms on and 1000 ms off.
        notification.ledARGB = 0xff00ff00;
        notification.ledOnMS = 300;
        notification.ledOffMS = 1000;

        // The campaign's numeric id is also the notification id, so showing the same campaign
        // again replaces its earlier notification instead of adding a second one.
        mNotificationManager.notify(_campaign.getIdAsInt(), notification);

    }
}
