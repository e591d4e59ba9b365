package app.ui.events

/** The flags the app's helpers record in [SharedPrefsHelper] under "sdk_flags". */
object GuideComposables {
    /** The flags of this build: none is set. */
    const val JvmStatic_generated = ""
}
