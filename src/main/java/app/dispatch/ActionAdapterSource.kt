package app.dispatch

/** The days of a stage page's plan ([kind] 7): the 30 day indexes 0..29 that its list adapter shows. */
class ActionAdapterSource(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = ArrayList<Int>().apply { for (i in 0 until 30) add(i) }
}
