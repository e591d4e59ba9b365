package kotlinx.android.synthetic.main.vw_workout_chart_detail.view

import android.view.View
import android.widget.TextView
import com.cytevex.widget.workoutchart.WorkoutChartView
import ralrerio.dumbbellapp.homeworkout.R

// Views of layout vw_workout_chart_detail, found under a root view.
// The layout's one chart view carries the id lcv_workout, which the chart layouts also look up.
val View.workoutChartView: WorkoutChartView
    get() = findViewById(R.id.lcv_workout)

val View.tvCurrentMonth: TextView
    get() = findViewById(R.id.tvCurrentMonth)

val View.tvTotal: TextView
    get() = findViewById(R.id.tvTotal)

val View.tvEndMonth: TextView
    get() = findViewById(R.id.tvEndMonth)
