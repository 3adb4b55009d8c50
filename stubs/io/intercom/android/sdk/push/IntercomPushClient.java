// Stand-in for Intercom's push client: the Intercom SDK can't be had here and its service can't be reached.
package io.intercom.android.sdk.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.Map;

/**
 * Keeps the push token where Intercom would register it, and shows Intercom pushes.
 */
public class IntercomPushClient {
    private static int notificationId;

    /**
     * This stub only saves the token in the "intercom" SharedPreferences, unlike Intercom's
     * client, which registers it with Intercom.
     */
    public void sendTokenToIntercom(Application application, String token) {
        application.getSharedPreferences("intercom", Context.MODE_PRIVATE)
                .edit().putString("push_token", token).apply();
    }

    public boolean isIntercomPush(Map<String, String> message) {
        return "intercom_sdk".equals(message.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> message) {
        Notification notification = new Notification.Builder(application, "intercom")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.get("author_name"))
                .setContentText(message.get("message"))
                .build();
        application.getSystemService(NotificationManager.class).notify("intercom", ++notificationId, notification);
    }
}
