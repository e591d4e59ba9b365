/*
 * Shows the exercises of one workout and reports how many of their video files are missing or
 * empty on the device, with a progress line for a batch download. The workout, its id and the
 * progress subtitle come from three open methods that subclasses override. The base versions
 * return a full workout built by the workout cache, id 0 and an empty subtitle. onInitData binds
 * the views and must run before refreshDownloadStatus, updateProgressText or hideProgress, since
 * they touch lateinit views. ActionDownloadListener calls back into these methods and into
 * isDownloading, and onStop removes this workout's id from
 * DownloadListenerRegistry.batchListeners.
 */
package app.debug.actions

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment
import app.download.DownloadListenerRegistry
import app.params.decodeString
import app.support.GenderSettings
import app.util.CommonUtils
import app.video.cache.VideoStorePaths
import app.workout.calendar.DividerDecoration
import app.action.WorkoutCache as DataBaseManager
import com.chad.library.adapter.base.BaseQuickAdapter
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.debug.DebugActionDetailActivity
import ralrerio.dumbbellapp.homeworkout.debug.DebugAllExerciseAdapter
import org.jetbrains.anko.internals.AnkoInternals

open class ActionDownloadFragment : BaseFragment(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Built once on first use and read only through getWorkout, so a subclass that overrides
     * getWorkout never builds it.
     */
    private val defaultWorkout: WorkoutVo by lazy {
        DataBaseManager.buildFullWorkout()
    }

    /**
     * Lazy, so the first access calls getWorkout, which a subclass may override; onInitData makes
     * that first access. Row clicks go to onItemClick.
     */
    val allExerciseAdapter: DebugAllExerciseAdapter by lazy {
        DebugAllExerciseAdapter(getWorkout()).apply {
            setOnItemClickListener(this@ActionDownloadFragment)
        }
    }

    val downloadListener: ActionDownloadListener by lazy {
        ActionDownloadListener(this)
    }

    /**
     * Rebuilt on every read from the workout's dataList, skipping null entries; e.g. a list [A,
     * null, B] gives two id strings. updateProgressText doubles this size as its total.
     */
    val actionIds: ArrayList<String>
        get() = arrayListOf<String>().apply {
            getWorkout().dataList.forEach {
                it?.let {
                    add(it.actionId.toString())
                }
            }
        }

    /**
     * Subclasses override this together with getWorkout and getSubtitle; onStop uses the id as the
     * key it removes from the listener registry.
     */
    open fun getWorkoutId() : Long{
        return 0L
    }

    open fun getWorkout() : WorkoutVo{
        return defaultWorkout
    }

    open fun getSubtitle() : String{
        return ""
    }

    /**
     * Set in onInitData; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView : RecyclerView
    lateinit var titleView : TextView
    lateinit var subtitleView : TextView
    lateinit var progressBar : ProgressBar

    /**
     * Cleared by hideProgress and by ActionDownloadListener when a download completes or fails.
     */
    var isDownloading = false

    override fun getLayoutId(): Int {
        return R.layout.debug_download_all_fragment
    }

    override fun onInitData() {
        recyclerView = rootView.findViewById(R.id.downloadListView)
        titleView = rootView.findViewById(R.id.downloadTitle)
        subtitleView = rootView.findViewById(R.id.progressSubTitle)
        progressBar = rootView.findViewById(R.id.progressBar)

        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.addItemDecoration(DividerDecoration(requireActivity()))
        recyclerView.adapter = allExerciseAdapter
        allExerciseAdapter.setOnItemClickListener(this)

        // Fills the title with counts at once; updateProgressText(1) starts the subtitle at 1
        // against twice the number of action ids.
        refreshDownloadStatus()

        updateProgressText(1)
    }

    @SuppressLint("StringFormatMatches")
    fun refreshDownloadStatus() {
        // totalCount includes null entries of dataList, unlike actionIds.
        val totalCount = getWorkout().dataList.size
        var missingCount = 0
        allExerciseAdapter.data.forEach { action ->
            val videoFile = VideoStorePaths.getVideoDataFile(requireActivity(), action.actionId.toString(), GenderSettings.getSelectGender(CommonUtils.context))
            // An action counts as missing when its file is absent or zero bytes; e.g. 10 actions
            // with 3 absent files and 1 empty one give missingCount 4. The path depends on the
            // selected gender, read again for each action.
            if (!videoFile.exists() || videoFile.length() <= 0) {
                missingCount++
            }
        }
        // Html.fromHtml lets the formatted string carry markup; the second argument is chosen by
        // the selected gender.
        titleView.text = Html.fromHtml(
            getString(
                R.string.download_manager_material,
                totalCount.toString(),
                if (GenderSettings.getSelectGender(CommonUtils.context)) decodeString("", "") else decodeString("", ""),
                missingCount.toString()
            )
        )
    }

    @SuppressLint("StringFormatMatches")
    fun updateProgressText(hasT: Int) {
        subtitleView.text = Html.fromHtml(
            getString(
                R.string.download_progress,
                hasT.toString(),
                (actionIds.size * 2).toString(),
                getSubtitle()
            )
        )
    }


    /**
     * Starts the detail activity with three extras: the clicked item's actionId, its position and
     * the whole workout. The !! throws if the adapter has no item at that position.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        AnkoInternals.internalStartActivity(
            requireActivity(),
            DebugActionDetailActivity::class.java,
            arrayOf(
                Pair(decodeString("", ""), allExerciseAdapter.getItem(position)!!.actionId),
                Pair(decodeString("", ""), position),
                Pair(decodeString("", ""), getWorkout())
            )
        )
    }

    /**
     * The same steps the listener runs in onComplete, without the recount.
     */
    fun hideProgress() {
        isDownloading = false
        subtitleView.visibility = View.GONE
        progressBar.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        // Removal runs while holding the registry object's lock, so it does not interleave with
        // other blocks synchronized on it.
        val workoutId = getWorkoutId()
        synchronized(DownloadListenerRegistry) {
            DownloadListenerRegistry.batchListeners.remove(workoutId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws the rows and recounts missing files, so files written while the fragment was in
        // the background show up.
        allExerciseAdapter.notifyDataSetChanged()
        refreshDownloadStatus()
    }
}
