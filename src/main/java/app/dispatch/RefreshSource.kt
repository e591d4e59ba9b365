package app.dispatch

/** The list adapter of a stage page's days ([kind] 5), built as [DeferredAction2] mode 5 builds it. */
class RefreshSource(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = DeferredAction2(target, kind).invoke()!!
}
