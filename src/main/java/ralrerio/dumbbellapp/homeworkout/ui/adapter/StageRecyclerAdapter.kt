/*
 * Renders one row per plan day in a 30-day stage list. Each bind first scans stored progress for
 * days 0 to 29 to find the furthest unlocked day. It then fills the day label, the workout-time
 * bar, the progress ring and the icon state from that scan and the day's stored percent. Rows for
 * days after the unlocked day get a muted style and hide their stage layout and ring. The row
 * layout is chosen once, from the current language, when the adapter is built.
 */
package ralrerio.dumbbellapp.homeworkout.ui.adapter

import strings.StringDecoder
import workout.WorkoutTimeUtil
import text.TextUtil
import app.action.DayListCache as DayRepository
import time.TimeUtil
import androidx.core.content.ContextCompat as ColorUtil
import app.locale.LocaleConfig as LanguageSet
import logging.AppLog as DebugLog
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldadex.workout.framework.data.WorkoutProgressSp
import com.cytevex.widget.RoundProgressBar
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Each item is a zero-based day index, so the labels show item + 1. planId selects whose progress
 * and day list are read.
 */
class StageRecyclerAdapter(list: List<Int>,
                      val planId: Long) : BaseQuickAdapter<Int, BaseViewHolder>(getLayoutId(),list) {

    /**
     * Everything is recomputed on every bind, so each row does its own 30-day progress scan.
     */
    override fun convert(helper: BaseViewHolder, item: Int) {
        //get current unlocked max day index
        var curUnlockedIndex = 0
        // The last day with any progress, or with actions and a save time, becomes the unlocked
        // index. If nothing matches, it stays 0 and day 1 counts as unlocked.
        for (i in 0..29) {
            WorkoutProgressSp.getDayProgress(i, planId).apply {
                if (progress > 0 || (totalActionCount > 0 && saveTime > 0)) {
                    curUnlockedIndex = i
                }
            }
        }
        // A fully finished unlocked day opens the next one. For example, with days 0 to 2 touched
        // and day 2 at 100, the index becomes 3.
        if (WorkoutProgressSp.getProgressPercent(curUnlockedIndex, planId)==100) {
            curUnlockedIndex+=1
        }
        // Keeps the index inside the 30 days when the last day is finished.
        if (curUnlockedIndex >= 30) {
            curUnlockedIndex = 29
        }
        // Some languages get the day_num string resource, one gets a trailing dot (for example
        // "3."), and every other language gets the bare number.
        var dayTxt = if(LanguageSet.current.language == LanguageSet.dayStringLanguage.locale.language ||
                LanguageSet.current.language == LanguageSet.dayStringAltLanguage.locale.language){
            mContext.getString(R.string.day_num, (item + 1).toString())
        }
        else if (LanguageSet.current.language == LanguageSet.ordinalDotLanguage.locale.language){
            TextUtil.concat(item + 1, ".")
        } else {
            (item + 1).toString()
        }
        helper.setText(R.id.tv_day, dayTxt)

        // Stored completion percent for this row's day. It feeds both the bar and the ring below.
        val curProgress = WorkoutProgressSp.getProgressPercent(item, planId)

        //set progress
        helper.getView<ProgressBar>(R.id.progress_bar).apply {
            // An empty day list makes every row a rest day. A row inside the list is a rest day
            // when its entry or its dayList is null or empty. A row past the end of the list is
            // not a rest day.
            val isRestDay = DayRepository.getDays(mContext, planId,true).run {
                if (this.isEmpty()) {
                    true
                } else if (item < this.size) {
                    get(item)?.dayList?.size ?: 0 <= 0
                } else false
            }
            val workoutTime = if (isRestDay) 0 else TimeUtil.roundToInt(WorkoutTimeUtil.getWorkoutTime(item, planId))
            val params = layoutParams as ConstraintLayout.LayoutParams
            DebugLog.log("workoutTime: $workoutTime")
            helper.setText(R.id.tv_time, StringDecoder.formatTime(workoutTime))
            // The bar width is the workout time as a fraction of 1844, computed in floating point.
            // For example, 922 gives a width of 0.5 of the constraint.
            params.matchConstraintPercentWidth = workoutTime / (1844 * 1.0f)
            layoutParams = params
            // The bar's progress is set after its width, from the same percent that the ring uses.
            progress = curProgress
        }
        //set flag bar
        helper.getView<RoundProgressBar>(R.id.rp_bar).apply {
            progress = curProgress
        }
        // Registers these child views with the adapter's item-child click listener, so taps on
        // them are handled outside the adapter.
        helper.addOnClickListener(R.id.iv_calendar)
            .addOnClickListener(R.id.tv_day_action)

        // Rows are recycled, so both images are shown first and then hidden case by case.
        helper.setGone(R.id.backImg, false)
            .setGone(R.id.imgBody, false)
        //set current progress
        if (item <= curUnlockedIndex) {
            // Unlocked rows show the stage layout and the ring, with the time text in the
            // half-strength primary color.
            helper.setGone(R.id.stage_day_layout, false)
                .setTextColor(R.id.tv_time,
                    ColorUtil.getColor(mContext,
                        R.color.colorPrimary_50percent
                    ))
                .setVisible(R.id.rp_bar, true)
            // Only the current unlocked day changes its images. With 0 progress backImg is hidden,
            // with 1 to 99 imgBody is hidden, and at 100 both stay visible.
            if (item == curUnlockedIndex) {
                if (curProgress == 0) {
                    helper.setGone(R.id.backImg, true)
                } else if (curProgress < 100) {
                    helper.setGone(R.id.imgBody, true)
                }
            }
        } else {
            // Locked rows use the plain text color, hide the stage layout and make the ring not
            // visible.
            helper.setTextColor(R.id.tv_time,
                ColorUtil.getColor(mContext,
                    R.color.colorText
                ))
                .setGone(R.id.stage_day_layout, true)
                .setVisible(R.id.rp_bar, false)
        }
    }

    companion object {
            /**
             * Runs once, as a constructor argument, so a language change after creation needs a
             * new adapter. The languages that get the day_num label get item_stage_ex. Two compact
             * languages and the dot-ordinal language get item_stage_jp.
             */
            private fun getLayoutId(): Int {
                return if (LanguageSet.current.language == LanguageSet.dayStringLanguage.locale.language ||
                    LanguageSet.current.language == LanguageSet.dayStringAltLanguage.locale.language) {
                    R.layout.item_stage_ex
                } else if (LanguageSet.current.language == LanguageSet.compactLayoutLanguage.locale.language ||
                            LanguageSet.current.language == LanguageSet.compactLayoutAltLanguage.locale.language||
                LanguageSet.current.language == LanguageSet.ordinalDotLanguage.locale.language) {
                    R.layout.item_stage_jp
                } else R.layout.item_stage_normal
            }

    }

}
