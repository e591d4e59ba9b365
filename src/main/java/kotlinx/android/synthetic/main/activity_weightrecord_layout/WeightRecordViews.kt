package kotlinx.android.synthetic.main.activity_weightrecord_layout

import android.app.Activity
import android.app.dly.detail.weight.BMIView
import android.app.dly.detail.weight.WeightChartLayout
import android.app.dly.detail.weight.WeightIndicatorView
import android.widget.TextView
import ralrerio.dumbbellapp.homeworkout.R

// The weight screen's own views of layout activity_weightrecord_layout by id, as the
// synthetic-view imports gave them.

val Activity.weight_chart: WeightChartLayout
    get() = findViewById(R.id.weight_chart)

val Activity.tv_indicator_weight: WeightIndicatorView
    get() = findViewById(R.id.tv_indicator_weight)

val Activity.tv_bmi_tips: TextView
    get() = findViewById(R.id.tv_bmi_tips)

val Activity.tv_height_unit_record: TextView
    get() = findViewById(R.id.tv_height_unit_record)

val Activity.tv_height_unit: TextView
    get() = findViewById(R.id.tv_height_unit)

val Activity.bmi_view: BMIView
    get() = findViewById(R.id.bmi_view)
