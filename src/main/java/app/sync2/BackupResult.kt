package app.sync2

/**
 * Outcome of a backup sync run: code 1 success, 2 failure (message says why).
 */
data class BackupResult @JvmOverloads constructor(
    val code: Int,
    val message: String? = null
)
