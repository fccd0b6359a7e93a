/*
 * Turns incoming Firebase data messages into system notifications that open MainActivity, and
 * saves each newly issued device token to preferences under "deviceToken". A message flows from
 * onMessageReceived through getData, which pulls out the text and an optional numeric type, and
 * then through handleNotification to sendNotification. sendNotification builds the launch intent
 * and the notification, registers the channel and posts it. The channelId field is shared state:
 * onMessageReceived assigns it before anything else runs, because both the notification builder
 * and the channel registration read it.
 */
package com.obvanor.quikchik.fragments.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.activity.MainActivity;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final String CHANNEL_ONE_NAME = "Orders";
    /**
     * Holds the channel id used for both the builder and the channel; it is reassigned from the
     * app name on every received message.
     */
    String channelId = "";

    /**
     * Called when a new token is generated; stores it in the preferences.
     *
     * @param token token
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        PrefHelper.getInstance().setString("deviceToken", token);
    }

    /**
     * On API 26 and later a notification is only shown if its channel is registered. This reads
     * channelId, so it must run after onMessageReceived has set it. Registering the same id again
     * does not add a second channel.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The channel id is set first because everything reached from getData builds on it.
        channelId = getString(R.string.app_name);
        // Call helper method
        if (remoteMessage != null) {
            getData(remoteMessage);
        }
    }

    private void getData(RemoteMessage remoteMessage){
        // Data messages without the MESSAGE key produce no notification at all.
        if (remoteMessage.getData() != null) {
            Map<String, String> mapData = remoteMessage.getData();
            if(mapData.containsKey(BaseConstants.MESSAGE)){
                String strMsg;
                // Type stays 0 when the message carries no NOTIFICATION_TYPE key.
                int type = 0;
                strMsg = mapData.get(BaseConstants.MESSAGE);
                if(mapData.containsKey(BaseConstants.NOTIFICATION_TYPE)) {
                    // A non-numeric type makes parseInt throw NumberFormatException, and nothing
                    // in this class catches it.
                    type = Integer.parseInt(mapData.get(BaseConstants.NOTIFICATION_TYPE));
                }
                handleNotification(strMsg,type);
            }
        }
    }
    /**
     * Create and show a simple notification with data received.
     */
    private void handleNotification(String strMsg, int type) {
        sendNotification(strMsg,type);
    }

    private void sendNotification(String strMsg, int type) {

        // nextInt(5000) yields a value from 0 to 4999. Extras are not compared when pending
        // intents are matched, so a fresh request code keeps each notification's message apart. An
        // equal draw can reuse an existing pending intent.
        int requestCode = new Random().nextInt(5000);

        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK lets this service context start an activity. Combined with CLEAR_TASK, it
        // replaces any activities already in the app's task with a fresh MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("notification_type", type);
        intent.putExtra("notification_msg", strMsg);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ONE_SHOT lets this pending intent fire only once, so a second tap on the same
        // notification does nothing.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode,
                intent, PendingIntent.FLAG_ONE_SHOT);

        // Priority takes effect on devices before API 26, and channel importance takes effect from
        // 26 on; both are set high. BigTextStyle lets long messages expand beyond one line.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(strMsg)
                .setTicker(getString(R.string.app_name))
                .setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent).setPriority(NotificationCompat.PRIORITY_HIGH)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(strMsg)
                        .setBigContentTitle(getString(R.string.app_name)));
        // The channel is registered here, before notify, so it exists when the notification is
        // posted.
        createNotificationChannel();

        // the random request code doubles as the notification id
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(requestCode, notificationBuilder.build());
    }
}
