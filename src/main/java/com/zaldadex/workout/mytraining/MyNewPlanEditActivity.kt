/*
 * Builds a new training plan from the actions held in ActionCache.actions. It shows them in a
 * draggable list, shows their total time and count, and saves them as a MyTrainingPlan under a
 * negative, time-based id. Exercise data is loaded once and wrapped in a WorkoutVo for the
 * adapter. onResume reloads the list from the cache whenever the screen returns. The cache is
 * cleared in onDestroy, so the actions last only as long as this screen.
 */
package com.zaldadex.workout.mytraining

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.zaldadex.workout.mytraining.adapter.MyPlanInstructionAdapter
import app.locale.ExerciseVo
import com.cylalor.workouthelper.utils.MyPlanDataHelper
import androidx.lifecycle.data.vo.ActionFrames
import com.cylalor.workouthelper.vo.MyTrainingPlan
import androidx.lifecycle.data.vo.WorkoutVo
import app.base2.BaseActivity
import cache.ActionCache
import ralrerio.dumbbellapp.homeworkout.R
import helper.DialogHelper
import dialog.ExitConfirmDialog
import util.ExerciseTimeUtil
import ui.TimeFormatter
import exercise.ExerciseDataLoader
import kotlinx.android.synthetic.main.activity_new_plan_edit.*

class MyNewPlanEditActivity : BaseActivity(), OnItemClickListener,
    OnItemChildClickListener {
    // The current time negated, fixed on first read because of lazy; for example, a clock value of
    // 1,700 ms gives id -1,700. The same id goes into both the WorkoutVo and the saved plan.
    private val planId: Long by lazy {
        -System.currentTimeMillis()
    }
    private val mAdapter: MyPlanInstructionAdapter by lazy {
        // Starts with no workout and mode 1, the value MyPlanInstructionActivity uses while
        // editing; the workout arrives later through updateWorkout.
        MyPlanInstructionAdapter(
            null,
            1
        )
    }
    private lateinit var workoutVo: WorkoutVo
    private var stateMenuItem: MenuItem? = null

    override fun getLayoutId() = R.layout.activity_new_plan_edit

    override fun setupViews() {
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val callback = ItemDragAndSwipeCallback(mAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
        // Dragging starts from the select_rl view, and because long-press toggling is off, a touch
        // on that view starts it rather than a long press.
        mAdapter.enableDragItem(itemTouchHelper, R.id.select_rl)
        mAdapter.setToggleDragOnLongPress(false)
        recyclerView.adapter = mAdapter
        lifecycle.addObserver(mAdapter)
        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)

        ExerciseDataLoader.getInstance().with(this)
            .load(object : ExerciseDataLoader.LoadCallback {
                override fun onSuccess(
                    exerciseMap: Map<Int, ExerciseVo>,
                    actionFrames: Map<Int, ActionFrames>
                ) {
                    workoutVo = WorkoutVo(planId, ActionCache.actions, actionFrames, exerciseMap)
                    mAdapter.updateWorkout(workoutVo)
                    updateSummary()
                }

                override fun onError(message: String) {
                }
            })

        add_btn.setOnClickListener {
            val i = Intent(this, AllActionsActivity::class.java)
            startActivity(i)
        }
    }

    override fun initToolbar() {
        setupToolbar()
        setToolbarTitle("\u65b0\u8ba1\u5212")
        getToolbar()?.inflateMenu(R.menu.cp_mytraining_menu)
        getToolbar()?.setOnMenuItemClickListener {
            if (it.itemId == R.id.state) {
                // The menu item opens the exit dialog with false, while the back press passes
                // true.
                DialogHelper.show(this, ExitConfirmDialog(this, false))
            }
            true
        }
        stateMenuItem = getToolbar()?.menu?.findItem(R.id.state)
    }

    // Names the plan t and takes exerciseCount from the cache size; createTime and updateTime come
    // from two separate clock reads.
    fun saveNewPlan(t: String) {
        val plan = MyTrainingPlan()
        plan.id = planId
        plan.name = t
        plan.exerciseCount = ActionCache.actions.size
        plan.createTime = System.currentTimeMillis()
        plan.updateTime = System.currentTimeMillis()
        plan.actions = ActionCache.actions
        MyPlanDataHelper.saveMyTrainingPlan(plan)
    }

    private fun updateSummary() {
        tv_time.text = TimeFormatter.formatTime(ExerciseTimeUtil.getTotalTime(this, ActionCache.actions), this)
        tv_count.text = ActionCache.actions.size.toString()
        // The menu item is only ever shown here; hiding happens in onItemChildClick once the last
        // action is removed.
        if (ActionCache.actions.size > 0) {
            stateMenuItem?.isVisible = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so actions added or edited on other screens appear
        // here.
        mAdapter.setNewData(ActionCache.actions)
        updateSummary()
    }

    override fun onBackPressed() {
        // An empty list has nothing to lose, so the screen closes without asking.
        if (mAdapter.data.isNotEmpty()) {
            DialogHelper.show(this, ExitConfirmDialog(this, true))
        } else {
            finish()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (view?.id) {
            R.id.delete_iv -> {
                this.mAdapter.remove(position)
                if (this.mAdapter.itemCount <= 0) {
                    stateMenuItem?.isVisible = false
                }
                updateSummary()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val i = Intent(this, ActionPreviewActivity::class.java)
        // The tapped action reaches the preview through ActionCache.selectedAction rather than the
        // intent; any edits come back through the reload in onResume.
        ActionCache.selectedAction = this.mAdapter.data[position]
        i.putExtra("action_preview_add_new", false)
        startActivityForResult(i, 22)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the shared list so the next screen that reads ActionCache does not get this
        // plan's actions.
        ActionCache.actions.clear()
    }

}
