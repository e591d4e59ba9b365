/*
 * Shows a saved training plan and switches between viewing it (mode 0, start button) and editing
 * it (mode 1, add button). loadData finds the plan by the plan_id extra and copies its actions
 * into the shared ActionCache.actions, which the adapter, the summary and hasChanges all read.
 * Leaving edit mode writes the adapter's list back to the plan, but only when hasChanges finds a
 * difference from the stored actions. The shared list is cleared in onDestroy.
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
import dialog.ExitDialog
import info.DialogExerciseInfo
import routing.myTrainingRouter
import util.ExerciseTimeUtil
import ui.TimeFormatter
import exercise.ExerciseDataLoader
import kotlinx.android.synthetic.main.activity_my_plan_instruction.*

class MyPlanInstructionActivity : BaseActivity(),
    OnItemClickListener, OnItemChildClickListener {

    // Building this reads workoutVo, which is set only after exercise data loads, so the adapter
    // must not be read for the first time before then.
    private val mAdapter: MyPlanInstructionAdapter by lazy {
        MyPlanInstructionAdapter(workoutVo, mode)
    }
    private lateinit var mPlan: MyTrainingPlan
    private lateinit var workoutVo: WorkoutVo
    private var mode = 1
    private var stateMenuItem: MenuItem? = null

    override fun getLayoutId() = R.layout.activity_my_plan_instruction

    override fun loadData() {
        val planId = intent.getLongExtra("plan_id", 0)
        mPlan = MyPlanDataHelper.getMyTrainingPlanById(planId)!!
        ActionCache.actions.clear()
        // The cache holds the plan's actions in its own list, so mPlan.actions stays the stored
        // baseline that hasChanges compares against.
        ActionCache.actions.addAll(MyPlanDataHelper.getMyTrainingPlanById(planId)!!.actions)
        mode = 0
        updateButtons()
    }

    override fun setupViews() {
        ExerciseDataLoader.getInstance().with(this)
            .load(object : ExerciseDataLoader.LoadCallback {
                override fun onSuccess(
                    exerciseMap: Map<Int, ExerciseVo>,
                    actionFrames: Map<Int, ActionFrames>
                ) {
                    // All list setup waits until here, because the lazy adapter cannot be built
                    // without workoutVo.
                    workoutVo = WorkoutVo(mPlan.id, ActionCache.actions, actionFrames, exerciseMap)
                    recyclerView.layoutManager =
                        LinearLayoutManager(this@MyPlanInstructionActivity, LinearLayoutManager.VERTICAL, false)
                    val callback = ItemDragAndSwipeCallback(mAdapter)
                    val itemTouchHelper = ItemTouchHelper(callback)
                    itemTouchHelper.attachToRecyclerView(recyclerView)
                    mAdapter.enableDragItem(itemTouchHelper, R.id.select_rl)
                    mAdapter.setToggleDragOnLongPress(false)
                    mAdapter.mode = mode
                    recyclerView.adapter = mAdapter
                    lifecycle.addObserver(mAdapter)
                    mAdapter.setOnItemClickListener(this@MyPlanInstructionActivity)
                    mAdapter.setOnItemChildClickListener(this@MyPlanInstructionActivity)
                }

                override fun onError(message: String) {
                    // Without exercise data there is no workoutVo and no adapter, so the screen
                    // closes.
                    finish()
                }
            })
        btn_start.setOnClickListener {
            startWorkout()
        }
        add_btn.setOnClickListener {
            val i = Intent(this, AllActionsActivity::class.java)
            startActivity(i)
        }
        updateSummary()
    }

    override fun initToolbar() {
        setupToolbar()
        setToolbarTitle("\u6211\u7684\u8ba1\u5212")
        getToolbar()?.inflateMenu(R.menu.cp_mytraining_menu)
        getToolbar()?.setOnMenuItemClickListener {
            if (it.itemId == R.id.state) {
                // Leaving editing (1) saves first and then goes to viewing (0); from viewing, a
                // tap enters editing. The redraw lets each row follow the new mode.
                mode = if (mode == 1) {
                    savePlanActions()
                    0
                } else {
                    1
                }
                mAdapter.mode = mode
                mAdapter.notifyDataSetChanged()
                updateButtons()
            }
            true
        }
        stateMenuItem = getToolbar()?.menu?.findItem(R.id.state)
    }

    private fun updateButtons() {
        // Editing hides start, shows add and sets the done title; viewing does the opposite and
        // sets the edit title.
        if (mode == 1) {
            btn_start.visibility = View.GONE
            add_btn.visibility = View.VISIBLE
            stateMenuItem?.setTitle(R.string.cp_done)
        } else {
            btn_start.visibility = View.VISIBLE
            add_btn.visibility = View.GONE
            stateMenuItem?.setTitle(R.string.edit)
        }
    }

    // Replaces the plan's actions with the adapter's current order, updates the count and
    // updateTime, and stores the plan; nothing is written when no difference is found.
    fun savePlanActions() {
        if (!hasChanges()) {
            return
        }
        mPlan.actions.clear()
        mPlan.actions.addAll(mAdapter.data)
        mPlan.exerciseCount = mPlan.actions.size
        mPlan.updateTime = System.currentTimeMillis()
        MyPlanDataHelper.saveMyTrainingPlan(mPlan)
    }

    // Checks size first, then actionId and time at each index, so a reorder also counts as a
    // change. For example, stored [A 30, B 20] against cached [A 30, B 25] differs at index 1 and
    // returns true.
    private fun hasChanges(): Boolean {
        if (mPlan.actions.size != ActionCache.actions.size) {
            return true
        }
        for (i in 0 until mPlan.actions.size) {
            val vo = mPlan.actions[i]
            val vo1 = ActionCache.actions[i]
            if (vo1.actionId != vo.actionId || vo1.time != vo.time) {
                return true
            }
        }
        return false
    }

    private fun startWorkout() {
        // The workout id is the plan id that workoutVo was built with.
        startActivity(myTrainingRouter.getExerciseIntent(this, workoutVo.workoutId, 0))
    }

    private fun updateSummary() {
        tv_time.text = TimeFormatter.formatTime(ExerciseTimeUtil.getTotalTime(this, ActionCache.actions), this)
        tv_count.text = ActionCache.actions.size.toString()
        // This only shows the menu item; the delete handler hides it when the list empties.
        if (ActionCache.actions.size > 0) {
            stateMenuItem?.isVisible = true
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (mode == 1) {
            val i = Intent(this, ActionPreviewActivity::class.java)
            ActionCache.selectedAction = this.mAdapter.data[position]
            i.putExtra("action_preview_add_new", false)
            startActivityForResult(i, 22)
        } else {
            // In viewing mode, a tap opens the exercise info dialog at that position instead of
            // the preview.
            DialogExerciseInfo.newInstance(workoutVo, position, 0, true, true).show(supportFragmentManager, "DialogExerciseInfo")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 22 matches the preview request in onItemClick, and -1 is the platform's RESULT_OK; the
        // redraw shows the edited action.
        if (requestCode == 22 && resultCode == -1) {
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        // workoutVo is checked first so the lazy adapter is never built without it; the dialog
        // appears only for a non-empty list that differs from the saved plan.
        if (::workoutVo.isInitialized && mAdapter.data.isNotEmpty() && hasChanges()) {
            DialogHelper.show(this, ExitDialog(this))
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActionCache.actions.clear()
    }

    override fun onResume() {
        super.onResume()
        // re-update current data
        if (hasChanges()) {
            mAdapter.setNewData(ActionCache.actions)
            updateSummary()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (view?.id) {
            R.id.delete_iv -> {
                // After removal, the menu item is hidden once no rows remain, and the summary
                // re-reads the cache.
                this.mAdapter.remove(position)
                if (this.mAdapter.itemCount <= 0) {
                    stateMenuItem?.isVisible = false
                }
                updateSummary()
            }
        }
    }
}
