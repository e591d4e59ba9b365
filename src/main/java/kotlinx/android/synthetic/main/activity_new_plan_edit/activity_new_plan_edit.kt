package kotlinx.android.synthetic.main.activity_new_plan_edit

import android.app.Activity
import ralrerio.dumbbellapp.homeworkout.R

// Views of layout activity_new_plan_edit by id, as the synthetic-view imports gave them.

val Activity.delete_iv: android.view.View
    get() = findViewById(R.id.delete_iv)
