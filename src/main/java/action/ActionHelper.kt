package action

import android.content.Context

/** Intent actions of this app: an action name prefixed with the package name (as the manifest declares them). */
object ActionHelper {

    @JvmStatic
    fun buildAction(context: Context, name: String): String = context.packageName + "." + name

    @JvmStatic
    fun action(context: Context, name: String): String = buildAction(context, name)

    @JvmStatic
    fun build(context: Context, name: String): String = buildAction(context, name)

    @JvmStatic
    fun resolveAction(context: Context, name: String): String = buildAction(context, name)
}
