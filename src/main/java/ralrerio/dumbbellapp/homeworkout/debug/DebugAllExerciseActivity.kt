/*
 * Lists every exercise of the full workout, reports how many have no local video file, and starts
 * batch video downloads. workoutVo is built once and shared by the adapter, the download list, the
 * summary and the detail-screen launch. initViews sets up the list and computes the summary.
 * initPresenter builds the name list, logs matching hashes and wires the buttons. onResume rebinds
 * the rows and recounts, so files fetched meanwhile appear when the user returns.
 */
package ralrerio.dumbbellapp.homeworkout.debug

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.params.decodeString
import app.support.FileHasher
import app.support.GenderSettings
import app.util.CommonUtils
import app.video.cache.VideoStorePaths
import app.workout.calendar.DividerDecoration
import appcontext.AppContextHolder
import viewbinding.ActivityViewBindingDelegate
import viewbinding.ViewBindingUtils.findRootView
import video.VideoDownloadStarter as BunchDownloadListenerHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import databinding.ActivityDebugAllExerciseBinding
import download.BunchDownloadListener
import ralrerio.dumbbellapp.homeworkout.R
import auth.Logger2
import org.jetbrains.anko.internals.AnkoInternals
import app.video.cache.VideoStorePaths as VideoFiles
import app.views.setOnSingleClickListener as setOnThrottleClickListener
import app.action.WorkoutCache as WorkoutRepository

