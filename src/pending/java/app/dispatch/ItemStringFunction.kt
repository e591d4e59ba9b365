/*
 * Single-argument function keyed by kind: 0 forwards to Mh_2.a, 1 returns a ListItem's string
 * form, and any other kind passes a z_2 model to i.d.
 */
package app.dispatch

import com.inmobi.media.I2_2
import com.inmobi.media.Mh_2
import com.moloco.sdk.internal.i
import com.moloco.sdk.internal.ortb.model.z_2
import prefs.ListItem

class ItemStringFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Mh_2.a(p1 as I2_2)
        1 -> (p1 as ListItem).toString()
        else -> {
            // A null argument is replaced by i.a.value, cast to z_2, before i.d is called.
            val model = p1 as z_2?
            if (model != null) i.d(model) else i.d(i.a.value as z_2)
        }
    }

}
