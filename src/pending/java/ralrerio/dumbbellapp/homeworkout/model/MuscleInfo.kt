package ralrerio.dumbbellapp.homeworkout.model

import app.AppHelper
import strings.StringDecoder
import android.content.Context
import androidx.annotation.Keep

@Keep
class MuscleInfo(
    val itemid: Int,
    val namekey: String,
    var isMajor: Boolean = false
) {

    val nameId: Int =
        AppHelper.getAppContext().applicationContext.resources.getIdentifier(
            namekey,
            StringDecoder.decode("", ""), AppHelper.getAppContext().packageName)

    fun getName(context: Context): String {
        return context.getString(nameId)
    }
}
