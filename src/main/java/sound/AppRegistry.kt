package sound

import android.content.Context

// The context the sound and speech players load their resources with.
object AppRegistry {

    @JvmStatic
    lateinit var ttsContext: Context
}
