/*
 * Builds the workout result list and binds five row kinds by ResultItem.kind: a summary of action
 * count, calories and total time; a text card; the first reminder's time; a three-choice feeling
 * picker; and an image card with the latest workout's label and weight. The summary row reads the
 * Workout passed in, and feelingIndex keeps the picked feeling across rebinds. Clicks go to
 * listener objects that get this adapter, and for the feeling tabs all six picker views as well.
 */
package ralrerio.dumbbellapp.homeworkout.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zaldadex.workout.data.model.Workout
import chain.ChainTask
import app.dispatch.ClickDispatcher3
import app.params.decodeString
import app.support.StoreNavigator as ActionSelection
import app.database.WorkoutRepository
import app.tables.UnitSettings
import app.ui.listeners.RandomActionSupplier
import app.ui.listeners2.ItemActionCallback
import app.ui.listeners2.ResultActionClickListener
import app.ui.listeners2.ResultItemClickListener
import app.ui.listeners2.ResultTab0ClickListener
import app.ui.listeners2.ResultTab1ClickListener
import app.ui.listeners2.ResultTab2ClickListener
import app.ui.listeners2.ResultTimerClickListener
import app.util2.CodeLabelHelper
import app.video.FontLoader
import app.weight.HealthPrefs
import app.weight.UnitConverter
import app.parcel.HtmlText
import app.reminder2.ReminderUtils
import app.dialogs.ActionClickListener2
import com.android.utils.reminder.ReminderItem
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import threading.BackgroundThread
import analytics.ActivityLogger
import datetime.DateUtils
import results.ResultItem
import java.math.BigDecimal

