package app.download4

/**
 * 日志工具类，用于封装日志记录逻辑。
 */
object LogUtils {

    /**
     * 错误日志入口，当前为空实现
     * @param message 错误消息
     * @param throwable 可选的异常对象
     */
    @JvmStatic
    fun logError(message: String, throwable: Exception?) {
    }

    /**
     * 信息日志入口，当前为空实现
     * @param message 信息消息
     */
    @JvmStatic
    fun logInfo(message: String) {
    }

    // The same entries under the names the mapping loader uses.
    @JvmStatic
    fun info(message: String) = logInfo(message)

    @JvmStatic
    fun error(message: String, throwable: Exception?) = logError(message, throwable)
}
