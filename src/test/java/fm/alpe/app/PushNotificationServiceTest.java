/*
 * Checks that PushNotificationService sends each push to exactly one of the Intercom and
 * react-native-push-notification handlers and hands a new token to both, using the stubs'
 * notifications and SharedPreferences files as evidence.
 */
package fm.alpe.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationServiceTest {
    private final PushNotificationService service = Robolectric.setupService(PushNotificationService.class);

    /**
     * Every message carries both author_name and title, so the single notification's title tells
     * which handler showed it: Intercom titles by author_name, the other by title.
     */
    private String onlyTitle(String receiver) {
        Bundle data = new Bundle();
        data.putString("receiver", receiver);
        data.putString("author_name", "Intercom");
        data.putString("title", "Firebase");
        service.onMessageReceived(new RemoteMessage(data));
        List<Notification> shown = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0).extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void eachPushGoesToOneSide() {
        assertEquals("Intercom", onlyTitle("intercom_sdk"));
        // Clears the first notification so the count of one holds for the second push.
        service.getSystemService(NotificationManager.class).cancelAll();
        assertEquals("Firebase", onlyTitle("other"));
    }

    @Test
    public void newTokenReachesBoth() {
        service.onNewToken("t");
        assertEquals("t", service.getSharedPreferences("intercom", 0).getString("push_token", null));
        assertEquals("t", service.getSharedPreferences("RNPushNotification", 0).getString("token", null));
    }
}
