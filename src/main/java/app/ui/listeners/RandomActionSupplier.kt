/*
 * Runs one of several no-argument callbacks chosen by id, returning either Unit or a value. Id 1
 * gathers the tags of every FAQ group held by the app module into one list, shuffles a copy and
 * returns its first element. It returns null when the FAQ list is null or every group is empty.
 * Ids 2 and 3 return the results of SDK calls, and the other ids do nothing.
 */
package app.ui.listeners

import app.parcel.HtmlText as Item
import app.parcel.ListPayload as ItemGroup
import module.AppModule
import java.util.ArrayList
import java.util.Collections

/** Several no-argument callbacks merged into one class; [id] selects the one to run. */
class RandomActionSupplier(@JvmField val id: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        when (id) {
            0 -> {
                return Unit
            }

            1 -> {
                var picked: Item? = null
                val groups = AppModule.instance.faqList
                if (groups != null) {
                    // Collect every item of every group and pick one at random
                    val list = ArrayList<Any?>()
                    for (group in groups) {
                        list.addAll((group as ItemGroup).tags)
                    }
                    val shuffled = list.toMutableList()
                    Collections.shuffle(shuffled)
                    // firstOrNull turns an empty list into null instead of throwing.
                    picked = shuffled.firstOrNull() as Item?
                }
                return picked
            }

            2 -> {
                return com.moloco.sdk.internal.services.j_2(
                    com.moloco.sdk.internal.android_context.b_2.a(null)
                )
            }

            3 -> {
                return com.moloco.sdk.service_locator.k_2.a()
            }

            4 -> {
                return Unit
            }

            else -> {
                return Unit
            }
        }
    }
}
