/*
 * Holds one download's URL, target file, backup URL, name and retry count.
 */
package app.download2

import java.io.File

class DownloadRequest(
	val url: String,
	val file: File,
	val backupUrl: String,
	val fileName: String = "",
	val retryCount: Int = 0,
)
