/*
 * RxJava error consumer that accepts any throwable and silently discards it.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment

import io.reactivex.functions.Consumer

object ErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable?) {}
}
