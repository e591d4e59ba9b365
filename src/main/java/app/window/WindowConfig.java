/*
 * Immutable popup window settings built from a focus flag, a SecureFlagPolicy and a clipping flag.
 * The constructor packs them into an int of flag bits plus an inherit marker, and sets three more
 * booleans that are always true. Equality and hashing cover all five fields.
 */
package app.window;

import app.format.LogFormatter;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.window.AndroidPopup_androidKt;
import androidx.compose.ui.window.SecureFlagPolicy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WindowConfig {

    public final boolean inherit;
    public final int flags;
    public final boolean opaque;
    public final boolean drawable;
    public final boolean interactive;

    public WindowConfig(boolean focusable, @NotNull SecureFlagPolicy widgetComposables, boolean clipping) {
        ProvidableCompositionLocal defaultKey = AndroidPopup_androidKt.getLocalPopupTestTag();

        // Starts at 262144 and ORs in bits; e.g. not focusable, SecureOn and clipping on gives
        // 262144 | 8 | 8192 = 270344.
        int i = 262144;
        if (!focusable) {
            i = 262144 | 8;
        }
        if (widgetComposables == SecureFlagPolicy.SecureOn) {
            i |= 8192;
        }
        // Under SecureOff neither the 8192 bit nor inherit is set.
        boolean inherit = widgetComposables == SecureFlagPolicy.Inherit;
        if (!clipping) i |= 512;

        this.interactive = true;
        this.drawable = true;
        this.opaque = true;
        this.inherit = inherit;
        this.flags = i;
    }

    @Override // java.lang.Object
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowConfig)) {
            return false;
        }
        WindowConfig other = (WindowConfig) obj;
        if (this.flags != other.flags || this.inherit != other.inherit || this.opaque != other.opaque) {
            return false;
        }
        if (this.drawable != other.drawable) {
            return false;
        }
        return this.interactive == other.interactive;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Chains the same five fields equals compares through appendHash, starting from flags*31,
        // then adds Boolean.hashCode(false), the constant 1237.
        return Boolean.hashCode(false) + LogFormatter.appendHash(LogFormatter.appendHash(LogFormatter.appendHash(LogFormatter.appendHash(this.flags * 31, 31, this.inherit), 31, this.opaque), 31, this.drawable), 31, this.interactive);
    }
}
