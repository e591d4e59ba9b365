package kotlinx.android.synthetic.main.activity_my_plan_instruction

import android.app.Activity
import ralrerio.dumbbellapp.homeworkout.R

// Views of layout activity_my_plan_instruction by id, as the synthetic-view imports gave them.

val Activity.select_rl: android.view.View
    get() = findViewById(R.id.select_rl)

val Activity.delete_iv: android.view.View
    get() = findViewById(R.id.delete_iv)
