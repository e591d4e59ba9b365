package app.exercise.ui

/**
 * 根据当前播放位置报告位置状态代码，并把当前位置记入 [MyDoActionFragment.pausedTime]：
 * - 0：位置回退（0 <= 当前位置 < pausedTime）
 * - 1：当前位置 >= 700 且 pausedTime < 700（越过 700ms 阈值）
 * - 2：pausedTime <= segmentLength/2 且 segmentLength/2 <= 当前位置
 * - 3：pausedTime < 700 + segmentLength/2 且 700 + segmentLength/2 <= 当前位置
 * - -1：无显著变化
 *
 * @param owner 包含 pausedTime 和 exercisePlayView 的 [MyDoActionFragment]。 */
class PositionStateMapper(
    val owner: MyDoActionFragment,
    val segmentLength: Int
) : Function1<Long, Int> {

    override fun invoke(t: Long): Int {
        val v = owner.exercisePlayView.getCurrentPosition()
        val mediaDuration = segmentLength
        return if (0 <= v && v < owner.pausedTime) {
            owner.pausedTime = v
            0
        } else if (v >= 700 && owner.pausedTime < 700) {
            owner.pausedTime = v
            1
        } else {
            val last = owner.pausedTime
            val half = mediaDuration / 2
            if (last <= half && half <= v) {
                owner.pausedTime = v
                2
            } else {
                val threshold = half + 700
                if (last + 1 <= threshold && threshold <= v) {
                    owner.pausedTime = v
                    3
                } else {
                    owner.pausedTime = v
                    -1
                }
            }
        }
    }
}
