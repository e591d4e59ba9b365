/*
 * RxJava predicate that passes integers of zero or more and drops negatives.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment

import io.reactivex.functions.Predicate

object NonNegativeFilter : Predicate<Int> {

    override fun test(t: Int): Boolean {
        return t >= 0
    }
}
