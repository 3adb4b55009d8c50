/*
 * Hands React Native one native module, a TeldaRoModule bound to the app's context, and no view
 * managers.
 */
package com.teldaro.reactnative;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers TeldaRoModule with React Native, so that JavaScript finds it as TeldaRoBindings.
 */
public class TeldaRoPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new module is built on each call, and the tests take it as the list's only element, at
        // index 0.
        return Collections.singletonList(new TeldaRoModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
