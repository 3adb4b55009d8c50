/*
 * Exposes the TeldaRo SDK to JavaScript as a React Native native module named TeldaRoBindings. Two
 * identifier getters run synchronously and return a default in place of null. The other methods
 * run asynchronously. The two survey-presenting calls work only when the current activity is a
 * FragmentActivity. track reports the resulting survey state back to JavaScript through a
 * callback.
 */
package com.teldaro.reactnative;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.teldaro.SurveyState;
import com.teldaro.TeldaRo;

import javax.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Exposes TeldaRo calls to JavaScript; every method forwards to the TeldaRo.INSTANCE singleton.
 */
public class TeldaRoModule extends ReactContextBaseJavaModule {
    /**
     * Kept so configure can hand the SDK an Android context.
     */
    private final ReactApplicationContext reactContext;

    public TeldaRoModule(ReactApplicationContext context) {
        super(context);
        this.reactContext = context;
    }

    @Override
    public String getName() {
        // JavaScript finds the module by this name, so renaming it breaks every call made from
        // JavaScript.
        return "TeldaRoBindings";
    }

    /**
     * Blocking synchronous, so the JavaScript thread waits for the returned value instead of
     * receiving a promise or callback.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public int visitorIdentifier() {
        Integer visitorIdentifier = TeldaRo.INSTANCE.getVisitorIdentifier();
        // A null identifier becomes 0, so JavaScript cannot tell a missing identifier from one
        // equal to 0.
        if (visitorIdentifier == null) {
            return 0;
        }
        return visitorIdentifier;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String visitorIdentifierString() {
        String visitorIdentifierString = TeldaRo.INSTANCE.getVisitorIdentifierString();
        // Null becomes an empty string, matching the 0 default of the numeric getter.
        return visitorIdentifierString == null ? "" : visitorIdentifierString;
    }

    @ReactMethod
    public void configure(String token) {
        TeldaRo.INSTANCE.configure(this.reactContext, token);
    }

    @ReactMethod
    public void presentSurvey() {
        // When there is no current activity, or it is not a FragmentActivity, the call silently
        // does nothing.
        FragmentActivity fragmentActivity = getFragmentActivity();
        if (fragmentActivity != null) {
            TeldaRo.INSTANCE.presentSurvey(fragmentActivity);
        }
    }

    @ReactMethod
    public void track(String event, final Callback surveyStateCallback) {
        // A React Native Callback may be invoked only once, so this relies on TeldaRo calling the
        // function at most once per track.
        TeldaRo.INSTANCE.track(event, new Function1<SurveyState, Unit>() {
            @Override
            public Unit invoke(SurveyState surveyState) {
                // Sends the enum constant's name, so JavaScript receives a string rather than an
                // object.
                surveyStateCallback.invoke(surveyState.name());
                return null;
            }
        });
    }

    @ReactMethod
    public void setEmailAddress(String emailAddress) {
        TeldaRo.INSTANCE.setEmailAddress(emailAddress);
    }

    @ReactMethod
    public void setVisitorAttribute(String attribute, String value) {
        TeldaRo.INSTANCE.setVisitorAttribute(attribute, value);
    }

    @ReactMethod
    public void setUserIdentifier(String correlationID) {
        TeldaRo.INSTANCE.setUserIdentifier(correlationID);
    }

    @ReactMethod
    public void presentDebugSurvey() {
        FragmentActivity fragmentActivity = getFragmentActivity();
        if (fragmentActivity != null) {
            TeldaRo.INSTANCE.presentDebugSurvey(fragmentActivity);
        }
    }

    @ReactMethod
    public void logout() {
        TeldaRo.INSTANCE.logout();
    }

    @Nullable
    private FragmentActivity getFragmentActivity() {
        // A null current activity fails the instanceof test and also yields null.
        Activity activity = getCurrentActivity();
        if (activity instanceof FragmentActivity) {
            return (FragmentActivity) activity;
        }
        return null;
    }
}
