/*
 * Previews one exercise with its frame animation and lets the user adjust its time or count before
 * either adding it to the plan being built or changing an already selected entry. Which mode
 * applies comes from the "action_preview_add_new" extra. Exercise data arrives asynchronously
 * through the ExerciseDataLoader callback. That callback fills exerciseMap, currentAction and
 * actionFrames, sets the unit-dependent defaults and starts the ActionPlayer. Add mode appends
 * ActionListVo entries to ActionCache.planActions and then openNextScreen unwinds back to
 * AllActionsActivity. Edit mode writes actionTime into ActionCache.selectedAction and returns
 * RESULT_OK.
 */
package com.zaldadex.workout.mytraining

import android.app.Activity
import android.content.Intent

import com.zaldadex.workout.mytraining.widget.LongPressButton
import app.locale.ExerciseVo
import com.cylalor.workouthelper.router.workoutHelperRouter
import com.cylalor.workouthelper.utils.MyPlanDataHelper
import androidx.lifecycle.data.vo.ActionFrames
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import com.cylalor.workouthelper.widget.ActionPlayer

import cache.ActionCache
import exercise.ExerciseDataLoader
import app.activity.tracker.ActivityStack
import listutil.ListUtils
import window.WindowHelper
import ui.TimeFormatter
import app.base2.BaseActivity

import ralrerio.dumbbellapp.homeworkout.R
import kotlinx.android.synthetic.main.activity_action_preview.*

import java.util.ArrayList
import java.util.LinkedList

class ActionPreviewActivity : BaseActivity() {
    /**
     * These three stay null until the loader's onLoaded callback runs.
     */
    var currentAction: ExerciseVo? = null
    var actionFrames: ActionFrames? = null
    var exerciseMap: Map<Int, ExerciseVo>? = null

    /**
     * Seconds when the unit is "s", otherwise a count. It stays 0 until onLoaded assigns it.
     */
    var actionTime = 0

    var actionPlayer: ActionPlayer? = null
    var actionId = -1
    /**
     * Read once on first access. A missing extra counts as add mode.
     */
    private val isAddNew: Boolean by lazy {
        intent.getBooleanExtra("action_preview_add_new", true)
    }
    /**
     * These three are starting values only; onLoaded overwrites all of them according to the
     * exercise's unit.
     */
    var defaultTime = 10
    var minTime = 1
    var stepTime = 5
    override fun getLayoutId(): Int {
        return R.layout.activity_action_preview
    }

    override fun setupToolbar() {
        WindowHelper.transparentStatusBar(this)
        WindowHelper.fitContainer(container)
    }

