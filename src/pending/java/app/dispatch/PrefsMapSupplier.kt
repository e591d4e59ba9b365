/*
 * Zero-argument supplier keyed by kind. Kind 1 reads a stored JSON string through
 * ListSupplier.positionsPref and turns it into a map from integer key to a list parsed by
 * ListSupplier.parseList. The other kinds return a static call's result, a fixed Long, Unit or a
 * new c_2.
 */
package app.dispatch

import org.json.JSONObject
import app.dispatch.ListSupplier

class PrefsMapSupplier(@JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> com.inmobi.media.M4_2.b()
        1 -> {
            val context = ListSupplier.instance
            val valueStr: String = ListSupplier.positionsPref.getValue(context, ListSupplier.delegates[0]) as String

            val result = mutableMapOf<Int, Any>()

            val content = ListSupplier.positionsPref.getValue(context, ListSupplier.delegates[0]) as String
            // An empty string yields an empty map. Otherwise each JSON key must parse as an Int,
            // e.g. key "2" becomes map key 2 holding parseList of its string value.
            if (!content.isEmpty()) {
                try {
                    val jsonResult = JSONObject(content)
                    jsonResult.keys().forEach {
                        val positions = jsonResult.getString(it)
                        result[Integer.parseInt(it)] = ListSupplier.parseList(positions)
                    }
                } catch (e: Exception) {
                    // Malformed JSON or a non-numeric key is printed and stops parsing, so the
                    // returned map keeps only the entries read before the failure.
                    e.printStackTrace()
                }

            }
            result
        }
        2 -> 100001L
        3 -> Unit
        else -> com.moloco.sdk.internal.c_2()
    }


}
