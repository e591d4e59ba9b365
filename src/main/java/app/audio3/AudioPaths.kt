/*
 * Builds the on-disk layout for voice audio under the app's files directory. The male voice uses
 * audio_data/data and the other voice uses audio_data/woman_data, each split by the configured
 * language code. Every getter passes through ensureDir, so missing parent directories are created
 * before a path is returned.
 */
package app.audio3

import android.content.Context
import app.util.AdOrderSorter
import app.audio.TtsConfig
import storage.FileUtils
import java.io.File

object AudioPaths {
    fun ensureDir(path: String): String {
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath
    }

    fun getDataDir(context: Context, isMaleVoice: Boolean): File {
        val languageCode: String = TtsConfig.languageCode
        // For example, the male voice with language code en gives <filesDir>/audio_data/data/en.
        val fileSB = StringBuilder(if (isMaleVoice) ensureDir(getRootDir(context) + File.separator + "data") else ensureDir(getRootDir(context) + File.separator + "woman_data")).append('/').append(languageCode).toString()
        val dir = File(fileSB)
        FileUtils.prepareDir(dir)
        return dir
    }

    fun getZipFile(context: Context, name: String, isMaleVoice: Boolean): File {
        val file = File("" + getDataDir(context, isMaleVoice) + "/" + name + ".zip")
        FileUtils.prepareFile(file)
        return file
    }

    fun getRootDir(context: Context): String {
        val domain = TtsConfig.domain
        return ensureDir(context.filesDir.toString() + File.separator + "audio_data")
    }

    fun getAudioFile(context: Context, name: String, isMaleVoice: Boolean): File {
        // The clip name goes through AdOrderSorter.toFileName, while the zip uses the raw name
        // plus .zip.
        val file = File("" + getDataDir(context, isMaleVoice) + "/" + AdOrderSorter.toFileName(name))
        FileUtils.prepareFile(file)
        return file
    }

    fun getLogFile(context: Context): File {
        // The log file always sits in the male-voice directory, whichever voice is in use.
        val file = File("" + getDataDir(context, true) + "/audio_log.txt")
        FileUtils.prepareFile(file)
        return file
    }
}
