/*
 * Names a preference store with a string decoded at runtime and passes the type id to the base
 * class.
 */
package app.tables;

import strings.StringDecoder;

import prefs.BasePrefs;

import org.jetbrains.annotations.NotNull;

public final class IdRecord extends BasePrefs {
    @Override
    @NotNull
    public String getPrefsName() {
        // Decodes again on each call, since nothing here stores the result.
        return StringDecoder.decodeString("EXBCXwBw", "deaBnWGV");
    }

    public IdRecord(int typeId) {
        super(typeId);
    }
}
