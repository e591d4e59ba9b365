/*
 * Slides a panel up over a fading scrim, lets the user pick chips and type text, and enables the
 * submit button when a chip is selected or the text is not blank. onInitData binds the views,
 * reads the arguments stored by newInstance, starts the enter animations and wires listeners, and
 * these listeners feed updateSubmitState or adjust scrolling. Closing goes through finishActivity.
 * The first call while the sheet is shown runs hideSheet, which reverses both animations and sets
 * sheetState to stateHidden when the slide ends. Only a call after that reaches the base
 * finishActivity.
 */
package app.exercise.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import ralrerio.dumbbellapp.homeworkout.R
import app.base2.BaseFragment
import app.display.DimenUtils
import lib.framework.main.common.locale.RtlUtils as ContextChecks
import app.params.decodeString
import app.settings.ClickActionListener
import app.settings.ViewClickDispatcher
import app.speaker.FragmentUtils
import app.support.KeyboardLayoutListener
import app.support.KeyboardWatcher
import app.views.setOnSingleClickListener
import com.google.android.material.chip.Chip
import com.nex3z.flowlayout.FlowLayout

class ChipSheetFragment : BaseFragment() {

    lateinit var rootLayout: ConstraintLayout
    lateinit var closeButton: ImageView
    lateinit var chipGroup: FlowLayout
    lateinit var preselectedChip: Chip
    lateinit var inputField: EditText
    lateinit var submitButton: TextView
    lateinit var sheetLayout: ConstraintLayout
    lateinit var contentView: View
    lateinit var scrollView: NestedScrollView
    lateinit var bottomSpacer: View
    lateinit var titleView: TextView

    /**
     * Read from the arguments; when true, preselectedChip starts checked and submit starts
     * enabled.
     */
    var hasPreselectedChip: Boolean = false
    val stateHiding = 1
    val stateHidden = 2

    // 0 while the sheet is shown; stateHiding / stateHidden while it is dismissed
    var sheetState = 0
    /**
     * Insertion-ordered, so a duplicate Int is stored once; the text watcher reads it through
     * isNotEmpty to decide whether a selection alone keeps submit enabled.
     */
    val selectedTags = linkedSetOf<Int>()
    var actionName = ""

    override fun getLayoutId(): Int = R.layout.fragment_char_sheet

    @SuppressLint("ClickableViewAccessibility")
    override fun onInitData() {
        rootLayout = rootView.findViewById(R.id.bg_chip)
        closeButton = rootView.findViewById(R.id.close_btn2)
        chipGroup = rootView.findViewById(R.id.trg_list)
        preselectedChip = rootView.findViewById(R.id.trg_item_1)
        inputField = rootView.findViewById(R.id.ch_input)
        submitButton = rootView.findViewById(R.id.btn_ok)
        sheetLayout = rootView.findViewById(R.id.panel_ch)
        contentView = rootView.findViewById(R.id.pnl_2)
        scrollView = rootView.findViewById(R.id.sv)
        bottomSpacer = rootView.findViewById(R.id.v_b)
        titleView = rootView.findViewById(R.id.tv_titile)

        // Arguments are optional: without them actionName stays empty and hasPreselectedChip stays
        // false.
        arguments?.let {
            actionName = it.getString(decodeString("", "")).orEmpty()
            hasPreselectedChip = it.getBoolean(decodeString("", ""))
        }

        // Reset to shown so that the first finishActivity call starts the hide animation rather
        // than finishing.
        sheetState = 0
        if (isAdded) {
            // Fades the scrim alpha from 0 to 0x7f (127 of 255, about half opaque) over 300 ms,
            // the same duration as the panel slide below.
            val animator = ValueAnimator.ofInt(0x0, 0x7f)
            animator.duration = 300L
            animator.addUpdateListener(ScrimUpdateListener(this))
            animator.start()

            // Setting y stores screen height minus the panel's top as translationY, so animating
            // translationY to 0 slides the panel from below the screen to its laid-out position.
            sheetLayout.y = DimenUtils.getScreenHeight(requireActivity()).toFloat()
            sheetLayout.visibility = View.VISIBLE
            sheetLayout.animate().translationY(0f).setDuration(300L).start()
        }

        // Clicks on the root layout and on the close button are dispatched by integer code (3 and
        // 1); the close button goes through the single-click helper with a 600 ms interval.
        rootLayout.setOnClickListener(ViewClickDispatcher(this, 3))

        closeButton.setOnSingleClickListener(600L, DispatchingAction(this, 1))

        // Landscape gives the content 85% of the parent width. In portrait the percent is
        // margin_60dp turned back into dp and divided by 100, e.g. 60dp read as 60*density px,
        // divided by density gives 60, then 0.6.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val layoutParams = contentView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentWidth = 0.85f
        } else {
            val layoutParams = contentView.layoutParams as ConstraintLayout.LayoutParams
            val screenWidth = resources.getDimension(R.dimen.margin_60dp)
            layoutParams.matchConstraintPercentWidth = screenWidth / resources.displayMetrics.density / 100
        }

        // In right-to-left locales the flow layout places chips from right to left.
        if (ContextChecks.isRtl(requireContext())) {
            chipGroup.setRtl(true)
        }

