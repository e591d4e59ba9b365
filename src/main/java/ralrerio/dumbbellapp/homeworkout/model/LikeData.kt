/*
 * Maps an action id to its NONE, LIKE or DISLIKE mark, persisted by LikeSp.
 */
package ralrerio.dumbbellapp.homeworkout.model

import androidx.annotation.Keep

@Keep
data class LikeData(
    var likeMap: HashMap<Int, Int> = HashMap()
)
