package prefs;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * The step counter's preferences: a {@link SharedPreferences} over the given file. With
 * {@code commitNow} every write is committed synchronously, so the service process and the app
 * read the same values at once; otherwise writes are applied in the background.
 */
public class CounterPrefs implements SharedPreferences {
    public final SharedPreferences sharedPreferences;
    /** The same file as {@link #sharedPreferences}. */
    public final SharedPreferences preferences;
    /** The same file as {@link #sharedPreferences}, under the name other callers use. */
    public final SharedPreferences prefs;
    public final boolean commitNow;

    public CounterPrefs(SharedPreferences sharedPreferences, boolean commitNow) {
        this.sharedPreferences = sharedPreferences;
        this.preferences = sharedPreferences;
        this.prefs = sharedPreferences;
        this.commitNow = commitNow;
    }

    @Override
    public Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    @Override
    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        return sharedPreferences.getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    @Override
    public SharedPreferences.Editor edit() {
        return new CounterPrefsEditor(sharedPreferences.edit(), commitNow);
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /** Editor of {@link CounterPrefs}: {@link #apply()} commits at once when the prefs ask for it. */
    public static class CounterPrefsEditor implements SharedPreferences.Editor {
        public final SharedPreferences.Editor editor;
        public final boolean commitNow;

        public CounterPrefsEditor(SharedPreferences.Editor editor, boolean commitNow) {
            this.editor = editor;
            this.commitNow = commitNow;
        }

        @Override
        public CounterPrefsEditor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        @Override
        public CounterPrefsEditor putStringSet(String key, Set<String> values) {
            editor.putStringSet(key, values);
            return this;
        }

        @Override
        public CounterPrefsEditor putInt(String key, int value) {
            editor.putInt(key, value);
            return this;
        }

        @Override
        public CounterPrefsEditor putLong(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        @Override
        public CounterPrefsEditor putFloat(String key, float value) {
            editor.putFloat(key, value);
            return this;
        }

        @Override
        public CounterPrefsEditor putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

        @Override
        public CounterPrefsEditor remove(String key) {
            editor.remove(key);
            return this;
        }

        @Override
        public CounterPrefsEditor clear() {
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return editor.commit();
        }

        @Override
        public void apply() {
            if (commitNow) {
                editor.commit();
            } else {
                editor.apply();
            }
        }
    }
}
