/*
 * Shows the weight record screen, with a weight-range indicator, a BMI gauge and a chart, and lets
 * the user set a height. onInitListeners first draws the indicators and the BMI from HealthPrefs
 * and DailyHealthHolder. It then wires the BMI tips and height labels and animates the chart last.
 * Picking a height in HeightPickerSheet saves the height and its unit to HealthPrefs and refreshes
 * the labels and the BMI. It also redraws the indicators and chart when the unit changed, logs an
 * event, and starts HeightFetchTask on a new thread.
 */
package android.app.dly.detail.weight

import analytics.ActivityLogger
import ralrerio.dumbbellapp.homeworkout.R
import android.view.View
import app.base2.BaseActivity
import app.callbacks.ResultHandler
import app.dialog.PackageChecker as HeightPickListener
import app.dialog.HeightPickerSheet
import app.dispatch.ActionClickListener as HeightRecordClickListener
import health.DailyHealthHolder
import kotlinx.android.synthetic.main.activity_weightrecord_layout.*
import app.ui.listeners.ActionClickListener
import app.locale.LocaleConfig
import numbers.NumberFormatter
import android.app.dly.detail.weight.BmiTipsClickListener as MultiClickListener
import app.weight.HealthPrefs
import app.weight.HeightFetchTask
import app.weight.UnitConverter
import app.weight.WeightFetchTask
import app.weight.WeightHistory
import com.github.mikephil.charting.animation.Easing

open class WeightRecordActivity : BaseActivity() {

    final override fun getLayoutId(): Int {
        return R.layout.activity_weightrecord_layout
    }

    override fun onPreInit() {
        val title = getString(R.string.weight).uppercase(LocaleConfig.currentLocale)
        getToolbar()?.title = title
        setLightStatusBar()
        getToolbar()?.inflateMenu(R.menu.menu_record)
        // Toolbar menu clicks are passed to a ResultHandler built with this activity.
        getToolbar()?.setOnMenuItemClickListener(ResultHandler(this@WeightRecordActivity))
    }

    override fun onInitListeners() {
        updateIndicators()
        updateBmiView()
        tv_bmi_tips.setOnClickListener(MultiClickListener(this@WeightRecordActivity, 4))
        refreshButtons()
        // If weight_chart is null, nothing animates; otherwise the Y values grow over 1000 ms.
        weight_chart?.apply {
            chart.animateY(1000, Easing.EaseInOutQuad)
        }
    }

    /**
     * Switches between two height labels depending on whether a height is saved. With a saved
     * height, the recorded label shows and uses the record listener with code 7. Without one, the
     * plain label shows and uses ActionClickListener with code 5, while the recorded label stays
     * INVISIBLE and keeps its layout space.
     */
    fun refreshButtons() {
        if (HealthPrefs.getLastInputHeight() > 0) {
            tv_height_unit_record.visibility = View.VISIBLE
            tv_height_unit.visibility = View.GONE
            tv_height_unit_record.setOnClickListener(
                HeightRecordClickListener(
                    this@WeightRecordActivity,
                    7
                )
            )
        } else {
            tv_height_unit_record.visibility = View.INVISIBLE
            tv_height_unit.visibility = View.VISIBLE
            tv_height_unit.setOnClickListener(
                ActionClickListener(
                    this@WeightRecordActivity,
                    5
                )
            )
        }
    }

    /**
     * Opens the height sheet in the saved unit, starting from the saved height or from 170 when
     * the saved value is 0; applyAndSave then stores the chosen height and unit.
     */
    fun showHeightPicker() {
        val mode = HealthPrefs.getHeightUnitValue2()
        val current = HealthPrefs.getLastInputHeight().toDouble()
            .takeIf { it != 0.0 } ?: 170.0

        HeightPickerSheet(this, current, mode).apply {
            listener = object :
                HeightPickListener {
                override fun applyAndSave(
                    heightCm: Double,
                    selectedUnit: Int
                ) {
                    HealthPrefs.setLastInputHeight(heightCm.toFloat())
                    HealthPrefs.setHeightUnitValue(selectedUnit)
                    // Units are synced only after both the height and the unit have been stored.
                    HealthPrefs.syncUnits(false)
                    refreshButtons()
                    updateBmiView()
                    // Only a unit change alters the indicator and chart values shown, so only then
                    // are they redrawn; refreshButtons and updateBmiView run on every save.
                    if (mode != selectedUnit) {
                        updateIndicators()
                        this@WeightRecordActivity.weight_chart.setChartData(0L)
                    }

                    ActivityLogger.logEvent(
                        this@WeightRecordActivity,
                        "weight_bmi_height",
                        ""
                    )
                    startHeightFetchTask()
                }
            }
            show()
        }
    }

    /** The BMI needs the height: asks for it (from the plain height label, app.ui.listeners.ActionClickListener). */
    fun openBmiCalculator() {
        showHeightPicker()
    }

    open fun startHeightFetchTask() {
        val w = WeightHistory.cachedWeights
        // The task gets this activity and runs on a new plain thread, away from the caller's
        // thread.
        Thread(HeightFetchTask(this)).start()
    }

    open fun startSyncTask() {
        val w = WeightHistory.cachedWeights
        Thread(WeightFetchTask(this)).start()
    }

    /**
     * Computes BMI from the last weight, turned into kilograms by multiplying by 0.45359237, and
     * the height in cm. For example, 154 and 170 give 69.85 / 1.7² ≈ 24.2. With no saved height,
     * the gauge is left as it is.
     */
    fun updateBmiView() {
        val height = HealthPrefs.getLastInputHeight().toDouble()
        if (height > 0) {
            val w = HealthPrefs.getLastInputWeight() * 0.45359237
            val h = height / 100.0
            val bmi = (w / (h * h)).toFloat()
            bmi_view.setBMIValue(bmi)
        }
    }

    /**
     * Sets the weight indicator's unit label, its end from maxWeightKg, its start from minWeightKg
     * and its current value from the last input weight. Each value is passed through
     * convertWeightFromLbs for the chosen unit and rounded to one decimal.
     */
    fun updateIndicators() {
        DailyHealthHolder.getInstance()
        val unitOrdinal = HealthPrefs.getWeightUnitValue2()

        tv_indicator_weight.apply {
            setUnitText(UnitConverter.getWeightUnitLabel(unitOrdinal))
            setEnd(
                NumberFormatter.round(
                    UnitConverter.convertWeightFromLbs(
                        DailyHealthHolder.getInstance().maxWeightKg,
                        unitOrdinal
                    ), 1
                ).toFloat()
            )
            setStart(
                NumberFormatter.round(
                    UnitConverter.convertWeightFromLbs(
                        DailyHealthHolder.getInstance().minWeightKg, unitOrdinal
                    ), 1
                ).toFloat()
            )
        }
        DailyHealthHolder.getInstance()
        tv_indicator_weight.setCurrent(
            NumberFormatter.round(
                UnitConverter.convertWeightFromLbs(HealthPrefs.getLastInputWeight().toDouble(), unitOrdinal), 1
            ).toFloat()
        )
    }
}
