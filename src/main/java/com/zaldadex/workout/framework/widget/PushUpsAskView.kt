/*
 * Shows a bottom sheet where the user picks one of three push-up levels, stored as 0.6f, 1.0f or
 * 1.2f, and reports the choice to a listener. Inflating the layout in init triggers the
 * setContentView override, which fills the labels, highlights the item matching initialValue and
 * wires the clicks. Each select method restyles all three rows through updateItemState and sets
 * selectedValue. The positive button passes selectedValue to the listener and dismisses, and
 * dismiss logs an analytics event keyed by that value.
 */
package com.zaldadex.workout.framework.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ralrerio.dumbbellapp.homeworkout.R
import kotlinx.android.synthetic.main.dialog_push_ups_ask_view.*
import analytics.ActivityLogger as EventLogger

class PushUpsAskView(
    context: Context,
    val initialValue: Float,
    val isStartMode: Boolean
) :
    BottomSheetDialog(context, R.style.PickerBottomSheetDialog) {

    /**
     * Stays null until showWithListener runs, so a positive click before then only dismisses.
     */
    var listener: SelectionListener? = null

    /**
     * Initialized before init runs, so it is 0.6f when initialValue matches none of the three
     * levels, even though no row is highlighted then.
     */
    var selectedValue: Float = 0.6f


    /**
     * setContentView is overridden, so this call also restyles the rows and attaches the click
     * listeners.
     */
    init {
        val bottomSheetView = layoutInflater.inflate(R.layout.dialog_push_ups_ask_view, null)
        setContentView(bottomSheetView)
    }

    fun selectLevelSmall() {
        updateItemState(
            bgPushUps1,
            ivPushUps1,
            tvPushUps1,
            true
        )
        updateItemState(
            bgPushUps2,
            ivPushUps2,
            tvPushUps2,
            false
        )
        updateItemState(
            bgPushUps3,
            ivPushUps3,
            tvPushUps3,
            false
        )
        selectedValue = 0.6f
    }

    fun selectLevelMedium() {
        updateItemState(
            bgPushUps1,
            ivPushUps1,
            tvPushUps1,
            false
        )
        updateItemState(
            bgPushUps2,
            ivPushUps2,
            tvPushUps2,
            true
        )
        updateItemState(
            bgPushUps3,
            ivPushUps3,
            tvPushUps3,
            false
        )

        selectedValue = 1.0f
    }

    fun selectLevelLarge() {
        updateItemState(
            bgPushUps1,
            ivPushUps1,
            tvPushUps1,
            false
        )
        updateItemState(
            bgPushUps2,
            ivPushUps2,
            tvPushUps2,
            false
        )
        updateItemState(
            bgPushUps3,
            ivPushUps3,
            tvPushUps3,
            true
        )
        selectedValue = 1.2f
    }


    /**
     * The sheet is shown first and the listener attached right after; both happen before the user
     * can tap.
     */
    fun showWithListener(listener: SelectionListener) {
        show()
        this.listener = listener
    }

    /**
     * Logs on every dismissal, including the one the positive button triggers. The float
     * comparisons are exact, so any value other than the three literals falls to the else branch
     * and logs "3", the same label as 0.6f.
     */
    override fun dismiss() {
        super.dismiss()

        when (selectedValue) {
            0.6f -> {
                EventLogger.logEvent(
                    context,
                    "workout_plup_edit_show",
                    "3"
                )
            }
            1.0f -> {
                EventLogger.logEvent(
                    context,
                    "workout_plup_edit_show",
                    "5"
                )
            }
            1.2f -> {
                EventLogger.logEvent(
                    context,
                    "workout_plup_edit_show",
                    "10"
                )
            }
            else -> {
                EventLogger.logEvent(
                    context,
                    "workout_plup_edit_show",
                    "3"
                )
            }
        }
    }

    /**
     * A selected row shows its check icon, uses the gradient background and white text, while an
     * unselected row hides the icon (GONE) and uses the white background and gray text.
     */
    fun updateItemState(
        bg: View,
        ivChecked: View,
        tvChecked: TextView,
        isSelected: Boolean,
    ) {
        if (isSelected) {
            ivChecked.visibility = View.VISIBLE
            bg.setBackgroundResource(R.drawable.bg_round_gradient_r_18)
            tvChecked.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            ivChecked.visibility = View.GONE
            bg.setBackgroundResource(R.drawable.bg_btn_white_r_18)
            tvChecked.setTextColor(ContextCompat.getColor(context, R.color.gray_444))
        }
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        // After super.setContentView the content's parent is the sheet container, and
        // BottomSheetBehavior.from throws if that view's layout params carry no
        // BottomSheetBehavior.
        val bottomSheet = view.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)

        // Keep the sheet expanded instead of letting it be dragged
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        // The first two labels fill a two-argument range string and the third a one-argument
        // string, so the three rows read as the ranges 3–5, 5–10 and 10.
        tvPushUps1.text = context.getString(
            R.string.pushup_0,
            "3",
            "5"
        )
        tvPushUps2.text = context.getString(
            R.string.pushup_0,
            "5",
            "10"
        )
        tvPushUps3.text = context.getString(
            R.string.pushup_2,
            "10"
        )

        if (isStartMode) {
            btnPositive.setText(R.string.start)
        } else {
            btnPositive.setText(R.string.save)
        }
        // For example, initialValue 1.0f highlights the middle row, while 0.8f highlights nothing.
        if (initialValue == 0.6f) {
            selectLevelSmall()
        } else if (initialValue == 1.0f) {
            selectLevelMedium()
        } else if (initialValue == 1.2f) {
            selectLevelLarge()
        }
        bgPushUps1.setOnClickListener {
            selectLevelSmall()
        }
        bgPushUps2.setOnClickListener {
            selectLevelMedium()
        }
        bgPushUps3.setOnClickListener {
            selectLevelLarge()
        }

        btnPositive.setOnClickListener {
            listener?.onValueSelected(selectedValue)
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // The id is the Material library's sheet container, and !! throws if it is absent. The
        // post runs the expansion after the pending layout pass.
        val bottomSheetInternal = findViewById<View>(R.id.design_bottom_sheet)!!
        bottomSheetInternal.post {
            BottomSheetBehavior.from(bottomSheetInternal).state =
                BottomSheetBehavior.STATE_EXPANDED
        }
    }


    interface SelectionListener {
        fun onValueSelected(value: Float)
    }
}
