/*
 * Holds the mistake and breathing tips for one action, with JSON keys fixed by SerializedName.
 */
package ralrerio.dumbbellapp.homeworkout.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
class ActionTipsInfo (
    @SerializedName("actionId")
    val actionId: Int,
    @SerializedName("mistakeTips")
    val mistakeTips: List<String>,
    @SerializedName("breathTips")
    val breathTips: List<String>
)