        // Attaches a listener to each direct Chip child and skips other children; the chipCount >
        // 0 check keeps an empty group from reaching getChildAt(0).
        val chipCount = chipGroup.childCount
        val lastIndex = chipCount - 1
        if (chipCount > 0) {
            var index = 0
            while (true) {
                val child = chipGroup.getChildAt(index)
                if (child is Chip) {
                    child.setOnCheckedChangeListener(SelectedTagsChangeListener(this))
                }

                if (index == lastIndex) {
                    break
                }
                index++
            }
        }

        // Submit starts enabled when a chip is preselected; otherwise it is enabled only if the
        // input already holds non-blank text.
        if (hasPreselectedChip) {
            preselectedChip.isChecked = true
            updateSubmitState(true)
        } else {
            updateSubmitState(false)
        }

        inputField.setOnTouchListener(FocusTouchListener(this))
        inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            // Every text change re-checks submit and passes whether any tag is selected, so a
            // selection keeps the button enabled even when the text is cleared.
            override fun afterTextChanged(editable: Editable?) {
                updateSubmitState(selectedTags.isNotEmpty())
            }
        })

        submitButton.setOnClickListener(ClickActionListener(this, 4))

        // When the keyboard hides, scrolls down to the spacer's measured height minus 32dp; when
        // it shows, scrolls back to the top. The isAdded checks drop callbacks that arrive after
        // the fragment is detached.
        val keyboardCallback = object : KeyboardWatcher.KeyboardCallback {
            override fun onKeyboardHidden() {
                if (isAdded) {
                    scrollView.scrollTo(0, bottomSpacer.measuredHeight - resources.getDimensionPixelOffset(R.dimen.padding_32dp))
                }
            }

            override fun onKeyboardShown() {
                if (isAdded) {
                    scrollView.scrollTo(0, 0)
                }
            }
        }
        // The watcher listens to global layout passes of the activity's decor view; its callback
        // is assigned after the layout listener is registered.
        val keyboardWatcher = KeyboardWatcher()
        keyboardWatcher.rootView = requireActivity().window.decorView
        val viewTreeObserver: ViewTreeObserver = keyboardWatcher.rootView.viewTreeObserver
        val keyboardLayoutListener = KeyboardLayoutListener(keyboardWatcher)
        viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
        keyboardWatcher.callback = keyboardCallback
    }

    /**
     * Enabled when the trimmed input is non-empty or hasSelection is true: "  " with no selection
     * disables it, while "a" or any selection enables it. Each state sets both the background
     * drawable and the text color, and nothing runs once the fragment is detached.
     */
    fun updateSubmitState(hasSelection: Boolean) {
        if (!isAdded) return
        val isTextEmpty = inputField.text.trim().isEmpty()
        if (!isTextEmpty || hasSelection) {
            submitButton.isEnabled = true
            submitButton.isClickable = true
            submitButton.setBackgroundResource(R.drawable.btn_to_send)
            submitButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_color))
        } else {
            submitButton.isEnabled = false
            submitButton.isClickable = false
            submitButton.setBackgroundResource(R.drawable.bg_btn_sen_disable)
            submitButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_20))
        }
    }

    /**
     * A call in state 0 (shown) starts hideSheet, stateHiding ignores repeated calls while the
     * slide runs, and stateHidden hands off to the base implementation.
     */
    override fun finishActivity() {
        when (sheetState) {
            stateHidden -> super.finishActivity()
            0 -> hideSheet()
            else -> {}
        }
    }

    /** The page under the sheet passes the back press on: the sheet closes as on its own back press. */
    fun onDismiss() = finishActivity()

    /**
     * Hides the keyboard for the input's window, marks the sheet hiding, fades the scrim from 127
     * to 0 and slides the panel down by one screen height over 300 ms.
     */
    fun hideSheet() {
        if (!isAdded) return

        val context: Context? = this.context
        // The service lookup is nullable, so if it returns nothing the keyboard step is skipped
        // and the animations still run.
        val imm = context?.getSystemService(
            decodeString("", "")
        ) as InputMethodManager?
        imm?.hideSoftInputFromWindow(inputField.windowToken, 0)

        sheetState = stateHiding
        val animator = ValueAnimator.ofInt(0x7f, 0x0)
        animator.duration = 300L
        animator.addUpdateListener(ScrimUpdateListener(this))
        animator.start()

        sheetLayout.animate()
            .translationY(DimenUtils.getScreenHeight(requireActivity()).toFloat())
            .setDuration(300L)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // The hidden state is set before FragmentUtils.addFragment is handed this
                    // fragment and the parent fragment manager, so a finishActivity call reached
                    // from there goes to the base implementation.
                    sheetState = stateHidden
                    FragmentUtils.addFragment(parentFragmentManager, this@ChipSheetFragment)
                }

                // A cancelled slide never sets stateHidden, so sheetState stays stateHiding and
                // later finishActivity calls do nothing.
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            }).start()
    }

    companion object {
        init {
            decodeString("", "")
        }

        /**
         * Stores actionName and hasPreselectedChip in the arguments bundle that onInitData reads.
         */
        fun newInstance(actionName: String, hasPreselectedChip: Boolean): ChipSheetFragment {
            val fragment = ChipSheetFragment()
            val bundle = Bundle()
            bundle.putString(decodeString("", ""), actionName)
            bundle.putBoolean(decodeString("", ""), hasPreselectedChip)
            fragment.arguments = bundle
            return fragment
        }
    }
}
