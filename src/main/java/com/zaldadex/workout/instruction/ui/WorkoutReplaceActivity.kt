/*
 * Shows the action held in WorkoutCache.currentAction, with its name, its time or count and its
 * frames played by an ExercisePlayer, above a list built from the cached WorkoutVo. Tapping a row
 * opens an exercise info dialog with a ReplaceActionCallback that gets this activity and the row
 * position. The player is paused in onPause and unpaused in onResume.
 */
package com.zaldadex.workout.instruction.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.data.vo.ActionFrames
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.WorkoutCache
import app.callbacks.ReplaceActionCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import ralrerio.dumbbellapp.homeworkout.R
import com.zaldadex.workout.instruction.adapter.AllReplaceActionsAdapter
import strings.StringDecoder as DateUtils
import info.DialogExerciseInfo as ExerciseInfoDialog
import app.locale.ExerciseVo
import util.FormatUtils
import player.ExercisePlayer
import v7.KeyboardHider

class WorkoutReplaceActivity : WorkoutBaseActivity(), BaseQuickAdapter.OnItemClickListener {
    companion object {
        const val DEFAULT_INT = 0
    }

    lateinit var mAdapter: AllReplaceActionsAdapter
    private var actionPlayer: ExercisePlayer? = null
    /**
     * Read from the cache on first use in initViews; the same object then goes to the adapter and
     * to every info dialog.
     */
    private val workoutVo: WorkoutVo by lazy {
        WorkoutCache.workoutVo
    }

    /**
     * Replaces the base status bar top margin with a KeyboardHider call on the toolbar.
     */
    override fun applyToolbarTopMargin() {
        KeyboardHider.setupKeyboardHide(toolbar)
    }

    override fun getLayoutId(): Int {
        return 2131558485
    }

    override fun initViews() {
        val actionsRecyclerView = findViewById<RecyclerView>(2131363543)
        actionsRecyclerView.layoutManager = LinearLayoutManager(this)

        mAdapter = AllReplaceActionsAdapter(workoutVo)
        actionsRecyclerView.adapter = mAdapter
        // Registering the adapter as an observer lets it receive this activity's lifecycle events.
        lifecycle.addObserver(mAdapter)
        mAdapter.setOnItemClickListener(this)

        val actionListVo = WorkoutCache.currentAction
        // With no current action the current-action views keep their layout defaults and no player
        // is created.
        if (actionListVo != null) {
            // 根据 id 找到 actionVo
            val actionVo = workoutVo.exerciseVoMap?.get(actionListVo.actionId)
            val actionFramesMap = workoutVo.actionFramesMap
            bindCurrentAction(
                actionListVo, actionVo, actionFramesMap?.get(actionListVo.actionId)
            )
        }
    }

    /**
     * The title is set after super, which clears it to an empty string.
     */
    override fun setupToolbar() {
        super.setupToolbar()
        supportActionBar?.title = getString(2131952614)
    }

    /**
     * Nothing is bound when exerciseVo is null. A unit of "s" formats the value as a time. Any
     * other unit, null included because TextUtils.equals then returns false, formats it as a count
     * with "x ". The player is created whenever exerciseVo exists, but it is prepared and unpaused
     * only when frames are present.
     */
    fun bindCurrentAction(actionListVo: ActionListVo, exerciseVo: ExerciseVo?, frames: ActionFrames?) {
        val currentTitleView = findViewById<TextView>(R.id.tv_current_title)
        val currentTimeView = findViewById<TextView>(R.id.tv_current_time)
        val ivCurrent = findViewById<ImageView>(R.id.iv_current_exercise)
        if (exerciseVo != null) {
            currentTitleView.text = exerciseVo.name
            currentTimeView.text = if (TextUtils.equals(actionListVo.unit, "s")) {
                DateUtils.formatTime(actionListVo.time)
            } else {
                FormatUtils.formatCount(actionListVo.time, "x ")
            }

            actionPlayer = ExercisePlayer(this, ivCurrent, "replace")
            if (frames != null) {
                actionPlayer!!.setFrames(frames)
                actionPlayer!!.prepare()
                actionPlayer?.isPaused = false
            }
        }
    }

    /**
     * Each tap builds a new dialog that carries the whole workout and the tapped position; the
     * callback gets the same position.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val infoDialog = ExerciseInfoDialog()
        val b = Bundle()
        b.putSerializable("arg_workout_vo", workoutVo)
        b.putInt("arg_current_position", position)
        b.putInt("arg_from", 2)
        b.putBoolean("arg_show_navigation_button", false)
        b.putBoolean("arg_align_bottom", false)
        infoDialog.arguments = b
        infoDialog.setCallback(ReplaceActionCallback(this, position))
        infoDialog.show(supportFragmentManager, "DialogExerciseInfo")
    }

    override fun onPause() {
        super.onPause()
        actionPlayer?.isPaused = true
    }

    override fun onResume() {
        super.onResume()
        // Only a player that exists and is paused is unpaused, such as one paused by onPause.
        if (actionPlayer?.isPaused == true) {
            actionPlayer?.isPaused = false
        }
    }
}
