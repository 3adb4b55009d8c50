// Stand-in for react-native-push-notification's service, which needs a running React Native instance.
package com.dieam.reactnativepushnotification.modules;

import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Keeps the token where the library would hand it to JavaScript, and shows each message.
 */
public class RNPushNotificationListenerService extends FirebaseMessagingService {
    private static int notificationId;

    @Override
    public void onNewToken(String token) {
        getSharedPreferences("RNPushNotification", MODE_PRIVATE).edit().putString("token", token).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Notification notification = new Notification.Builder(this, "rn-push-notification")
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("message"))
                .build();
        getSystemService(NotificationManager.class).notify("RNPushNotification", ++notificationId, notification);
    }
}
