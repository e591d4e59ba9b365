package app.adapters

import io.reactivex.functions.Predicate

/** An RxJava [Predicate] that tests each value with a Kotlin function. */
class PredicateAdapter(private val function: Function1<*, Boolean>) : Predicate<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun test(value: Any): Boolean = (function as (Any) -> Boolean).invoke(value)
}
