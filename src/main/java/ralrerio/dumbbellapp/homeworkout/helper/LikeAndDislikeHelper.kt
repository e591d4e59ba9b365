/*
 * Keeps a like, dislike or neutral mark per action id in one LikeData map that LikeSp persists as
 * a single Gson preference; setLikeState reads the whole map, changes one entry and writes it all
 * back.
 */
package ralrerio.dumbbellapp.homeworkout.helper

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.model.LikeData
import app.prefs.GsonPreference
import app.params.decodeString
import prefs.BasePrefs

@Keep
class LikeAndDislikeHelper {

    companion object {

        const val NONE = 0
        const val LIKE = 1
        const val DISLIKE = 2

        fun getLikeState(actionId: Int): Int? {
            // Never yields null despite the return type: a missing store and a missing entry both
            // give NONE.
            return LikeSp.likeData?.likeMap?.get(actionId) ?: NONE
        }

        /** The same as [getLikeState] (the name the older exercise page uses). */
        fun getState(actionId: Int): Int? = getLikeState(actionId)

        fun setLikeState(actionId: Int, state: Int) {
            val current = LikeSp.likeData ?: LikeData()

            // Setting the state an action already has toggles it off: LIKE on a liked action
            // stores NONE, while DISLIKE on a liked one stores DISLIKE.
            if (current.likeMap[actionId] != state) {
                // change state
                current.likeMap[actionId] = state
            } else {
                // cancel state
                current.likeMap[actionId] = NONE
            }
            LikeSp.likeData = current
        }
    }

    object LikeSp : BasePrefs(0) {

        private val prefName: String = decodeString("", "")

        /**
         * The key comes from a string resource, so it is null when no context is available.
         */
        var likeData: LikeData? by GsonPreference<LikeData>(
            object : TypeToken<LikeData>() {}.type,
            contextProvider.getContext()?.getString(R.string.pref_like_data),
            false,
            true
        )

        override fun getSpName(): String = prefName
    }
}
