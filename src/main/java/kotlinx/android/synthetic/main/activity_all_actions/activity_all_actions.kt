package kotlinx.android.synthetic.main.activity_all_actions

import android.app.Activity
import ralrerio.dumbbellapp.homeworkout.R

// Views of layout activity_all_actions by id, as the synthetic-view imports gave them.

val Activity.recyclerView: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.recyclerView)
