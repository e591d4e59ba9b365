/*
 * Lists the workouts of a WorkoutListData passed in the intent and opens
 * WorkoutDownloadInsActivity for the tapped one. The list is read in readIntentData, which the
 * base onCreate calls before initViews, so the lazy adapter built from it in initViews finds it
 * set.
 */
package com.zaldadex.workout.instruction.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import appbar.ListOffsetListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.instruction.adapter.InstructionListAdapter
import app.workout.WorkoutListData
import org.jetbrains.anko.startActivity
import v7.KeyboardHider

class WorkoutListActivity : WorkoutBaseActivity(), BaseQuickAdapter.OnItemClickListener {
    companion object {
        const val DEFAULT_INT = 0
    }

    lateinit var workoutListData: WorkoutListData

    private val adapter by lazy {
        InstructionListAdapter(workoutListData.workoutDataList)
    }

    override fun getLayoutId(): Int {
        return 2131558484
    }

    override fun readIntentData() {
        // A missing extra makes the non-null cast throw, so the caller must always supply this
        // key.
        workoutListData = intent.getSerializableExtra("workout_list_data") as WorkoutListData
    }

    override fun initViews() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)

        collapsingToolbarLayout.setContentScrimColor(resources.getColor(2131099783))
        KeyboardHider.setupKeyboardHide(findViewById<View>(2131361991))
        // The list data carries no header title or content
        headerContent.text = null
        headerTitle.text = null
        headerTitle.post {
            val layout = headerTitle.layout
            if (layout == null || layout.lineCount < 2) {
                headerContent.setLines(3)
            }
        }
        appBarLayout.addOnOffsetChangedListener(ListOffsetListener(this))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Position indexes the same list the adapter shows, so tapping row 0 opens the first
        // workout.
        val data = workoutListData.workoutDataList[position]
        startActivity<WorkoutDownloadInsActivity>(
            "workout_data" to data
        )
    }
}
