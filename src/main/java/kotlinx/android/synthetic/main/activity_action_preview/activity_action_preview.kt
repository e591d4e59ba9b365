package kotlinx.android.synthetic.main.activity_action_preview

import android.app.Activity
import ralrerio.dumbbellapp.homeworkout.R

// Views of layout activity_action_preview by id, as the synthetic-view imports gave them.