    override fun initView() {
        actionId = intent.getIntExtra("action_id", -1)

        // Clearing selectedAction makes onLoaded start actionTime from defaultTime instead of a
        // stored value.
        if (isAddNew) {
            ActionCache.selectedAction = null
            btn_text.setText(2131951827)
        } else {
            // In edit mode the id comes from the selected cache entry, so the intent's action_id
            // is replaced.
            actionId = ActionCache.selectedAction?.actionId ?: -1
            btn_text.setText(2131951856)
        }

        if (actionId < 0) finish()

        ExerciseDataLoader.getInstance().load(this).callbacks.add(object : ExerciseDataLoader.LoadCallback {
            override fun onLoaded(
                exerciseMap: Map<Int, ExerciseVo>?,
                actionFrames: Map<Int, ActionFrames>?
            ) {
                this@ActionPreviewActivity.exerciseMap = exerciseMap
                currentAction = exerciseMap?.get(actionId)
                if (currentAction == null) finish()
                this@ActionPreviewActivity.actionFrames = actionFrames?.get(actionId)

                // For a timed exercise the values are default 20, step 5 and floor 10, so minus
                // goes 20 → 15 → 10 and then stays at 10. Counted exercises step by 1 from 10, or
                // from 5 when alternation is true.
                if (currentAction?.unit == "s") {
                    defaultTime = 20
                    stepTime = 5
                    minTime = 10
                } else {
                    defaultTime = 10
                    if (currentAction?.alternation == true) {
                        defaultTime = 5
                    }
                    stepTime = 1
                    minTime = 1
                }

                // Edit mode keeps the stored time, or 0 if that time is null. Add mode uses the
                // unit default.
                actionTime =
                    if (ActionCache.selectedAction != null) ActionCache.selectedAction?.time ?: 0
                    else defaultTime

                updateTimeText()
                // The player draws this exercise's frames into the pause image view; play() starts
                // it and paused = false lets it run.
                actionPlayer = ActionPlayer(this@ActionPreviewActivity, iv_action_imgs_pause, this@ActionPreviewActivity.actionFrames)
                actionPlayer?.play()
                actionPlayer?.paused = false
                tv_action.text = currentAction?.name
                tv_introduce.text = currentAction?.introduce
                btn_watch_info_video.setOnClickListener {
                    // Wraps the current settings in a one-entry WorkoutVo with rest 10, so the
                    // info screen sees the time chosen here.
                    currentAction?.let {
                        val vo = ActionListVo()
                        vo.actionId = actionId
                        vo.time = actionTime
                        vo.unit = it.unit
                        vo.rest = 10
                        val workout = WorkoutVo(
                            0L,
                            ListUtils.toList(vo),
                            actionFrames,
                            this@ActionPreviewActivity.exerciseMap
                        )
                        showActionInfo(workout, vo)
                    }
                }
            }

            override fun onError(msg: String?) {
                finish()

            }
        })

        text_video.paint.isUnderlineText = true

        btn_back.setOnClickListener {
            finish()
        }

        btn_layout.setOnClickListener {
            // Edit mode mutates the shared selectedAction object in place; the caller reads it
            // back after RESULT_OK.
            if (isAddNew) addActionToPlan() else {
                ActionCache.selectedAction?.time = actionTime
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        iv_add.setOnClickListener {
            actionTime += stepTime
            updateTimeText()
        }

        // Decrements are clamped at minTime, while increments have no upper bound.
        iv_minus.setOnClickListener {
            actionTime -= stepTime

            if (actionTime < minTime) {
                actionTime = minTime
            }

            updateTimeText()
        }

        // Holding a button repeats the same step logic as a single tap.
        iv_add.setLongClickRepeatListener(object : LongPressButton.LongClickRepeatListener {
            override fun onRepeat() {
                actionTime += stepTime
                updateTimeText()
            }
        })

        iv_minus.setLongClickRepeatListener(object : LongPressButton.LongClickRepeatListener {
            override fun onRepeat() {
                actionTime -= stepTime

                if (actionTime < minTime) {
                    actionTime = minTime
                }

                updateTimeText()
            }

        })

        // Reset returns to the unit default, not to the value stored in selectedAction.
        btn_reset.setOnClickListener {
            actionTime = defaultTime
            updateTimeText()
        }
    }

    fun openNextScreen() {
        if (MyPlanDataHelper.getCurPlanId() == 0L) {
            // Snapshots ActivityStack.activities into a LinkedList while holding a lock on the
            // ActivityStack class, then looks for an open MyNewPlanEditActivity.
            val isMyNewPlanEditExist = synchronized(ActivityStack::class.java) {
                val activities = LinkedList(ActivityStack.activities)
                for (activity in activities) {
                    if (activity.javaClass == MyNewPlanEditActivity::class.java) {
                        return@synchronized true
                    }
                }
                return@synchronized false
            }
            if (!isMyNewPlanEditExist) startActivity(
                Intent(
                    this,
                    MyNewPlanEditActivity::class.java
                )
            )

            // Both branches finish this screen and ask ActivityStack to finish screens up to
            // AllActionsActivity; only the plan-id-0 branch may open the plan editor first.
            finish()
            ActivityStack.finishUntil(AllActionsActivity::class.java)
        } else {
            finish()

            ActivityStack.finishUntil(AllActionsActivity::class.java)
        }
    }


    fun showActionInfo(workoutVo: WorkoutVo?, actionListVo: ActionListVo?) {
        workoutHelperRouter.launchActionInfo(this, workoutVo, actionListVo)
    }

    fun addActionToPlan() {
        // Does nothing if the exercise data has not loaded yet.
        currentAction?.let { currentAction ->
            val actionListVo = ActionListVo()
            actionListVo.time = actionTime
            actionListVo.rest = 10
            actionListVo.actionId = currentAction.id
            actionListVo.unit = currentAction.unit

            ActionCache.planActions.add(actionListVo)

            // 如果是 group action, 那么需要把 group action 添加到 planActions
            if (currentAction.groupActionList != null && currentAction.groupActionList.size > 0) {

                // Ids already added are tracked, so a group list such as [3, 5, 3] adds 3 and 5
                // once each. Ids missing from exerciseMap are skipped.
                val subActions: ArrayList<Int> = ArrayList()
                for (i in 0 until currentAction.groupActionList.size) {
                    val groupActionId = currentAction.groupActionList[i]
                    val subAction = exerciseMap?.get(groupActionId) ?: continue
                    if (subActions.contains(subAction.id)) continue
                    val groupActionListVo = ActionListVo()
                    // Each sub-action copies the parent's actionTime and uses the same rest of 10.
                    groupActionListVo.time = actionTime
                    groupActionListVo.rest = 10
                    groupActionListVo.actionId = subAction.id
                    groupActionListVo.unit = subAction.unit
                    ActionCache.planActions.add(groupActionListVo)
                    subActions.add(subAction.id)
                }
            }
            openNextScreen()
        }
    }

    fun updateTimeText() {
        // Timed exercises go through TimeFormatter; counted ones show the raw number.
        if ("s" == currentAction?.unit) {
            tv_num.text = TimeFormatter.format(actionTime)
        } else {
            tv_num.text = actionTime.toString()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the animation while the screen is not in the foreground.
        actionPlayer?.paused = true
    }

    override fun onResume() {
        super.onResume()
        // Unpauses only if a player exists and is not already playing.
        if (actionPlayer != null && !actionPlayer!!.isPlaying) {
            actionPlayer?.paused = false
        }
    }
}
