/*
 * Lists every exercise from ExerciseDataLoader in a vertical RecyclerView and opens
 * ActionPreviewActivity for the tapped entry. The entry's id is passed as "action_id" with no
 * add-new extra, so the preview runs in add mode. Everything is built inside the loader callback,
 * and the adapter also observes this activity's lifecycle.
 */
package com.zaldadex.workout.mytraining

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.mytraining.adapter.AllActionsAdapter
import app.locale.ExerciseVo
import androidx.lifecycle.data.vo.ActionFrames
import ralrerio.dumbbellapp.homeworkout.R
import kotlinx.android.synthetic.main.activity_all_actions.*

import exercise.ExerciseDataLoader
import collectionutil.CollectionUtils
import app.base2.BaseActivity

class AllActionsActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Assigned only in onLoaded; its order, taken from the map's values, fixes each row's
     * position.
     */
    lateinit var actionList: List<ExerciseVo>

    lateinit var adapter: AllActionsAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_all_actions
    }

    override fun initView() {
        ExerciseDataLoader.getInstance().load(this).addCallback(object : ExerciseDataLoader.LoadCallback {
            override fun onLoaded(
                exerciseMap: Map<Int, ExerciseVo>?,
                actionFrames: Map<Int, ActionFrames>?
            ) {
                if (exerciseMap != null) {
                    actionList = CollectionUtils.toList(exerciseMap.values)
                } else {
                    actionList = ArrayList<ExerciseVo>()
                }

                // Without frames no adapter is attached, the list stays empty and onItemClick
                // never fires.
                if (actionFrames != null) {
                    recyclerView.layoutManager = LinearLayoutManager(this@AllActionsActivity, LinearLayoutManager.VERTICAL, false)
                    adapter = AllActionsAdapter(actionList, actionFrames)
                    recyclerView.adapter = adapter
                    lifecycle.addObserver(adapter)
                    adapter.setOnItemClickListener(this@AllActionsActivity)
                }
            }

            // Load errors are ignored, leaving the screen empty.
            override fun onError(msg: String?) {

            }

        })
    }

    override fun setupToolbar() {
        initToolbar()
        setToolbarTitle("添加锻炼")
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position indexes actionList, the same list passed to the adapter, so it maps straight to
        // the tapped exercise.
        val exerciseVo = actionList[position]
        val actionId = exerciseVo.id
        val intent = Intent(this, ActionPreviewActivity::class.java)
        intent.putExtra("action_id", actionId)
        startActivity(intent)
    }
}
