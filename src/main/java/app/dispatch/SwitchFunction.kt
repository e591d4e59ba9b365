/*
 * One-argument function: kind 0 passes source as a View, together with the argument, to a static
 * handler and returns its result. Every other kind ignores the argument, stores source as
 * DataCache.list and returns Unit.
 */
package app.dispatch

import android.view.View

import app.util2.DataCache
import com.inmobi.media.Ln
import com.inmobi.media.oi_2

import java.util.ArrayList

class SwitchFunction(
    val source: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return Ln.a(source as View, p1 as oi_2)
            }
        }
        return Unit.apply { DataCache.list = source as ArrayList<*> }
    }
}
