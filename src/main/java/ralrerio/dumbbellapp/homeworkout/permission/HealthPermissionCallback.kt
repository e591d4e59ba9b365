package ralrerio.dumbbellapp.homeworkout.permission

/** The answer to the activity-recognition permission sheets. */
interface HealthPermissionCallback {
    /** The user tapped the confirm button (ask again, or open the settings). */
    fun onConfirm()

    /** The sheet was closed in any other way. */
    fun onCancel()
}
