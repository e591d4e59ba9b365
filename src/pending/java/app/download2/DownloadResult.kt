package app.download2

import app.downloader.DownloadTaskImpl

/**
 * Every field has a default, so a bare result reads as a failure with no error.
 */
class DownloadResult(
	val success: Boolean = false,
	val fbUrl: String = "",
	val resource: DownloadTaskImpl? = null,

	val error: Exception? = null,
	val message: String? = "",

	val fileName: String = "",
)
