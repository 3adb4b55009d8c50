/*
 * Drives TeldaRoModule, obtained through TeldaRoPackage as React Native would, against the TeldaRo
 * stub under Robolectric. One test follows the visitor through configure, profile fields and
 * logout by reading the stub's "teldaro" SharedPreferences; the other tracks an event and presents
 * surveys from different resumed activities.
 */
package com.teldaro.reactnative;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.BridgeReactContext;
import com.teldaro.TeldaRo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeldaRoModuleTest {
    private final BridgeReactContext context = new BridgeReactContext(RuntimeEnvironment.getApplication());
    private final TeldaRoModule module = (TeldaRoModule) new TeldaRoPackage().createNativeModules(context).get(0);

    @Before
    public void logout() {
        // TeldaRo.INSTANCE is static, so logging out first keeps visitors and tracked events from
        // carrying over between tests.
        TeldaRo.INSTANCE.logout();
    }

    @Test
    public void visitor() {
        // The unconfigured stub returns null here; the module is expected to turn that into 0 and
        // an empty string.
        assertEquals(0, module.visitorIdentifier());
        assertEquals("", module.visitorIdentifierString());
        module.configure("token");
        int id = module.visitorIdentifier();
        assertNotEquals(0, id);
        // The stub writes visitor_id only when the key is absent, so the id survives this second
        // configure.
        module.configure("token");
        assertEquals(id, module.visitorIdentifier());
        module.setEmailAddress("ada@alpe.fm");
        module.setUserIdentifier("user-1");
        SharedPreferences preferences = context.getSharedPreferences("teldaro", 0);
        assertEquals("ada@alpe.fm", preferences.getString("email", null));
        assertEquals("user-1", preferences.getString("user_identifier", null));
        module.logout();
        assertEquals(0, module.visitorIdentifier());
        assertEquals("", module.visitorIdentifierString());
        assertFalse(preferences.contains("email"));
    }

    @Test
    public void trackAndPresent() {
        List<Object> states = new ArrayList<>();
        // Not configured yet: the stub returns without calling back, so only two states end up in
        // the list.
        module.track("played", args -> states.add(args[0]));
        module.configure("token");
        module.track("played", args -> states.add(args[0]));
        // This repeat finds the stored tracked_played flag and gives NONE.
        module.track("played", args -> states.add(args[0]));
        assertEquals(List.of("PENDING", "NONE"), states);

        context.onHostResume(Robolectric.setupActivity(Activity.class));
        module.presentSurvey();
        // A plain Activity shows nothing and leaves the waiting survey in place for the next call.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        context.onHostResume(Robolectric.setupActivity(FragmentActivity.class));
        module.presentSurvey();
        assertEquals("played", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        module.presentDebugSurvey();
        assertEquals("Debug survey", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
