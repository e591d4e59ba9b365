/*
 * Holds one log tag built once with WorkManager's prefix helper.
 */
package app.constraints

import androidx.work.Logger

/**
 * 工作约束标签类
 *
 * 提供工作约束跟踪器使用的标签常量
 */
object WorkConstraintsTag  {
    @JvmField
    val tag: String = Logger.tagWithPrefix("WorkConstraintsTracker")

}
