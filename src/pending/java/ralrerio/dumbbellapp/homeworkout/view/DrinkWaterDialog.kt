/*
 * Shows a bottom-sheet dialog with today's water cup count against the daily goal, with an
 * animation. setContentView keeps the sheet fully open and wires both buttons to close it. It then
 * launches a coroutine on the main dispatcher. The coroutine reads the cup count and goal, writes
 * the coloured title and starts DrinkWaterAnimView. dismiss clears the animation's listener so it
 * no longer calls back after the dialog closes.
 */
package ralrerio.dumbbellapp.homeworkout.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ralrerio.dumbbellapp.homeworkout.R
import app.display.DimenUtils
import common.tracker.core.water.WaterSettings
import common.tracker.core.water.data.CupGoals
import common.tracker.core.water.data.WaterCounter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import main.view.water.anim.WaterAnimCallback

class DrinkWaterDialog protected constructor(context: Context)
    : BottomSheetDialog(context) {

    companion object {
        const val INITIAL_VALUE = 0;

        /**
         * Wraps "current/goal" in a font colour tag for Html.fromHtml. A current above 1 uses the
         * plural string, e.g. 3/8 uses x_cups_today, while 0 and 1 use x_cup_today.
         */
        private fun updateTitle(dialog: DrinkWaterDialog, current: Int, goal: Int) {
            val currentGoal =
                "<font color='#0077FF'>${current}/$goal</font>"

            val titleString = if (current > 1) {
                dialog.context.getString(R.string.x_cups_today, currentGoal)
            } else {
                dialog.context.getString(R.string.x_cup_today, currentGoal)
            }

            val titleView = dialog.findViewById<TextView>(R.id.tv_title)!!
            titleView.text = Html.fromHtml(titleString)
        }
    }

    /**
     * cupGoal is filled from CupGoals in setContentView; cupCount is only filled once the
     * coroutine has read the count.
     */
    private var cupGoal = INITIAL_VALUE;
    private var cupCount = INITIAL_VALUE;

    /**
     * Clears the animation listener after closing, so callbacks from a still-running animation
     * stop reaching this dialog.
     */
    override fun dismiss() {
        super.dismiss()
        findViewById<DrinkWaterAnimView>(R.id.drink_anim)!!.animListener = null
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        val sheetParent = view.parent as View
        val sheetBehavior = BottomSheetBehavior.from(sheetParent)

        //calling the behavior call back
        val mBottomSheetBehaviorCallback = DrinkWaterSheetCallback(sheetBehavior)
        //setting a peek height of 10000dp
        sheetBehavior.setPeekHeight(DimenUtils.dpToPx(context, 10_000f))
        //adding the callback to our bottomsheet behaviour
        sheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)

        // Read synchronously here, while the title and animation below use the daily goal from
        // WaterSettings instead.
        cupGoal = CupGoals.currentGoal()
        findViewById<AppCompatTextView>(R.id.tv_history)!!.visibility = View.VISIBLE

        findViewById<TextView>(R.id.tv_done)!!.setOnClickListener(DrinkWaterClickListener(0, this))
        findViewById<TextView>(R.id.tv_history)!!.setOnClickListener(DrinkWaterClickListener(1, this))

        // load today's cup count, then update the title and the animation
        GlobalScope.launch(Dispatchers.Main) {
            // Runs on the main thread after setContentView returns, so the title and animation are
            // filled in a moment after the sheet appears.
            val count: Int = WaterCounter.countCups(context)
            cupCount = count

            val goal = WaterSettings.getInstance(context).preferences.dailyGoal()

            updateTitle(this@DrinkWaterDialog, count, goal)

            // The goal is read again for the animation and passed both to playAnimation and to
            // WaterAnimCallback, so the animation and its callback use the same number.
            val animGoal = WaterSettings.getInstance(context).preferences.dailyGoal()
            findViewById<DrinkWaterAnimView>(R.id.drink_anim)!!.playAnimation(count, animGoal, WaterAnimCallback(this@DrinkWaterDialog, animGoal))
        }
    }

    /**
     * Index 0 is the done button and 1 the history button; both currently just close the dialog.
     */
    class DrinkWaterClickListener(private val index: Int, private val alertDialog: DrinkWaterDialog) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    alertDialog.dismiss()
                }

                1 -> {
                    alertDialog.dismiss()
                }

                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * bottom sheet state change listener
     * keeps the sheet expanded when the user starts dragging it
     */
    private class DrinkWaterSheetCallback
    internal constructor(@field:SuppressLint("RestrictedApi")
                         private val behavior: BottomSheetBehavior<*>) : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }
}