class DebugAllExerciseActivity :
    BaseActivity(),
    BaseQuickAdapter.OnItemClickListener {

    val binding by ActivityViewBindingDelegate { activity: ComponentActivity ->
        ActivityDebugAllExerciseBinding.bind(findRootView(activity))
    }

    /**
     * Built on first access; every later read, through either alias below, gets the same instance.
     */
    val workoutVo: WorkoutVo by lazy { WorkoutRepository.buildFullWorkout() }

    /** [workoutVo] under the names the merged handlers use. */
    val workout: WorkoutVo get() = workoutVo

    fun workoutVo(): WorkoutVo = workoutVo

    /**
     * Touching the adapter forces workoutVo to be built.
     */
    val adapter: DebugAllExerciseAdapter by lazy {
        DebugAllExerciseAdapter(
            workoutVo
        )
    }

    /**
     * Both views are assigned in initViews. Reading them earlier throws, so refreshDownloadCount
     * must not run before initViews.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var summaryView: TextView

    override fun getLayoutResId(): Int =
        R.layout.activity_debug_all_exercise

    override fun initPresenter() {
        // Holds exercise names in ascending actionId order. It is captured once here, so
        // tvLogNames always logs this snapshot.
        val list = mutableListOf<String>().apply {
            val map = workoutVo.exerciseVoMap
            workoutVo.dataList.sortedBy { it.actionId }.forEach { vo ->
                val exerciseVo = map[vo.actionId]!!
                // The path is keyed by exercise name and the current gender setting. Every file is
                // hashed on the calling thread.
                val videoFile = VideoStorePaths.getVideoFile(
                    AppContextHolder.get(),
                    exerciseVo.name,
                    GenderSettings.isFemale
                )
                val videoMd5 = FileHasher.computeHash(videoFile)

                // Log the exercises whose video matches the reference checksum
                if (videoMd5 == decodeString("", "")) {
                    Logger2.d(decodeString("", "") + vo.actionId + decodeString("", "") + exerciseVo.name)
                    Logger2.d(decodeString("", "") + videoFile)
                }

                add(exerciseVo.name)
            }
        }

        // Every button handler passes the same 600 ms interval.
        binding.tvLogNames.setOnThrottleClickListener(600L) {
            Logger2.d(list.joinToString())
        }

        binding.tvRefresh.setOnThrottleClickListener(600L) {
            refreshDownloadCount()
        }

        // This only rebinds the rows; unlike onResume, it leaves the summary count unchanged.
        binding.tvReload.setOnThrottleClickListener(600L) {
            adapter.notifyDataSetChanged()
        }

        binding.tvClose.setOnThrottleClickListener(600L) {
            finish()
        }

        binding.tvScrollTop.setOnThrottleClickListener(600L) {
            recyclerView.scrollToPosition(0)
        }

        binding.tvDownloadModel.setOnThrottleClickListener(600L) {
            startBatchDownload(true)
        }

        binding.tvDownloadOther.setOnThrottleClickListener(600L) {
            startBatchDownload(false)
        }
    }

    override fun initViews() {
        recyclerView = findViewById(R.id.rv_main)
        summaryView = findViewById(R.id.tv_summary)

        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@DebugAllExerciseActivity)
            // A negative index appends this decoration after any existing ones.
            addItemDecoration( DividerDecoration(this@DebugAllExerciseActivity), -1)
            adapter = this@DebugAllExerciseActivity.adapter
        }
        adapter.setOnItemClickListener(this)

        refreshDownloadCount()
    }

    override fun setupToolbar() {
        enableBackButton()

        toolbar?.title = decodeString("", "")
    }

    /**
     * Sends every actionId in dataList order, as strings. isModel selects the id passed first, and
     * also which button label this listener updates, so a model batch and an other batch report on
     * separate labels.
     */
    fun startBatchDownload(isModel: Boolean) {
        val workoutVo: WorkoutVo = this@DebugAllExerciseActivity.workoutVo
        val dataList = workoutVo.dataList

        val list = mutableListOf<String>().apply {
            dataList.forEach { vo ->
                add(vo.actionId.toString())
            }
        }

        BunchDownloadListenerHelper.start(if (isModel) 4L else 5L, list, isModel,
            object : BunchDownloadListener {
                override fun onFailed(workoutId: Long, message: String?) {
                    if (isModel) binding.tvDownloadModel.text = decodeString("", "")
                    else binding.tvDownloadOther.text = decodeString("", "")

                    Logger2.tag(decodeString("", "")).log(decodeString("", "") + message)
                }

                override fun onProgress(
                    fbUrl: String,
                    resultCode: Int,
                    fileName: String,
                    actionId: Long,
                    progress: Int
                ) {
                    if (isModel) binding.tvDownloadModel.text =
                        decodeString("", "") + resultCode + decodeString("", "") + progress
                    else binding.tvDownloadOther.text =
                        decodeString("", "") + resultCode + decodeString("", "") + progress

                    Logger2.tag(decodeString("", ""))
                        .log(decodeString("", "") + fileName + "  " + resultCode + decodeString("", "") + progress)
                }

                override fun onComplete(workoutId: Long) {
                    if (isModel) binding.tvDownloadModel.text = decodeString("", "")
                    else binding.tvDownloadOther.text = decodeString("", "")

                    Logger2.tag(decodeString("", "")).log(decodeString("", ""))
                }
            }
        )
    }

    /**
     * A file counts as present only if it exists and is non-empty, so a zero-byte file is counted.
     * For example, 120 exercises with 3 files absent give the total "120" and the count "3". Files
     * are looked up by actionId, unlike initPresenter, which uses the exercise name.
     */
    @SuppressLint("StringFormatMatches")
    fun refreshDownloadCount() {
        // Counts the exercises whose video file is missing or empty
        var downloadedCount = 0
        // Iterates the adapter's rows, while the total shown below comes from workoutVo.dataList.
        adapter.data.forEach { vo ->
            val videoFile = VideoFiles.getVideoDataFile(
                this,
                vo.actionId.toString(),
                CommonUtils.isFlagEnabled(GenderSettings.flag)
            )

            val downloaded = videoFile.exists() && videoFile.length() > 0

            if (!downloaded) {
                downloadedCount++
                Logger2.tag(decodeString("", "")).log(decodeString("", "") + vo.actionId)
            }
        }
        // The label and the summary tap below both follow the current gender flag, which is read
        // again on each call.
        var downloadFromCloud: String =
            if (CommonUtils.isFlagEnabled(GenderSettings.flag)) decodeString("", "") else decodeString("", "")
        summaryView.text = Html.fromHtml(
            getString(
                R.string.debug_download_summary,
                workoutVo.dataList.size.toString(),
                downloadFromCloud,
                downloadedCount.toString()
            )
        )

        // Replaces any earlier listener. A tap starts the batch that matches the flag at the time
        // of this refresh.
        summaryView.setOnClickListener { startBatchDownload(CommonUtils.isFlagEnabled(GenderSettings.flag)) }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Reads from this activity's adapter, not the parameter. The position must be a valid row,
        // or the !! throws.
        val vo = this.adapter.getItem(position)!!

        val actionId = vo.actionId
        // The detail screen receives the exercise id, its row position and the whole workout as
        // extras.
        AnkoInternals.internalStartActivity(
            this,
            DebugActionDetailActivity::class.java,
            arrayOf(
                decodeString("", "") to actionId,
                decodeString("", "") to position,
                decodeString("", "") to workoutVo
            )
        )
    }

    /**
     * Calls the rebinding and recount together, so the rows and the summary show the current files
     * each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
        refreshDownloadCount()
    }
}
