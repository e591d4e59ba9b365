// Stand-in for androidx.viewbinding.ViewBinding (Android Gradle plugin's view-binding runtime,
// served only by Google's repository): the interface that generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
