package app.consumer

import io.reactivex.functions.Consumer

/** An RxJava [Consumer] that hands each value to a Kotlin function. */
class ConsumerWrapper(private val function: Function1<*, *>) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (function as (Any?) -> Any?).invoke(value)
    }
}
