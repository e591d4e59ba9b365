/*
 * While owner's input field has focus, stops the parent from intercepting touches on this view;
 * returning false leaves the event to the view.
 */
package app.exercise.ui

import android.view.MotionEvent
import android.view.View

/**
 * 输入框触摸监听器。输入框获得焦点时，请求父视图不要拦截触摸事件，
 * 使对内容的触摸操作不会触发父视图的滚动；手指抬起时重新允许拦截。
 *
 * @param owner 所属的 [ChipSheetFragment]。 */
class FocusTouchListener(
    val owner: ChipSheetFragment
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val inputField = owner.inputField
        if (inputField.hasFocus()) {
            view.parent.requestDisallowInterceptTouchEvent(true)
            // 255 is ACTION_MASK and 1 is ACTION_UP, so lifting the finger frees the parent.
            if ((event.action and 255) == 1) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }
}
