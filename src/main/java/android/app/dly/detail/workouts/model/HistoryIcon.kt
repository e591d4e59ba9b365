/*
 * Holds an icon as either a resource id or a file path; type records which constructor set it.
 */
package android.app.dly.detail.workouts.model

class HistoryIcon {
    constructor(resId: Int) {
        this.resId = resId
        this.type = TYPE_RES
    }

    constructor(filePath: String) {
        this.filePath = filePath
        this.type = TYPE_FILE
    }

    /**
     * Leaves type as TYPE_FILE, resId as -1 and filePath empty.
     */
    constructor()

    var type = TYPE_FILE
    var resId: Int = -1
    var filePath: String = ""

    val isRes: Boolean get() {
        return type == TYPE_RES
    }

    companion object {
        const val TYPE_RES = 0
        const val TYPE_FILE = 1
    }
}
