package app.exercise.ui

import android.view.View

/**
 * 点击时重映射动作数据中 actionId 值的监听器。
 *
 * 先调用 [MyDoActionFragment.updateCountdownToggle]（false），
 * 再遍历 [actionIdMapping]，将 actionData.dataList 中匹配的 ActionListVo.actionId 替换为映射值，
 * 最后调用 [MyDoActionFragment.recordFinishedAction]。
 *
 * @param fragment 拥有 actionData.dataList 和方法的 [MyDoActionFragment]。
 * @param actionIdMapping 从 actionId 到替代 actionId 的映射。 */
class ActionIdRemapClickListener(
    val fragment: MyDoActionFragment,
    val actionIdMapping: HashMap<Int, Int>
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.updateCountdownToggle(false)
        for ((originalId, mappedId) in actionIdMapping) {
            for (actionVo in fragment.sharedData.workoutVo.dataList) {
                if (actionVo.actionId == originalId) {
                    actionVo.actionId = mappedId
                }
            }
        }
        fragment.recordFinishedAction()
    }
}
