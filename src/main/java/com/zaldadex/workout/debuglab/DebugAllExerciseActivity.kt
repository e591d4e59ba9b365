/*
 * Debug screen that lists a workout's actions and shows how many of their action files are missing
 * on the device. `submitExerciseNames` sorts the workout's actions, maps each to its exercise
 * name, logs any exercise whose file hash matches a fixed digest, and sends all names to
 * `Downloader` as one request. `initViews` binds the list, its click handler and the summary text.
 * `onResume` rebinds the rows and recounts, so file changes made while the screen was hidden show
 * up when it returns. `workoutVo` and the adapter are lazy, so each is built on first access and
 * then shared by every method here.
 */
package com.zaldadex.workout.debuglab

import ralrerio.dumbbellapp.homeworkout.R
import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseDebugActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import shared.app.workout.data.user.UserGender as GenderUtils
import appcontext.AppContextHolder as DebugFileUtils
import debughelper.ActionListComparator
import debughelper.ExerciseAdapterProvider
import debughelper.WorkoutVoProvider
import decoration.SpaceItemDecoration
import downloader.Downloader
import listener.DebugClickListener
import logging.Logger
import app.audio.DownloadTask as DownloadRequest
import shared.app.media.storage.ActionFileUtils as ActionFileManager
import util.Md5Utils
import util.UserSettings
import workout.WorkoutUtils
import ralrerio.dumbbellapp.homeworkout.debug.DebugActionDetailActivity

class DebugAllExerciseActivity :
    BaseDebugActivity(),
    BaseQuickAdapter.OnItemClickListener {
    companion object {
        const val defaultIndex = 0
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var tvAllInfo: TextView
    private val workoutVo: WorkoutVo by lazy(WorkoutVoProvider(0))
    @get:JvmName("exerciseAdapterByLazy") private val exerciseAdapter: DebugAllExerciseAdapter by lazy(ExerciseAdapterProvider(this, 0))

    override fun getLayoutId(): Int = R.layout.activity_debug_all_exercise

    /**
     * Names are gathered in `ActionListComparator` order, so the download request lists them in
     * that order.
     */
    override fun submitExerciseNames() {
        val map = workoutVo.exerciseVoMap
        val dataList = workoutVo.dataList
        val sortedDataList =
            dataList.sortedWith(ActionListComparator())
        val exerciseNameData = ArrayList<String>()
        sortedDataList.forEach {
            // The `!!` throws a NullPointerException if an action id has no entry in
            // `exerciseVoMap`.
            val name = map[it.actionId]!!
            //for debug
            val f = WorkoutUtils.getExerciseFile(DebugFileUtils.getAppContext(), name.name, UserSettings.getResourceType())
            // Compares the exercise file's MD5 with a fixed digest, and logs the action id, name
            // and file path on a match.
            if (Md5Utils.fileMd5(f) == "406857523a6856922a53ada839061f73") {
                Logger.log("id = ${it.actionId}, name is ${name.name}")
                Logger.log("file is $f")
            }

            exerciseNameData.add(name.name)
        }

        // Builds one request with id 1L, a copy of the names, an empty second list and the current
        // resource type, and passes null as the second argument.
        Downloader.startDownload(
            DownloadRequest(
                1L, exerciseNameData.toMutableList(),
                ArrayList(),
                UserSettings.getResourceType()
            ),
            null
        )
    }

    /**
     * The views must be found before `updateDownloadInfo` runs, because reading an unassigned
     * `lateinit` field throws `UninitializedPropertyAccessException`.
     */
    override fun initViews() {
        recyclerView = findViewById(R.id.recycler_view)
        tvAllInfo = findViewById(R.id.tv_all_exercises)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val spaceDecoration = SpaceItemDecoration(this)
        recyclerView.addItemDecoration(spaceDecoration)
        recyclerView.adapter = getExerciseAdapter()
        getExerciseAdapter().setOnItemClickListener(this)
        updateDownloadInfo()
    }

    override fun initToolbar() {
        setupToolbar()
        setToolbarTitle("All 3D exercises")
    }

    private fun getExerciseAdapter(): DebugAllExerciseAdapter =
        exerciseAdapter

    @SuppressLint("StringFormatMatches")
    private fun updateDownloadInfo() {
        val adapter = getExerciseAdapter()
        var notDownload = 0
        adapter.data.forEach {
            val id = it.actionId.toString()
            val sex = GenderUtils.isMale(UserSettings.gender)
            val file = ActionFileManager.getActionFile(
                this@DebugAllExerciseActivity,
                id,
                sex
            )
            if (!file.exists() || file.length() <= 0) {
                notDownload++
            }
        }

        // The format arguments are passed in this order: total count, gender label, missing count.
        tvAllInfo.text =
            Html.fromHtml(
                getString(
                    R.string.debug_all_exercises,
                    workoutVo.dataList.size.toString(),
                    if (GenderUtils.isMale(UserSettings.gender)) "Male" else "Female",
                    notDownload.toString()
                )
            )

        tvAllInfo.setOnClickListener(DebugClickListener(this, 2))
    }

    /**
     * The `!!` throws if the adapter has no item at `position`. The whole `workoutVo` is passed
     * along with the id and index.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = getExerciseAdapter().getItem(position)!!
        WorkoutUtils.launchActivity(
            this, DebugActionDetailActivity::class.java,
            Pair("actionId", data.actionId),
            Pair("actionIndex", position),
            Pair("workoutVo", workoutVo)
        )
    }

    override fun onResume() {
        super.onResume()
        // Rebinding runs `convert` again, so each row re-reads its file state and hash.
        getExerciseAdapter().notifyDataSetChanged()
        updateDownloadInfo()
    }
}
