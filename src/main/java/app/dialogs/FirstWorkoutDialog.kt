/*
 * First-workout bottom sheet that back presses, outside taps and drags do not close. The
 * constructor inflates a layout into the overridden setContentView, which binds views, pins the
 * sheet expanded and wires the close and action buttons to cancelAndDismiss and confirmAndDismiss;
 * each notifies the listener given to showWithListener, then dismisses. While started, each value
 * of the shared sWindowFlow launches a window action.
 */
package app.dialogs

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.util.ContextChecks
import app.display.DimenUtils
import app.dispatch.DispatchRunnable2
import auth.Logger2
import app.params.decodeString
import app.support.GenderSettings
import app.support.ImmersiveMode
import app.support.LogHelper
import app.util.CommonUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 作用：首次训练对话框。
 */
class FirstWorkoutDialog(ownerActivity: Activity) : com.google.android.material.bottomsheet.BottomSheetDialog(ownerActivity, 2132017541) {

    private var listener: Listener? = null
    private lateinit var contentFrame: FrameLayout
    private lateinit var illustrationView: ImageView
    private lateinit var closeButton: ImageView
    private lateinit var actionButton: TextView

    /**
     * 作用：定义确认与取消的回调
     */
    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    init {
        // Either layout variant must contain every id looked up in setContentView and show, since
        // those lookups use !! and throw on a missing view.
        val viewId = if (ContextChecks.useAlternateLayout(ownerActivity)) 2131558726 else 2131558725
        val inflater = layoutInflater
        val dialogView = inflater.inflate(viewId, null)!!
        setContentView(dialogView)
    }

    private fun superDismiss() {
        super.dismiss()
    }

    /**
     * 作用：显示对话框并设置回调
     */
    fun showWithListener(callback: Listener) {
        show()
        // The listener is assigned only after show() returns, so anything that runs synchronously
        // during show sees the previous listener, or none.
        listener = callback
        LogHelper.logArgs(decodeString("", ""))
    }

    /**
     * 作用：单击关闭按钮。
     */
    fun cancelAndDismiss() {
        listener?.onCancel()
        superDismiss()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val w = window
        w?.setDimAmount(0.8f)
        ImmersiveMode.hideSystemBars(w)

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // sWindowFlow is a StateFlow, so collecting emits the current value at once and
                // then each distinct new value; collection restarts on every return to STARTED, so
                // the action reruns then too.
                sWindowFlow.collect {
                    lifecycleScope.launch {
                        FirstWorkoutWindowAction(w, null).invokeSuspend(Unit)
                    }
                }
            }
        }
    }

    /**
     * 作用：单击操作按钮
     */
    fun confirmAndDismiss() {
        LogHelper.logArgs(decodeString("", ""))
        listener?.onConfirm()
        superDismiss()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The content view's parent must carry a BottomSheetBehavior, otherwise
        // BottomSheetBehavior.from throws IllegalArgumentException.
        val parent = view.parent as View
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(parent)

        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any drag is answered by forcing the expanded state, so the sheet cannot be
                // swiped down.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        }

        contentFrame = findViewById(2131362606)!!
        illustrationView = findViewById(2131363064)!!
        closeButton = findViewById(2131362699)!!
        actionButton = findViewById(2131362156)!!

        behavior.addBottomSheetCallback(callback)

        // The layout's default background and illustration are kept only when the flag for the
        // current gender setting is on.
        if (!CommonUtils.isFlagEnabled(GenderSettings.current)) {
            contentFrame.setBackgroundResource(2131231820)
            illustrationView.setImageResource(2131231822)
        }

        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val ratio = screenWidth * 1.0f / screenHeight
        Logger2.log(decodeString("", "") + ratio)
        // Width over height from the system display metrics: 1080x1920 gives 0.5625 and keeps zero
        // side padding, while 1200x1920 gives exactly 0.625 and gets 20dp on each side.
        if (ratio >= 0.625f) {
            val paddingDp = DimenUtils.dpToPx(context, 20f)
            illustrationView.setPadding(paddingDp, 0, paddingDp, 0)
        }

        closeButton.setOnClickListener(TaggedClickListener(this, 0))
        actionButton.setOnClickListener(ActionClickListener2(this, 0))
    }

    override fun show() {
        super.show()
        val actionView = findViewById<View>(2131362409)
        // Posted to the view's queue rather than run inside show; a layout without this id throws
        // here.
        actionView!!.post(DispatchRunnable2(actionView, 4))
    }

    companion object {
        @JvmField
        var sShowing = false
        val sWindowFlow = MutableStateFlow(true)

        /** Set once the main screen has been created (the prompt belongs to the main screen). */
        @JvmField
        var isMainCreated = false
    }
}
