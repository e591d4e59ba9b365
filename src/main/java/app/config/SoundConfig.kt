/*
 * Holds a sound file with its original name, a clear flag and an optional completion callback. It
 * also has a mutable id and duration that are assigned after construction. equals, hashCode and
 * toString are written by hand so that id and duration take part in them; the methods a data class
 * generates would leave these body properties out. hashCode and toString also include a fixed
 * delay of 0.
 */
package app.config

import app.audio3.AudioCallback
import java.io.File

data class SoundConfig(
    val file: File,
    val originalName: String,
    val isClear: Boolean,
    val finishedListener: AudioCallback?
) {
    /**
     * id and duration take part in equals and hashCode. Changing either one while the instance is
     * a key in a hash-based set or map makes that entry unreachable.
     */
    var id = 0
    var duration = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SoundConfig) return false
        if (id != other.id) return false
        if (file != other.file) return false
        if (duration != other.duration) return false
        if (originalName != other.originalName) return false
        if (isClear != other.isClear) return false
        if (finishedListener != other.finishedListener) return false
        return true
    }

    // delay is always 0 and only adds a constant term
    override fun hashCode(): Int {
        var result = Integer.hashCode(id)
        result = result * 31 + file.hashCode()
        result = result * 31 + Integer.hashCode(duration)
        result = result * 31 + originalName.hashCode()
        result = result * 31 + (if (isClear) 1 else 0)
        result = result * 31 + 0L.hashCode()
        // A null listener contributes 0, so two configs that differ only in having no listener
        // hash alike.
        result = result * 31 + (finishedListener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SoundConfig(id=" + id + ", file=" + file + ", duration=" + duration +
            ", originalName=" + originalName + ", isClear=" + isClear +
            ", delay=0, finishedListener=" + finishedListener + ")"
    }
}
