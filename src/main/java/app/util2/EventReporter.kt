/*
 * Turns download callbacks into encrypted log records. onComplete records the total size, and
 * onProgress records the value, status and error code appended in that order. Each record is
 * encrypted by CipherUtils and written through a Logger2 tag, while failures are not recorded.
 */
package app.util2

import app.params.decodeString
import text.CipherUtils
import text.StringBuilders as StringAppender
import download.BunchDownloadListener
import auth.Logger2
class EventReporter() : BunchDownloadListener {

    override fun onComplete(totalSize: Long) {
        val value: StringBuilder = StringBuilder()
        value.append(totalSize)
        val encrypted = CipherUtils.encrypt(
            value,
            "", ""
        )
        val logger = Logger2.forTag(decodeString("", ""))
        logger.write(encrypted)
    }

    override fun onProgress(fbUrl: String, status: Int, fileName: String, `val`: Long, errorCode: Int) {
        val value: StringBuilder = StringBuilder()
        value.append(`val`)
        // Only val, status and errorCode enter the record; the URL and file name are not included.
        StringAppender.appendStrings(
            status,
            "", "Xvec33UF", value
        )
        StringAppender.appendStrings(
            errorCode,
            "", "", value
        )
        val encrypted = CipherUtils.encrypt(
            value,
            "", ""
        )
        val logger = Logger2.forTag(decodeString("", ""))
        logger.write(encrypted)
    }

    override fun onFailed(time: Long, message: String?) {
    }
}
