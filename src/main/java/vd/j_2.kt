package vd

import android.media.MediaPlayer
import auth.Logger2
import ralrerio.dumbbellapp.homeworkout.ui.adapter.MyVideoInstructionAdapter

/** A video of [adapter]'s list failed: logged, and the error is taken as handled (the preview stays). */
class j_2(private val adapter: MyVideoInstructionAdapter) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger2.log("instruction video error $what/$extra")
        return true
    }
}
