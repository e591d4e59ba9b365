package com.zaldadex.workout.framework.utils

// Holds the app's service provider for the framework code.
object ServiceLocator {

    @JvmStatic
    var provider: Any? = null
}
