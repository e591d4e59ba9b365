package app.holder

/** An object whose ready flag a posted task raises once it may act. */
interface StateHolder {
    var ready: Boolean
}
