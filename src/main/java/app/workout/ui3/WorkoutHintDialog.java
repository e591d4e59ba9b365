/*
 * Concrete guide dialog that rebuilds the shared static logPrefix each time it starts, before
 * BaseGuideDialog.onStop logs with it. It reads a boolean preference under PreferencesProvider's
 * class lock. If the flag is unset, it replaces the prefix and stores the flag as true, so that
 * branch runs only until the first stored write. It then appends one marker per visible row.
 */
package app.workout.ui3;

import android.content.Context;

import codec.StringCodec;
import prefs.CounterPrefs;
import app.util2.PreferencesProvider;

import java.lang.ref.WeakReference;

public final class WorkoutHintDialog extends BaseGuideDialog {
    public WorkoutHintDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public final void onStart() {
        super.onStart();
        BaseGuideDialog.logPrefix = StringCodec.decode("", "");
        Context context = getContext();
        String key = StringCodec.decode("", "");
        WeakReference<CounterPrefs> prefsRef = PreferencesProvider.prefsRef;
        boolean shown;
        // Both the read and the later write lock on PreferencesProvider.class, which serializes
        // them with any other code that takes that lock.
        synchronized (PreferencesProvider.class) {
            shown = PreferencesProvider.getPreferences(context).sharedPreferences.getBoolean(key, false);
        }
        // Runs only while the flag is unset, replacing the base prefix chosen above before the
        // flag is saved.
        if (!shown) {
            BaseGuideDialog.logPrefix = StringCodec.decode("", "");
            Context context1 = getContext();
            String key1 = StringCodec.decode("", "");
            synchronized (PreferencesProvider.class) {
                CounterPrefs.Editor editor = (CounterPrefs.Editor) PreferencesProvider.getPreferences(context1).edit();
                editor.putBoolean(key1, true);
                editor.apply();
            }
        }
        // Row markers are appended after the base prefix is settled; visibility 0 means VISIBLE.
        if (this.firstRow.getVisibility() == 0) {
            BaseGuideDialog.logPrefix = BaseGuideDialog.logPrefix + StringCodec.decode("", "");
        }
        if (this.secondRow.getVisibility() == 0) {
            BaseGuideDialog.logPrefix = BaseGuideDialog.logPrefix + StringCodec.decode("", "");
        }
    }
}
