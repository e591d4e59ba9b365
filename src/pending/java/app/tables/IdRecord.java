package app.tables;

import app.params.Settings2;

import prefs.BasePrefs;

import org.jetbrains.annotations.NotNull;

public final class IdRecord extends BasePrefs {
    @Override
    @NotNull
    public String getPrefsName() {
        // This name is the same for every typeId, which goes only to BasePrefs.
        return Settings2.decodeString("EXBCXwBw", "deaBnWGV");
    }

    public IdRecord(int typeId) {
        super(typeId);
    }
}
