/*
 * Receives Firebase push events and divides them between Intercom and the React Native
 * push-notification listener it extends. A refreshed token goes to both, Intercom first. Each
 * incoming message goes to Intercom when its data payload is recognised as an Intercom push, and
 * otherwise to the inherited handler.
 */
package fm.alpe.app;

import android.util.Log;

import com.dieam.reactnativepushnotification.modules.RNPushNotificationListenerService;
import com.google.firebase.messaging.RemoteMessage;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.util.Map;

public class PushNotificationService extends RNPushNotificationListenerService {

    private static final String TAG = "PushNotificationService";

    private final IntercomPushClient intercomPushClient = new IntercomPushClient();

    @Override
    public void onNewToken(String refreshedToken) {
        intercomPushClient.sendTokenToIntercom(getApplication(), refreshedToken);
        super.onNewToken(refreshedToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> message = remoteMessage.getData();
        Log.d(TAG, "Hi I received a push message: " + message.toString());

        // Exactly one branch handles each message, so Intercom pushes never reach the React Native
        // listener.
        if (intercomPushClient.isIntercomPush(message)) {
            Log.d(TAG, "The message is from Intercom.");
            intercomPushClient.handlePush(getApplication(), message);
        } else {
            Log.d(TAG, "The message is from Firebase.");
            super.onMessageReceived(remoteMessage);
        }
    }
}
