// Stand-in for the TeldaRo survey SDK, which no registry serves and whose service can't be reached.
package com.teldaro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import java.util.Random;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps the visitor in SharedPreferences and shows a waiting survey as a plain dialog.
 */
public final class TeldaRo {
    public static final TeldaRo INSTANCE = new TeldaRo();

    private SharedPreferences preferences;
    private String waitingSurvey;

    private TeldaRo() {
    }

    public void configure(Context context, String token) {
        preferences = context.getSharedPreferences("teldaro", Context.MODE_PRIVATE);
        if (!preferences.contains("visitor_id")) {
            preferences.edit()
                    .putInt("visitor_id", new Random().nextInt(Integer.MAX_VALUE) + 1)
                    .putString("visitor_uuid", UUID.randomUUID().toString())
                    .apply();
        }
    }

    public Integer getVisitorIdentifier() {
        return preferences == null ? null : preferences.getInt("visitor_id", 0);
    }

    public String getVisitorIdentifierString() {
        return preferences == null ? null : preferences.getString("visitor_uuid", null);
    }

    public void setEmailAddress(String emailAddress) {
        put("email", emailAddress);
    }

    public void setUserIdentifier(String userIdentifier) {
        put("user_identifier", userIdentifier);
    }

    public void setVisitorAttribute(String attribute, String value) {
        put("attribute_" + attribute, value);
    }

    public void track(String event, Function1<? super SurveyState, Unit> callback) {
        if (preferences == null) {
            return;
        }
        if (preferences.getBoolean("tracked_" + event, false)) {
            callback.invoke(SurveyState.NONE);
            return;
        }
        preferences.edit().putBoolean("tracked_" + event, true).apply();
        waitingSurvey = event;
        callback.invoke(SurveyState.PENDING);
    }

    public void presentSurvey(FragmentActivity activity) {
        if (waitingSurvey != null) {
            show(activity, waitingSurvey);
            waitingSurvey = null;
        }
    }

    public void presentDebugSurvey(FragmentActivity activity) {
        show(activity, "Debug survey");
    }

    public void logout() {
        if (preferences != null) {
            preferences.edit().clear().apply();
        }
        preferences = null;
        waitingSurvey = null;
    }

    private void put(String key, String value) {
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    private static void show(FragmentActivity activity, String title) {
        new AlertDialog.Builder(activity).setTitle(title).show();
    }
}
