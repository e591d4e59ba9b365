package app.audio2

/**
 * BaseZip 错误报告器
 */
class BaseZipErrorReporter(val isMan: Boolean) {

    /**
     * Does nothing, so a failed download or unzip leaves the base-zip ready flag unset.
     */
    fun reportDownloadError() {
        // 下载失败时不做额外处理
    }
}