class ResultAdapter(
    data: MutableList<ResultItem>,
    val workout: Workout,
    @JvmField val resultListener: ItemActionCallback?
) : BaseMultiItemQuickAdapter<ResultItem, BaseViewHolder>(data) {
    /**
     * Index of the chosen feeling, from 0 to 2; it starts at 1, so the middle choice is
     * highlighted until the user picks another.
     */
    var feelingIndex = 1
    /**
     * Computed once, on first access, so every bind of the text row shows the same supplied text
     * for the adapter's lifetime.
     */
    val lazyData: Lazy<Any?> = lazy(RandomActionSupplier(1))

    init {
        decodeString("", "")
        // Kinds 0 to 4 each map to their own row layout; a ResultItem with a kind outside this set
        // has no layout of its own.
        addItemType(0, 2131558947)
        addItemType(1, 2131558948)
        addItemType(2, 2131558951)
        addItemType(3, 2131558949)
        addItemType(4, 2131558950)
    }

    /**
     * Each case fills only the views of its own layout, and the else branch leaves rows of unknown
     * kinds untouched.
     */
    override fun convert(helper: BaseViewHolder, item: ResultItem?) {
        if (workout == null || item == null) return
        val type = item.kind

        when (type) {
            0 -> {
                helper.setText(2131364025, workout.totalActionCount.toString())

                val calorie = workout.calories
                // BigDecimal throws for a NaN or infinite calorie value, and the catch then shows
                // 0.0 instead.
                val calorieValue = try {
                    // Rounds half-even to one decimal, so 12.25 shows as 12.2 and 12.35 shows as
                    // 12.4.
                    BigDecimal(calorie).setScale(1, 6).toDouble()
                } catch (e: Exception) {
                    0.0
                }
                helper.setText(2131363991, calorieValue.toString())

                val exerciseTime = workout.exerciseTime
                // The time shown is exercise plus rest, so 600 plus 120 is formatted as 720.
                val totalTime = exerciseTime + workout.restTime
                helper.setText(2131364114, DateUtils.formatDuration(totalTime))

                // 添加点击事件
                helper.setOnClickListener(
                    2131364209,
                    ResultTimerClickListener(this, 0)
                )
                helper.setOnClickListener(
                    2131364194,
                    ResultActionClickListener(this, 0)
                )
            }
            1 -> {
                // The row shows the supplied HtmlText when there is one and otherwise falls back
                // to a string resource; each case attaches a different click listener.
                val htmlText = lazyData.value as HtmlText?
                if (htmlText != null) {
                    helper.setText(2131363931, htmlText.label)
                    helper.setText(2131363862, htmlText.html)
                    helper.getView<View>(2131362593).setOnClickListener(
                        ResultItemClickListener(htmlText, this)
                    )
                } else {
                    val str = mContext.getString(2131952154)
                    // The resource is split at the separator, with the label before it and the
                    // body after it and line breaks removed, so the resource must contain the
                    // separator at least once.
                    val split = str.split(decodeString("", ""))
                    val label = split.get(0)
                    val html = split.get(1).replace("\n", "", false)
                    helper.setText(2131363931, label)
                    helper.setText(2131363862, html)
                    helper.getView<View>(2131362593)
                        .setOnClickListener(ActionClickListener2(this, 1))
                }
            }
            2 -> {
                var reminder: ReminderItem? = ReminderUtils.getFirstReminder(mContext)
                // With no reminder set, each bind logs an event, starts a background ChainTask and
                // shows a default built from 20, 30 and 0L; the default is only displayed here and
                // is not saved.
                if (reminder == null) {

                    val eventName = decodeString("", "")
                    val eventValue = decodeString("", "")

                    ActivityLogger.log(mContext, eventName, eventValue)
                    BackgroundThread(ChainTask(this, 5)).start()
                    reminder = ReminderItem(20, 30, 0L)
                }
                helper.setText(2131364111, reminder.getHMTime(true))
                helper.setOnClickListener(
                    2131363228,
                    ClickDispatcher3(this, 3)
                )
            }
            // The listener of each icon gets all six views so it can redraw the whole picker, not
            // just its own choice.
            3 -> {
                val iv1 = helper.getView<ImageView>(2131363060)
                val iv2 = helper.getView<ImageView>(2131363061)
                val iv3 = helper.getView<ImageView>(2131363062)

                val tv1 = helper.getView<TextView>(2131364034)
                val tv2 = helper.getView<TextView>(2131364035)
                val tv3 = helper.getView<TextView>(2131364036)

                iv1.setOnClickListener(
                    ResultTab0ClickListener(
                        this,
                        iv1,
                        iv2,
                        iv3,
                        tv1,
                        tv2,
                        tv3
                    )
                )
                iv2.setOnClickListener(
                    ResultTab1ClickListener(
                        this,
                        iv1,
                        iv2,
                        iv3,
                        tv1,
                        tv2,
                        tv3
                    )
                )
                iv3.setOnClickListener(
                    ResultTab2ClickListener(
                        this,
                        iv1,
                        iv2,
                        iv3,
                        tv1,
                        tv2,
                        tv3
                    )
                )

                // Reapplies the stored choice on every bind, so a reused row shows the current
                // feeling and not a stale one.
                setFeelingSelection(this.feelingIndex, iv1, iv2, iv3, tv1, tv2, tv3)
            }
            4 -> {
                val view = helper.getView<ImageView>(2131363048)
                val lp = view.getLayoutParams()
                val screenWidth = mContext.getResources().getDisplayMetrics().widthPixels
                // Sets the image height from the screen width: a width of 1080 px gives 1080 × 0.8
                // / 1.09 ≈ 792 px.
                lp.height = (screenWidth * 0.8 / 1.09).toInt()

                val latestWorkout = WorkoutRepository.getLatestWorkout()

                // With no stored workout, the label and weight texts keep whatever the layout
                // already holds.
                if (latestWorkout != null) {
                    val actionDisplayText: String? = CodeLabelHelper.getDisplayText(
                        mContext,
                        latestWorkout.workoutId, latestWorkout.day
                    )
                    helper.setText(2131364135, actionDisplayText)

                    val weightKg = UnitSettings.kgToPound
                    val userSelectedUnit = HealthPrefs.getWeightUnitValue2()
                    // UnitSettings.kgToPound is passed as a pound value and converted to the
                    // user's unit, then rounded half-up to one decimal.
                    val convertedWeight = UnitConverter.convertWeightFromLbs(weightKg, userSelectedUnit)
                    val formattedWeight = BigDecimal(convertedWeight).setScale(1, 4).toString()
                    val weightUnitLabel = UnitConverter.getWeightUnitLabel(userSelectedUnit)
                    helper.setText(
                        2131364017,
                        "$formattedWeight $weightUnitLabel"
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Resets all three choices to the unselected image, color and normal font, then highlights
     * only selectedIndex; any value outside 0 to 2 leaves every choice unselected.
     */
    fun setFeelingSelection(
        selectedIndex: Int,
        iv1: ImageView,
        iv2: ImageView,
        iv3: ImageView,
        tv1: TextView,
        tv2: TextView,
        tv3: TextView
    ) {
        iv1.setImageResource(2131231642)
        iv2.setImageResource(2131231644)
        iv3.setImageResource(2131231646)

        tv1.setTextColor(mContext.getResources().getColor(2131099998))
        tv2.setTextColor(mContext.getResources().getColor(2131099998))
        tv3.setTextColor(mContext.getResources().getColor(2131099998))

        val normalFont = FontLoader.loadFont(2131296260, mContext)
        tv1.setTypeface(normalFont)
        tv2.setTypeface(normalFont)
        tv3.setTypeface(normalFont)

        val boldFont = FontLoader.loadFont(2131296257, mContext)
        when (selectedIndex) {
            0 -> {
                iv1.setImageResource(2131231643)
                tv1.setTextColor(mContext.getResources().getColor(2131099714))
                tv1.setTypeface(boldFont)
            }
            1 -> {
                iv2.setImageResource(2131231645)
                tv2.setTextColor(mContext.getResources().getColor(2131099714))
                tv2.setTypeface(boldFont)
            }
            2 -> {
                iv3.setImageResource(2131231647)
                tv3.setTextColor(mContext.getResources().getColor(2131099714))
                tv3.setTypeface(boldFont)
            }
        }
    }

    /**
     * openRating takes the adapter as a parameter, so it can be called without an instance method,
     * and shows the store screen using that adapter's context.
     */
    companion object {
        @JvmStatic
        fun openRating(adapter: ResultAdapter) {
            ActionSelection.show(adapter.mContext)
        }
    }
}
