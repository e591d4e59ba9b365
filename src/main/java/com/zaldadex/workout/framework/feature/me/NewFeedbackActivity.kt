/*
 * Collects user feedback: a set of tag chips and a free-text field, with a submit button that is
 * enabled only when the text holds non-whitespace characters or the caller reports a tag as
 * selected. The binding delegate looks up every required view by id and fails at once if one is
 * absent. initListeners reads the launch extras, attaches a listener to each chip, and
 * re-evaluates the button after every text edit. It also scrolls the form as the soft keyboard
 * opens and closes. The button starts disabled, and later calls to updateSubmitButton change its
 * enabled state and styling together.
 */
package com.zaldadex.workout.framework.feature.me

import viewbinding.ActivityViewBindingDelegate
import app.databinding.NewFeedbackBinding
import app.root.RootViewFinder
import app.views.ViewLookup
import androidx.core.content.ContextCompat as ColorCompat
import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEachIndexed
import androidx.core.widget.NestedScrollView
import app.base.BaseActivity
import app.dispatch.TouchListener
import app.params.decodeString
import app.settings.ActionRunnable
import app.settings.CallbackClickListener
import app.settings.TagCheckedListener
import app.support.KeyboardLayoutListener
import app.support.KeyboardWatcher
import ralrerio.dumbbellapp.homeworkout.R
import com.google.android.material.chip.Chip
import com.nex3z.flowlayout.FlowLayout
import analytics.ActivityLogger
import lib.framework.main.common.locale.RtlUtils as ContextChecks

class NewFeedbackActivity : BaseActivity() {

    val binding by ActivityViewBindingDelegate { activity ->
        val view = RootViewFinder.findRootView("", "", activity, activity)

        // Fails with the resource name of the first required view that is missing
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException(decodeString("", "") + resourceName)
        }

