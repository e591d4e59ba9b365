// Stand-in for Firebase Crashlytics' native component interface (Firebase is not served): no native crash reporting.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
}
