package app.listeners

/** Where a picker sheet reports to: the screen that opened it and the row of that screen it edits. */
class PickerState(@JvmField val host: Any, @JvmField val rowId: Int)
