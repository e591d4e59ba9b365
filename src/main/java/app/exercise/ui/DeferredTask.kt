/*
 * Runs one of two deferred jobs, chosen by kind. Kind 0 copies the payload view's display-cutout
 * safe insets onto the target fragment's four guidelines; any other kind hands the provider
 * payload to the lazy-set target. A mismatched type throws ClassCastException.
 */
package app.exercise.ui

import android.view.View

/**
 * 合并的延迟任务，[kind] 决定执行内容：
 * - 0：片段 O() 为真时，把刘海屏安全边距应用到四条参考线
 * - 其他：把提供者加入集合；若值集合已存在，则直接加入提供者的值
 */
class DeferredTask(
    val kind: Int,
    val target: Any,
    val payload: Any
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                // applies display cutout insets to guidelines
                run {
                    val fragment = target as MyDoActionFragment
                    val view = payload as View
                    // A detached fragment is left alone.
                    if (!fragment.isAdded) {
                        return@run
                    }
                    // Missing insets before the view is attached, or no cutout, leave the
                    // guidelines unchanged.
                    val cutout = view.rootWindowInsets?.displayCutout
                    if (cutout != null) {
                        fragment.guidelineTop.setGuidelineBegin(cutout.safeInsetTop)
                        fragment.guidelineBottom.setGuidelineEnd(cutout.safeInsetBottom)
                        fragment.guidelineStart.setGuidelineBegin(cutout.safeInsetLeft)
                        fragment.guidelineEnd.setGuidelineEnd(cutout.safeInsetRight)
                    }
                }
            }
            else -> {
                // providers are kept until values are collected, then their values are added directly
                val holder = target as com.google.firebase.components.LazySet<Any?>
                val provider = payload as com.google.firebase.inject.Provider<Any?>
                // Holding the holder's lock makes the null check and the add one step for threads
                // that lock the same holder.
                synchronized(holder) {
                    if (holder.actualSet == null) {
                        holder.providers.add(provider)
                    } else {
                        holder.actualSet.add(provider.get())
                    }
                }
            }
        }
    }
}
