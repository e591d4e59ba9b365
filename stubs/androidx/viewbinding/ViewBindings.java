// Stand-in for androidx.viewbinding.ViewBindings (Android Gradle plugin's view-binding runtime,
// served only by Google's repository): the child lookup that generated bindings use.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public class ViewBindings {

    private ViewBindings() {
    }

    /** The first view with [id] among the children (at any depth) of [rootView], or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i).findViewById(id);
            if (child != null) {
                return (T) child;
            }
        }
        return null;
    }
}
