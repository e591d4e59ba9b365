/*
 * Holds one nullable AnalyticsTracker in a static field shared across the app; it starts as null.
 */
package app.base;

import app.attrs.AnalyticsTracker;

import org.jetbrains.annotations.Nullable;

public final class AdHolder {
    @Nullable
    public static AnalyticsTracker nativeAd = null;
}
