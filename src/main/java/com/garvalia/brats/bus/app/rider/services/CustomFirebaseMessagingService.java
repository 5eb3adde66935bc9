/*
 * Turns each incoming Firebase message into a system notification that opens AnnouncementActivity.
 * Title and body come from the notification payload when there is one, and otherwise from the
 * "title" and "body" data keys. The title is also passed to the activity as the
 * target_announcement extra. The notification goes on the channel named by the
 * announcement_channel_id string, and on Android 8.0 and later that channel is created first.
 */
package com.garvalia.brats.bus.app.rider.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.activity.AnnouncementActivity;

public class CustomFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("ContentValues", "From: " + remoteMessage.getFrom());

        super.onMessageReceived(remoteMessage);

        final String title;
        // With no notification payload and no "title" data key, get returns null and title stays
        // null; the body follows the same rule.
        if(remoteMessage.getNotification() != null){
            title = remoteMessage.getNotification().getTitle();
        }else{
            title = remoteMessage.getData().get("title");
        }

        final String messageBody;
        if(remoteMessage.getNotification() != null){
            messageBody = remoteMessage.getNotification().getBody();
        }else{
            messageBody = remoteMessage.getData().get("body");
        }


        Intent intent = new Intent(this, AnnouncementActivity.class);
        intent.putExtra("target_announcement",title);
        // Clears any activities above an existing AnnouncementActivity in the task rather than
        // stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every message reuse one PendingIntent and
        // replace its extras, so any notification opens with the latest title.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        String channelId = getString(R.string.announcement_channel_id);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.status_bar_icon)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel's id doubles as its name. Creating a channel with an id that already
            // exists adds no second channel, so repeating this on every message keeps just one.
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelId,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each new notification replace the one before it.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
