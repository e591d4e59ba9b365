package com.cylalor.workoutprocesslib

/** Settings of the workout pages: [isDebug] shows the debug hints (off in the app). */
object ProcessConfig {
    @JvmStatic
    var isDebug: Boolean = false
}
