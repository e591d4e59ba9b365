package app.result

/** One section of the workout result screen; [type] says which (the default order is built in app.dispatch.DefaultSupplier). */
class ResultSection(@JvmField val type: Int)
