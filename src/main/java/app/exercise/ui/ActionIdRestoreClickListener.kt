package app.exercise.ui

import android.view.View

/**
 * 点击时将 actionId 值按映射替换回去的监听器。
 *
 * 先调用 [MyDoActionFragment.updateCountdownToggle]（true），
 * 再遍历映射替换 actionData.dataList 中匹配的 ActionListVo 条目，
 * 最后调用 [MyDoActionFragment.recordFinishedAction]。
 *
 * @param fragment 拥有 actionData.dataList 和方法的 [MyDoActionFragment]。
 * @param reverseActionIdMapping 键为要替换的 actionId、值为新 actionId 的映射。 */
class ActionIdRestoreClickListener(
    val fragment: MyDoActionFragment,
    val reverseActionIdMapping: Map<Int, Int>
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.updateCountdownToggle(true)
        for ((mappedId, originalId) in reverseActionIdMapping) {
            for (actionVo in fragment.sharedData.workoutVo.dataList) {
                if (actionVo.actionId == mappedId) {
                    actionVo.actionId = originalId
                }
            }
        }
        fragment.recordFinishedAction()
    }
}
