/*
 * True only when r() is non-null, b is true and a contains u_2.w.
 */
package app.geometry

import d1.E_2
import app.semantics.u_2

val SemanticsKeyPredicate: (E_2) -> Boolean = {
    it.r()?.let { config ->
        config.b && config.a.containsKey(u_2.w)
    } ?: false
}
