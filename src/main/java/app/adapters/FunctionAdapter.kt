package app.adapters

import io.reactivex.functions.Function

/** An RxJava [Function] that maps each value with a Kotlin function. */
class FunctionAdapter(private val function: Function1<*, *>, private val kind: Int) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = (function as (Any) -> Any).invoke(value)
}
