/*
 * Supplies values by kind: Je_2.c(), the holder's application context, a fixed array of eight
 * string and int pairs, or a new Compose float state. Every invoke builds its array or state
 * again, so callers do not share an instance through this supplier.
 */
package app.dispatch;

import com.inmobi.media.Je_2;

import appcontext.AppContextHolder;
import strings.StringKeysKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.SnapshotStateKt;

public final class DataSupplier implements Function0 {
    public final int kind;

    public DataSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Je_2.c();
            case 1:
                return AppContextHolder.get();
            case 2:
                // Eight pairs are built on each call; the first four carry 28 and the last four
                // Integer.MAX_VALUE.
                return new kotlin.Pair[]{new kotlin.Pair(StringKeysKt.decodeString("", ""), 28), new kotlin.Pair(StringKeysKt.decodeString("", ""), 28), new kotlin.Pair(StringKeysKt.decodeString("", ""), 28), new kotlin.Pair(StringKeysKt.decodeString("", ""), 28), new kotlin.Pair(StringKeysKt.decodeString("", ""), Integer.MAX_VALUE), new kotlin.Pair(StringKeysKt.decodeString("", ""), Integer.MAX_VALUE), new kotlin.Pair(StringKeysKt.decodeString("", ""), Integer.MAX_VALUE), new kotlin.Pair(StringKeysKt.decodeString("", ""), Integer.MAX_VALUE)};
            default:
                // Starts at 0.0f; the structural equality policy treats writing an equal value as
                // no change, so observers are not notified for it.
                return SnapshotStateKt.mutableStateOf(0.0f, SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
