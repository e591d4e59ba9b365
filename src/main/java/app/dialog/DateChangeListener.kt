package app.dialog

/** Receives what a [ProfilePickerSheet] was left at: the weight unit, the birth date and the weight. */
interface DateChangeListener {
    fun onProfileSelected(unit: Int, dateMillis: Long, weight: Double)
}
