/*
 * Keeps workout card order as one list of Long IDs, where negative reserved values mark the two
 * group title entries and the positive values shown are workout IDs; the companion builds the
 * default order, with each title placed ahead of its group's cards.
 */
package ralrerio.dumbbellapp.homeworkout.data

import androidx.annotation.Keep

/**
 * 训练卡片排序配置
 * 使用 workoutId + 预留特殊ID 来管理卡片顺序。
 */
@Keep
class WorkoutCardOrderConfig {
    // 卡片顺序：包含“标题入口”ID 和各训练计划的 workoutId
    var orderList: MutableList<Long> = mutableListOf()

    /** 默认顺序工厂 */
    companion object DefaultOrderFactory {
        /** 哑铃标题入口ID（预留） */
        const val GROUP_BELL_TITLE: Long = -1L
        /** 无哑铃标题入口ID（预留） */
        const val GROUP_NO_BELL_TITLE: Long = -2L

        /** 生成默认顺序配置（两组标题入口 + 卡片 workoutId 列表） */
        fun createDefault(): WorkoutCardOrderConfig {
            // apply fills the fresh instance's empty list in place, giving twelve entries: title,
            // four IDs, title, six IDs.
            return WorkoutCardOrderConfig().apply {
                orderList.add(GROUP_BELL_TITLE)
                // 哑铃系列
                orderList.add(200000L)
                orderList.add(200001L)
                orderList.add(200002L)
                orderList.add(200003L)
                // 标题
                orderList.add(GROUP_NO_BELL_TITLE)
                // 无哑铃系列
                orderList.add(200100L)
                // List position sets the order, so the second title at index 5 comes before these
                // six cards at indices 6 to 11.
                orderList.add(200101L)
                orderList.add(200102L)
                orderList.add(200103L)
                orderList.add(200104L)
                orderList.add(200105L)
            }
        }
    }
}
