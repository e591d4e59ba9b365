/*
 * Shows a bottom-sheet dialog with a percentage and a description, and stores day-keyed records in
 * UpgradePreferences. The day number comes from ExperimentConfig key 3. A value of 0 or less turns
 * off record keeping and fixes the percentage at 95.1. Closing the dialog, by the close icon, the
 * button or otherwise, goes through dismiss. That calls the chain listener's handler unless
 * completed is set. show counts shows per day and expands the sheet once it is laid out.
 */
package app.workout.ui

import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseBottomSheetDialog
import views.ViewFinder
import app.chain.ChainStep
import app.config.ExperimentConfig
import appcontext.AppContextHolder
import auth.Logger2
import app.params.decodeString
import app.util.round
import app.views.setOnSingleClickListener as setThrottledClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ralrerio.dumbbellapp.homeworkout.R

class UpgradeProgressDialog(activity: Activity) :
    BaseBottomSheetDialog(activity) {

    @JvmField
    var listener: ChainStep.Listener? = null

    /**
     * Set by callers. When true, dismiss logs but does not hand control back to the chain.
     */
    var completed = false

    init {
        val inflate = layoutInflater.inflate(R.layout.dialog_upgrade_progress, null, false)
        // Each required child view is looked up by id, and a missing one throws with its resource
        // name.
        val btnContinue =
            ViewFinder.findChildViewById(
                R.id.continue_btn,
                inflate
            ) as TextView?
                ?: throw NullPointerException("".decodeString("") + inflate.resources.getResourceName(R.id.continue_btn))

        val iv_close =
            ViewFinder.findChildViewById(
                R.id.iv_close,
                inflate
            ) as AppCompatImageView?
                ?: throw NullPointerException("".decodeString("") + inflate.resources.getResourceName(R.id.iv_close))

        val tv_duration =
            ViewFinder.findChildViewById(
                R.id.tv_duration,
                inflate
            ) as TextView?
                ?: throw NullPointerException("".decodeString("") + inflate.resources.getResourceName(R.id.tv_duration))

        val tv_limit_time =
            ViewFinder.findChildViewById(
                R.id.tv_limit_time,
                inflate
            ) as TextView?
                ?: throw NullPointerException("".decodeString("") + inflate.resources.getResourceName(R.id.tv_limit_time))

        val constraintLayout = inflate as ConstraintLayout

        setContentView(constraintLayout)
        setCancelable(true)
        // The dialog can be closed with back, but not by touching outside the sheet.
        setCanceledOnTouchOutside(false)
        val parent = constraintLayout.parent
        val mBehavior = BottomSheetBehavior.from(parent as View)
        setupBehavior(this, mBehavior)

        val propertyValue = ExperimentConfig.getIntValue(AppContextHolder.getContext(), 3, null)

        // The record is stored as "<day><separator><progress>"
        val progress = if (propertyValue > 0) {
            val record = UpgradePreferences.progressRecord
            if (record.isNotEmpty()) {
                val arr = record.split("".decodeString(""))
                // A missing or unparsable day reads as 0, which starts a fresh record.
                val latestDay = arr.getOrNull(0)?.toIntOrNull() ?: 0
                if (propertyValue == latestDay) {
                    val latestProgressStr = arr.getOrNull(1)
                    // With stored progress 97.0 on the same day, this becomes 97.1, and the shown
                    // value is drawn between 97.1 and 99.8. A missing progress part starts from
                    // 95.1, giving 95.2.
                    var latestProgress = latestProgressStr?.toDoubleOrNull() ?: 95.1
                    latestProgress += 0.1
                    if (latestProgress > 99.7) {
                        latestProgress = 99.7
                    }
                    if (latestProgress >= 99.8) {
                        99.8
                    } else {
                        ((99.8 - latestProgress) * Math.random() + latestProgress).round()
                    }
                } else {
                    // A new day draws a value in [95.1, 99.8) and stores it with that day, so
                    // later same-day opens build on it.
                    val result = (Math.random() * (99.8 - 95.1) + 95.1).round()
                    val valueStr = propertyValue.toString() + "".decodeString("") + result
                    UpgradePreferences.progressRecord = valueStr
                    result
                }
            } else {
                val result = (Math.random() * (99.8 - 95.1) + 95.1).round()
                val valueStr = propertyValue.toString() + "".decodeString("") + result
                UpgradePreferences.progressRecord = valueStr
                result
            }
        } else 95.1

        // Html.fromHtml renders the font tag, so only the percentage is coloured.
        val html = activity.getString(
            R.string.upgrade_progress_details,
            "<font color=\"#078F98\">" + progress + "%</font>"
        )
        tv_duration.text = Html.fromHtml(
            html
        )
        val textStr = activity.getString(
            R.string.upgrade_progress_desc,
            "".decodeString("")
        )
        tv_limit_time.text = textStr

        // The close icon ignores taps that come within 600 ms of the previous one.
        iv_close.setThrottledClickListener(600L) {
            dismiss()
        }

        btnContinue.setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        listener?.let {
            val done = completed
            Logger2.tag(
                "".decodeString("")
            ).log(
                "".decodeString("") + done
            )
            // Only an incomplete dismiss resumes the outer chain, through its handler.
            if (!done) it.outer.handler?.execute()
        }
    }

    override fun show() {
        super.show()
        wasShown = true
        val propertyValue = ExperimentConfig.getIntValue(AppContextHolder.getContext(), 3, null)
        if (propertyValue > 0) {
            // Counts how often the dialog was shown on the same day
            val recordVal = UpgradePreferences.sessionRecord
            val split = recordVal.split("".decodeString(""))
            // Stored day 4 with count 2 and a current day of 4 gives 3. Any other day restarts the
            // count at 1.
            val day = split.getOrNull(0)?.toIntOrNull() ?: 0
            var value = 1
            if (propertyValue == day) {
                val secondDay = split.getOrNull(1)
                value = 1 + (secondDay?.toIntOrNull() ?: 0)
            }
            UpgradePreferences.sessionRecord =
                propertyValue.toString() + "".decodeString("") + value
        }
        val shown = findViewById<View>(R.id.design_bottom_sheet)!!
        // Posting defers the expand until the sheet view is attached and measured.
        shown.post(BackgroundTask(shown, kind = 0))
    }

    companion object {

        /**
         * Set by every show and never reset here, so it marks whether the dialog appeared at any
         * time in this process.
         */
        @JvmField
        var wasShown = false
    }

}
