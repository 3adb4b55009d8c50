/*
 * Runs the app's push and survey path end to end under Robolectric and prints the results instead
 * of asserting. Two pushes go through PushNotificationService and each shown title is printed.
 * Then a TeldaRoModule on the same application is configured, tracks an event and presents a
 * survey in a resumed FragmentActivity.
 */
package fm.alpe.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.BridgeReactContext;
import com.google.firebase.messaging.RemoteMessage;
import com.teldaro.reactnative.TeldaRoModule;
import com.teldaro.reactnative.TeldaRoPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the part of FCM and of React Native's JavaScript, and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

    @Test
    public void run() {
        PushNotificationService service = Robolectric.setupService(PushNotificationService.class);
        // As the service test checks, intercom_sdk gives a notification titled by author_name and
        // other one titled by title, so this prints "Intercom: Ada replied" and "Firebase: new
        // episode".
        for (String receiver : new String[] {"intercom_sdk", "other"}) {
            Bundle data = new Bundle();
            data.putString("receiver", receiver);
            data.putString("author_name", "Intercom: Ada replied");
            data.putString("title", "Firebase: new episode");
            service.onMessageReceived(new RemoteMessage(data));
        }
        for (Notification n : shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println("Notification: " + n.extras.getString(Notification.EXTRA_TITLE));
        }

        BridgeReactContext context = new BridgeReactContext(service.getApplication());
        TeldaRoModule module = (TeldaRoModule) new TeldaRoPackage().createNativeModules(context).get(0);
        // A FragmentActivity must be resumed first; with a plain Activity presentSurvey shows
        // nothing.
        context.onHostResume(Robolectric.setupActivity(FragmentActivity.class));
        module.configure("example-token");
        System.out.println("Visitor identifier: " + module.visitorIdentifier());
        module.track("episode_played", state -> System.out.println("Survey state: " + state[0]));
        module.presentSurvey();
    }
}
