package app.adapters

import io.reactivex.functions.Consumer

/** An RxJava [Consumer] that hands each value to a Kotlin function. */
class ConsumerAdapter(private val function: Function1<*, *>, private val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (function as (Any?) -> Any?).invoke(value)
    }
}
