package app.billing

/**
 * Java cannot create a kotlin.Result. A continuation whose value type is itself a Result is
 * resumed with the boxed Result that [box] returns: box(list) for a success, and
 * box(ResultKt.createFailure(e)) for a failure.
 */
object ResultBox {
    @JvmStatic
    fun box(value: Any?): Any = Result.success(value)
}
