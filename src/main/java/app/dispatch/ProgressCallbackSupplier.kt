package app.dispatch

/**
 * The days of a stage page's plan ([kind] 8), loaded as [ValueSupplier3] mode 8 loads them
 * (DayListCache.loadDayVos for the page's plan), so it is handed there.
 */
class ProgressCallbackSupplier(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = ValueSupplier3(target, kind).invoke()
}
