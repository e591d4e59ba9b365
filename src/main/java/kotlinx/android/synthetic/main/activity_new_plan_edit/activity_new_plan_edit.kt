package kotlinx.android.synthetic.main.activity_new_plan_edit

import android.app.Activity
import ralrerio.dumbbellapp.homeworkout.R

// Views of layout activity_new_plan_edit by id, as the synthetic-view imports gave them.

val Activity.delete_iv: android.view.View
    get() = findViewById(R.id.delete_iv)

val Activity.tv_time: android.widget.TextView
    get() = findViewById(R.id.tv_time)

val Activity.tv_count: android.widget.TextView
    get() = findViewById(R.id.tv_count)

val Activity.recyclerView: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.recyclerView)

val Activity.add_btn: android.widget.Button
    get() = findViewById(R.id.add_btn)
