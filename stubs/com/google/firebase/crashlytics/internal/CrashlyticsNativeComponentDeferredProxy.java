// Stand-in for Firebase Crashlytics' deferred native component proxy (Firebase is not served): holds the
// native component once one is handed in; nothing here hands one in.
package com.google.firebase.crashlytics.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeComponentDeferredProxy {
    public final AtomicReference<CrashlyticsNativeComponent> availableNativeComponent = new AtomicReference<>(null);
}
