/*
 * Zero-argument function returning a value derived from source according to kind. It can return a
 * static getter's result or a string resource. It can return Unit after stopping a Lottie
 * animation, or the list of reorder items for the card order screen. It can also return a wrapper
 * built from a nested field, or Unit after calling a wrapped function.
 */
package app.dispatch

import app.util2.CodeLabelHelper
import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.inmobi.media.lj_2
import ralrerio.dumbbellapp.homeworkout.ui.fragment.workoutcard.WorkoutCardOrderActivity
import reorder.ReorderItem

class ValueSupplier(
    val source: Any?,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        val source = source
        return when (kind) {

            0 -> lj_2.k(source as lj_2)
            1 -> (source as Context).getString(2131951694)
            2 -> (source as LottieAnimationView).run {
                cancelAnimation()
                setVisibility(8)
                Unit
            }
            // Each card id becomes one ReorderItem, in the same order. -1 and -2 get fixed string
            // resources and type 1, and every other id takes its label from CodeLabelHelper with
            // type 0. For ids [-1, 7] the result is (-1, first fixed label, 1) and (7, label for
            // 7, 0).
            3 -> run {
                val items = ArrayList<ReorderItem>()
                val listIterator = (source as WorkoutCardOrderActivity).cardIds.iterator()
                while (listIterator.hasNext()) {
                    // Reading each id through Number converts any boxed numeric type to Long
                    // before the -1 and -2 comparisons.
                    val longValue = (listIterator.next() as Number).toLong()
                    if (longValue == -1L) {
                        val string =
                            source.getString(2131952031)
                        items.add(
                            ReorderItem(longValue, string, 1)
                        )
                    } else if (longValue == -2L) {
                        val string2 =
                            source.getString(2131951774)
                        items.add(
                            ReorderItem(longValue, string2, 1)
                        )
                    } else {
                        val statusLabel =
                            CodeLabelHelper.getStatusLabel(source, longValue)
                        items.add(
                            ReorderItem(longValue, statusLabel, 0)
                        )
                    }
                }
                items
            }
            4 -> run {
                val text = (source as com.moloco.sdk.internal.publisher.nativead.m_2).b.c

                // A null nested value yields null instead of a wrapper.
                if (text != null) com.moloco.sdk.internal.publisher.A_2(text) else null
            }

            else -> {
                (source as Function0<*>).invoke()
                Unit
            }
        }
    }

}
