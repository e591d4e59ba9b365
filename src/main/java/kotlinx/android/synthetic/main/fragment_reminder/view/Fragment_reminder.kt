package kotlinx.android.synthetic.main.fragment_reminder.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ralrerio.dumbbellapp.homeworkout.R

// Views of layout fragment_reminder, found under a root view.
val View.rvReminder: RecyclerView
    get() = findViewById(R.id.rvReminder)

val View.fabAdd: FloatingActionButton
    get() = findViewById(R.id.fabAdd)
