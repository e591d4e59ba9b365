package kotlinx.android.synthetic.main.activity_calories_detail_layout

import android.app.Activity
import ralrerio.dumbbellapp.homeworkout.R

// Views of layout activity_calories_detail_layout by id, as the synthetic-view imports gave them.
