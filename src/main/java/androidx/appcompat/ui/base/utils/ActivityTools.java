/*
 * Keeps a static list of live activities, fed by lifecycle callbacks, and finishes them by class,
 * from the most recently added, or all at once. Lookups and finish loops walk a copy, so removals
 * during the walk do not disturb the iteration.
 */
package androidx.appcompat.ui.base.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public final class ActivityTools {
    private static List<Activity> activities = new LinkedList<>();

    public static final List<Activity> getActivities() {
        // Returns the live list itself, not a copy.
        return activities;
    }

    public static final void setActivities(List<Activity> activities) {
        ActivityTools.activities = activities;
    }

    public static final synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static final synchronized void removeActivity(Activity activity) {
        if (!activities.isEmpty() && activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public static final synchronized boolean hasActivity(Class<?> cls) {
        for (Activity activity : new LinkedList<>(activities)) {
            // Matches the exact class only; an instance of a subclass does not count.
            if (activity.getClass() == cls) return true;
        }
        return false;
    }

    public static final synchronized void finishAllActivity() {
        LinkedList<Activity> list = new LinkedList<>(activities);
        if (!list.isEmpty()) {
            for (Activity activity : list) {
                // Entries are not removed here; each one leaves the list when onActivityDestroyed
                // reports it.
                if (!activity.isFinishing()) activity.finish();
            }
        }
    }

    public static final synchronized void finishOneActivity(Class<?> cls) {
        for (Activity activity : new LinkedList<>(activities)) {
            if (activity.getClass() == cls) {
                removeActivity(activity);
                activity.finish();
            }
        }
    }

    public static final synchronized void finishTopActivity() {
        // Takes the last-added entry; with no tracked activity, getLast throws
        // NoSuchElementException.
        Activity activity = new LinkedList<>(activities).getLast();
        removeActivity(activity);
        activity.finish();
    }
}