        val submitButton = ViewLookup.findChildViewById(2131362136, view) as TextView? ?: missingView(2131362136)
        val cardView = ViewLookup.findChildViewById(2131362200, view) as CardView? ?: missingView(2131362200)
        // The chips here and below are looked up only to confirm they exist; none of them is
        // passed to the binding.
        ViewLookup.findChildViewById(2131362239, view) as Chip? ?: missingView(2131362239)
        val tagLayout = ViewLookup.findChildViewById(2131362240, view) as FlowLayout? ?: missingView(2131362240)
        val frameLayout = ViewLookup.findChildViewById(2131362241, view) as FrameLayout? ?: missingView(2131362241)
        ViewLookup.findChildViewById(2131362242, view) as Chip? ?: missingView(2131362242)
        ViewLookup.findChildViewById(2131362243, view) as Chip? ?: missingView(2131362243)
        ViewLookup.findChildViewById(2131362244, view) as Chip? ?: missingView(2131362244)
        ViewLookup.findChildViewById(2131362245, view) as Chip? ?: missingView(2131362245)
        ViewLookup.findChildViewById(2131362246, view) as Chip? ?: missingView(2131362246)
        ViewLookup.findChildViewById(2131362247, view) as Chip? ?: missingView(2131362247)
        val contentInput = ViewLookup.findChildViewById(2131362486, view) as EditText? ?: missingView(2131362486)
        // An unchecked cast, so a root that is not a ConstraintLayout throws ClassCastException
        // rather than going through missingView.
        val rootLayout = view as ConstraintLayout
        val scrollView = ViewLookup.findChildViewById(2131363608, view) as NestedScrollView? ?: missingView(2131363608)
        val textView = ViewLookup.findChildViewById(2131364107, view) as TextView? ?: missingView(2131364107)
        ViewLookup.findChildViewById(2131364119, view) as TextView? ?: missingView(2131364119)
        val upperView = ViewLookup.findChildViewById(2131364177, view) ?: missingView(2131364177)
        val scrollAnchor = ViewLookup.findChildViewById(2131364208, view) ?: missingView(2131364208)
        val lowerView = ViewLookup.findChildViewById(2131364215, view) ?: missingView(2131364215)
        NewFeedbackBinding(
            submitButton, cardView, tagLayout, frameLayout,
            contentInput, rootLayout, scrollView, textView, upperView,
            scrollAnchor, lowerView
        )
    }

    var source: String = ""
    var feedbackTitle: String = ""

    /**
     * Keeps insertion order and ignores duplicate ids; the text watcher reads only whether it is
     * empty.
     */
    @JvmField val selectedTags = linkedSetOf<Int>()

    override fun getLayoutResId() = R.layout.new_feedback_activity



    @SuppressLint("ClickableViewAccessibility")
    override fun initListeners() {
        // Both extras fall back to "" when the intent is null or the key is absent, so neither
        // field is ever null.
        source = intent?.getStringExtra(decodeString("", "")) ?: ""
        feedbackTitle = intent?.getStringExtra(decodeString("", "")) ?: ""
        ActivityLogger.log(this, decodeString("", ""), source)

        if (ContextChecks.isRtl(this)) {
            binding.tagLayout.setRtl(true)
        }
        // Only Chip children get a checked-change listener; any other child of the tag layout is
        // skipped.
        binding.tagLayout.forEachIndexed { _, view ->
            if (view is Chip) {
                view.setOnCheckedChangeListener(
                    TagCheckedListener(this)
                )
            }
        }


        binding.contentInput.setOnTouchListener(TouchListener(this, 1))
        binding.contentInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {


            }

            override fun afterTextChanged(p0: Editable?) {
                // Runs on every edit, so clearing the text while a tag is in the set keeps the
                // button enabled.
                updateSubmitButton(selectedTags.isNotEmpty())
            }

        })

        // The watcher observes global layout passes on the decor view, and the callback is
        // assigned after the listener is registered.
        KeyboardWatcher().apply {
            rootView = window.decorView
            rootView.viewTreeObserver.addOnGlobalLayoutListener(
                KeyboardLayoutListener(this)
            )
            callback = object : KeyboardWatcher.KeyboardCallback {
                override fun onKeyboardShown() {
                    // When the keyboard opens, the form returns to the top.
                    binding.scrollView.scrollTo(0, 0)
                }

                override fun onKeyboardHidden() {
                    // When the keyboard closes, the form scrolls down by the anchor's measured
                    // height, which is only non-zero after a layout pass.
                    binding.scrollView.scrollTo(0, binding.scrollAnchor.measuredHeight)
                }
            }
        }

        // Posting defers the runnable until after the anchor's message queue has run, which comes
        // after the first layout.
        binding.scrollAnchor.post(ActionRunnable(this, 0))

        binding.submitButton.setOnClickListener(CallbackClickListener(this, 0))
        binding.scrollView.scrollTo(0, 0)
        // Passes false whatever the tag set holds, so on an empty field the button always starts
        // disabled.
        updateSubmitButton(false)
    }

    override fun initViews() {
        setupToolbar()
        setToolbarTitle(R.string.message_suggestions)
    }

    fun updateSubmitButton(tagSelected: Boolean) {
        // trim() means input such as "   " counts as empty: with tagSelected false that disables
        // the button, while "a" or tagSelected true enables it.
        if (binding.contentInput.text.trim().isEmpty() && !tagSelected) {
            binding.submitButton.apply {
                isEnabled = false
                isClickable = false
                setBackgroundResource(R.drawable.bg_send_rect)
                ColorCompat.getColor(this@NewFeedbackActivity, R.color.a_38383A).let {
                    setTextColor(it)
                }
            }
        } else {
            binding.submitButton.apply {
                isEnabled = true
                isClickable = true
                setBackgroundResource(R.drawable.btn_new_bg_rect)
                ColorCompat.getColor(this@NewFeedbackActivity, R.color.white).let {
                    setTextColor(it)
                }
            }
        }
    }
}
