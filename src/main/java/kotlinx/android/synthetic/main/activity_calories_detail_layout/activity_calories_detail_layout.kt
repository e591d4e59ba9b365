package kotlinx.android.synthetic.main.activity_calories_detail_layout

import android.app.Activity
import ralrerio.dumbbellapp.homeworkout.R

// Views of layout activity_calories_detail_layout by id, as the synthetic-view imports gave them.

val Activity.week_calories_list: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.week_calories_list)
