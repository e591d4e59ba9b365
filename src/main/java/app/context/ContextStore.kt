package app.context

import android.content.Context

// Application context, set once in Application.onCreate.
object ContextStore {

    @JvmStatic
    lateinit var context: Context

    @JvmStatic
    val isReady: Boolean
        get() = this::context.isInitialized
}
