package config

import app.context.ContextStore

// Contact details for user support, from the app's resources.
object SupportInfo {

    @JvmStatic
    val email: String
        get() {
            val context = ContextStore.context
            val id = context.resources.getIdentifier("feedback_email", "string", context.packageName)
            return if (id != 0) context.getString(id) else ""
        }
}
