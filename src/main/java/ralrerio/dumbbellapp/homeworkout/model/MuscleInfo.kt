/*
 * Describes a muscle and resolves its name string through a resource identifier looked up from
 * namekey.
 */
package ralrerio.dumbbellapp.homeworkout.model

import app.context.ContextStore
import strings.StringDecoder
import android.content.Context
import androidx.annotation.Keep

@Keep
class MuscleInfo(
    val itemid: Int,
    val namekey: String,
    var isMajor: Boolean = false
) {

    /**
     * Resolved once when the object is built; getIdentifier returns 0 if no resource matches, and
     * getName then throws Resources.NotFoundException.
     */
    val nameId: Int =
        ContextStore.context.applicationContext.resources.getIdentifier(
            namekey,
            StringDecoder.decode("", ""), ContextStore.context.packageName)

    fun getName(context: Context): String {
        return context.getString(nameId)
    }
}
