/*
 * Implements the crash-report database: e() describes the single table "crash_reports" with no
 * shadow or view tables, g() wraps the passed configuration and two fixed hash strings into a
 * helper handed to the configuration's factory, and w() returns one shared e instance. No
 * auto-migrations, specs or extra type dependencies are declared.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.dd6;
import unnamed.iy3;
import unnamed.jm1;
import unnamed.v87;
import unnamed.vd8;
import unnamed.xu0;
import unnamed.yu4;

public final class CrashReportDb_Impl extends CrashReportDb {

    @Override
    public final iy3 e() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new iy3(this, shadowTables, viewTables, "crash_reports");
    }

    @Override
    public final v87 g(jm1 configuration) {
        final dd6 config = new dd6(configuration, new vd8(this, 2),
                "547f3eceacee21c07afe841edb491b6d", "985845ad8db718101749b9b7ff800353");
        final Context context = configuration.a;
        final xu0 sqHelper = new xu0(context, configuration.b, config, false, false);
        return configuration.c.a(sqHelper);
    }

    @Override
    public final List<yu4> i(LinkedHashMap autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public final Set m() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> o() {
        HashMap map = new HashMap();
        map.put(e.class, Collections.emptyList());
        return map;
    }

    @Override
    public final e w() {
        // Double-checked locking: the volatile read skips the lock once the instance is set, and
        // the second check inside the lock stops two threads from each creating an instance.
        if (this.n != null) {
            return this.n;
        } else {
            synchronized (this) {
                if (this.n == null) {
                    this.n = new e(this);
                }

                return this.n;
            }
        }
    }

    /**
     * Volatile so other threads see the instance only once it is fully built.
     */
    public volatile e n;
}
