/*
 * Turns the page's channel-id script result into VideoPlayer.channelVerified: true only when the
 * unquoted result parses to 1, otherwise false.
 */
package app.webvideo

import android.webkit.ValueCallback

class ChannelIdCallback(private val player: VideoPlayer) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        // A literal null result leaves channelVerified unset, so a later request can ask again.
        if (value == "null") {
            return
        }
        val isMine = if (value != null) {
            val cleaned = value.replace("\"", "")
            val parsed = cleaned.toIntOrNull()
            parsed == 1
        } else {
            false
        }
        player.channelVerified = isMine
    }
}
