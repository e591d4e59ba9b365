/*
 * Outcome of a download; defaults describe failure, and the tag and name arguments become message
 * and fileName.
 */
package app.download2

import com.liulishuo.okdownload.DownloadTask as DownloadTaskImpl

class DownloadResult(
	val success: Boolean = false,
	val fbUrl: String = "",
	val resource: DownloadTaskImpl? = null,

	val error: Exception? = null,
	tag: String? = "",

	name: String = "",
) {
	val message: String? = tag

	val fileName: String = name
}
