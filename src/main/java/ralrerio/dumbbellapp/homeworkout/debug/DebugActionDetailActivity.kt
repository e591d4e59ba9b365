/*
 * Shows one workout action at a time for debugging: its video, name, difficulty flags, description
 * and coach tips, with prev/next buttons and a dialog for jumping to any index. The WorkoutVo from
 * the intent feeds a CountdownSettings helper through a Logger2 callback. loadAction moves that
 * helper to an index and redraws every view from what it returns. Tapping a tip either plays its
 * cached audio or speaks it with TTS and queues a download. Events from ConsentManager remove the
 * overlay fragment, and back presses are routed to that overlay while isFragmentShown is set.
 */
package ralrerio.dumbbellapp.homeworkout.debug

import android.annotation.SuppressLint
import android.os.Build
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.SoundEffectManager
import app.audio2.buildDownloadUrl
import app.audio3.AudioCacheValidator
import app.audio3.AudioPaths
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.appcompat.ui.base.event.EventManager as ConsentManager
import appcontext.AppContextHolder
import app.databinding.ActionDetailBinding
import app.download.DownloadManager
import app.exercise.ui.ExerciseInfoFragment
import app.exercise.ui.ExerciseInfoFragment as BackHandlerFragment
import app.params.decodeString
import app.provider.Logger2
import app.support.ActionExtrasCache
import app.support.GenderSettings
import app.tts2.TtsManager
import app.base2.BaseActivity
import app.util.CommonUtils
import app.views.setOnSingleClickListener as setDebouncedClick
import app.window.CutoutHelper
import app.settings.CountdownSettings
import com.zaldadex.exercisevideodownloader.ExercisePlayView
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import ralrerio.dumbbellapp.homeworkout.R

class DebugActionDetailActivity : BaseActivity() {
    /**
     * Read lazily on first use; the cast throws if the extra is absent or is not a WorkoutVo.
     */
    val workout by lazy {
        intent.getSerializableExtra("x8BvoIpEL") as WorkoutVo
    }

    override fun getLayoutId(): Int =
        R.layout.debug_activity_workout_action_detail

    lateinit var currentAction: ActionListVo
    val binding by viewBinding(ActionDetailBinding::bind)
    lateinit var backButton: ImageView
    lateinit var menuButton: TextView
    lateinit var nextButton: TextView
    lateinit var prevButton: TextView
    lateinit var topTabView: TextView
    lateinit var bottomTabView: TextView
    lateinit var playView: ExercisePlayView
    lateinit var nameView: TextView
    lateinit var descriptionView: TextView
    lateinit var tipsList: RecyclerView
    /**
     * Makes onBackPressed dismiss the overlay instead of closing the screen; onEvent clears it
     * once the overlay is removed.
     */
    var isFragmentShown = false
    /**
     * Position given to actionHelper; progress() divides it by the action count.
     */
    var actionIndex = 0
    lateinit var actionHelper: CountdownSettings

    override fun initViews() {
        backButton = findViewById(R.id.ib_back)
        menuButton = findViewById(R.id.action_menu)
        nextButton = findViewById(R.id.tv_button_next)
        prevButton = findViewById(R.id.tv_button_prev)
        topTabView = findViewById(R.id.top_tab)
        bottomTabView = findViewById(R.id.bottom_tab)
        playView = findViewById(R.id.play_view)

        nameView = findViewById(R.id.tv_title)
        descriptionView = findViewById(R.id.tv_description)
        tipsList = findViewById(R.id.coach_tip_list)

        // 适配刘海屏并使用透明状态栏
        try {
            // Cutout mode applies only on API 28 and later; the attributes are assigned back so
            // the window picks up the change, and any exception is printed so the screen still
            // opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val layoutParam = window.attributes
                CutoutHelper.applyCutoutMode(layoutParam)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.attributes = layoutParam
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        backButton.setOnClickListener {
            onBackPressed()
        }

        menuButton.setOnClickListener {
            // The dialog reports the chosen index through its listener, which redraws the screen
            // via loadAction.
            CountdownActionSetSelectionDialog(this).apply {
                listener = object : CountdownActionSetSelectionDialog.Listener {
                    override fun onSelectActionIndex(index: Int) {
                        loadAction(index)
                    }
                }
            }.show()
        }

        actionIndex = intent.getIntExtra(decodeString("", ""), 0)

        // The callback's progress is an integer percentage, e.g. index 3 of 12 actions gives
        // 300/12 = 25. Its workoutVo hands the helper a new list sorted by actionId, with the maps
        // passed through, so indices count actions in ascending actionId order rather than intent
        // order.
        actionHelper = CountdownSettings.getInstance(object : Logger2() {
            override fun progress(): Int = ((actionIndex * 100) / workout.dataList.size)
            override fun workoutVo(): WorkoutVo =
                WorkoutVo(
                    workout.workoutId,
                    workout.dataList.sortedBy { it.actionId }.toMutableList(),
                    workout.actionFramesMap,
                    workout.exerciseVoMap
                )
        })
        // Must run after actionHelper is assigned, since loadAction reads it immediately.
        loadAction(actionIndex)


        prevButton.setOnClickListener {
            loadAction(actionIndex - 1)
        }
        nextButton.setOnClickListener {
            loadAction(actionIndex + 1)
        }


        // The starting tab follows the GenderSettings flag, which loadAction also passes to
        // loadVideo; the tab clicks below only restyle the tabs.
        if (CommonUtils.isFlagEnabled(GenderSettings.defaultFlag))
            selectTopTab()
        else
            selectBottomTab()

        topTabView.setOnClickListener {
            selectTopTab()
        }

        bottomTabView.setOnClickListener {
            selectBottomTab()
        }

        playView.setOnClickListener {
        }
    }

    fun selectTopTab() {
        top(true)
    }

    fun selectBottomTab() {
        top(false)
    }

    override fun initData() {

    }

    /**
     * The tab named by the argument gets the half-transparent background and the other gets the
     * opaque one.
     */
    private fun top(top: Boolean) {
        if (top) {
            topTabView.setBackgroundResource(R.drawable.shape_bg_gender_tab_white_half_transparent)
            bottomTabView.setBackgroundResource(R.drawable.shape_bg_gender_tab_white)
        } else {
            bottomTabView.setBackgroundResource(R.drawable.shape_bg_gender_tab_white_half_transparent)
            topTabView.setBackgroundResource(R.drawable.shape_bg_gender_tab_white)
        }
    }

    @SuppressLint("SetTextI18n")
    fun loadAction(index: Int) {
        // 重置动作助手到新索引
        actionIndex = index
        // The index is stored in both places before reset() and prepare() run, so those calls work
        // on the new position.
        actionHelper.currentIndex = index
        actionHelper.reset()
        actionHelper.prepare()

        actionHelper.getAction(false).also {
            // Throws if the helper returns no action for this index.
            val exeId = it!!.actionId


            // The previous video is paused before the new one loads; the clip comes from
            // getAction's actionId, while the speed is looked up by currActionListVo's actionId.
            playView.pause()
            val standFour = CommonUtils.isFlagEnabled(GenderSettings.defaultFlag)
            val actionId = actionHelper.currActionListVo.actionId
            playView.loadVideo(exeId, VideoSpeedHelper.getSpeedById(actionId), standFour)

            currentAction = actionHelper.currActionListVo


            // With no exercise entry for this id, the name, extras, description and tips keep the
            // previous action's content.
            workout.exerciseVoMap[exeId]?.also { exerciseVo ->
                val actionName = exerciseVo.name

                nameView.text = "$exeId${decodeString("", "")}${decodeString("", "")}$actionName"
                // The 600 ms debounce keeps rapid taps from stacking several info fragments.
                nameView.setDebouncedClick(600L) {
                    ExerciseInfoFragment.newInstance(exerciseVo)
                        .show(supportFragmentManager, "")
                }

                // Extras are keyed by currentAction's actionId; with no entry, the five binding
                // views keep their old text.
                val actionExtras = ActionExtrasCache.getActionExtras()[currentAction.actionId]
                actionExtras?.also { extras ->
                    binding.difficultyView.text = decodeString("", "") + extras.difficulty
                    binding.stretchView.text = "${decodeString("", "")}${if (extras.isStretch) decodeString("", "") else decodeString("", "")}"
                    binding.warmupView.text = "${decodeString("", "")}${if (extras.isWarmup) decodeString("", "") else decodeString("", "")}"
                    binding.popularView.text = "${decodeString("", "")}${if (extras.isPopular) decodeString("", "") else decodeString("", "")}"
                    // A duration of exactly 0.0 shows the alternate text instead of the number.
                    binding.durationView.text = "${decodeString("", "")}${if (extras.duration == 0.0) decodeString("", "") else extras.duration}"
                }

                descriptionView.text = exerciseVo.description
                // Equipment tips come first, then plain tips, in the helper's order.
                val coachTips = mutableListOf<String>()
                actionHelper.currTipsEqui.forEach {
                    coachTips.add(it.tips)
                }
                actionHelper.currTips.forEach {

                    coachTips.add(it)
                }


                // A new adapter and layout manager are built on every load, replacing the previous
                // action's list.
                val tipAdapter = TipAdapter(R.layout.item_work_out_tip, coachTips)
                tipsList.layoutManager = LinearLayoutManager(this)
                tipsList.adapter = tipAdapter
                tipsList.setHasFixedSize(true)

                // The tapped tip's text itself is the key passed to downloadVideo.
                tipAdapter.setOnItemClickListener { _, _, position ->
                    downloadVideo(coachTips[position])
                }

            }

        }

    }


    /**
     * Handles tip audio: on a cache hit it plays the file and returns; otherwise it speaks the
     * text with TTS and queues a download. The activity registers with ConsentManager on every
     * call and unregisters in onDestroy.
     */
    fun downloadVideo(url: String) {
        SoundEffectManager.cacheEnabled = GenderSettings.stateOf()
        ConsentManager.getInstance().register(this)

        // 检查是否已有缓存文件
        if (url.isNotEmpty() &&
            AudioCacheValidator.isCached(this, url, GenderSettings.stateOf())
        ) {
            SoundEffectManager.play(
                this,
                url,
                clear = true
            )
            return
        }

        val soundUrl = url

        TtsManager.speak(this, url)

        // 没有缓存，开始下载
        val outputFile =
            AudioPaths.getAudioFile(
                AppContextHolder.getAppContext(),
                soundUrl,
                GenderSettings.stateOf()
            )
        // The file and the URL come from the same text and the same GenderSettings.stateOf() value
        // as the cache check above.
        val downloadUrl = buildDownloadUrl(soundUrl, GenderSettings.stateOf())
        val tag = outputFile.name

        val soundId = soundUrl

        val maxRetries = 0

        // No listener is attached, so this method never plays the file when the download finishes;
        // only a later call whose cache check passes plays it.
        DownloadManager.instance
                .startDownload(
                    downloadUrl,
                    outputFile,
                    "",
                    listener = null,
                    description = soundId,
                    priority = maxRetries
                )
    }

    override fun getTags(): Array<out String?> = arrayOf(decodeString("", ""))

    // 浮层显示时，返回键交给浮层处理
    override fun onBackPressed() {
        // The back press is consumed even when no fragment of that tag and type is found.
        if (isFragmentShown) {
            (supportFragmentManager.findFragmentByTag(decodeString("", "")) as? BackHandlerFragment)
                ?.dismissDialog()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration that downloadVideo makes.
        ConsentManager.getInstance().unregister(this)
    }

    // 事件参数为 15 时移除浮层
    override fun onEvent(event: String, vararg args: Any) {
        if (event == decodeString("", "")) {
            // With no arguments the value is 0, and a non-Int first argument gives null, so both
            // skip removal; only an Int 15 passes.
            val value = if (args.isEmpty()) 0 else args[0] as? Int
            if (value != null && value == 15) {
                val fragment = supportFragmentManager.findFragmentByTag(decodeString("", ""))
                if (fragment != null) {
                    // commitAllowingStateLoss lets the removal go through even after the activity
                    // state has been saved.
                    supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                    isFragmentShown = false
                }
            }
        }
    }

    companion object {
        /** The delegated properties of this screen (its view binding), as the merged click handlers read them. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(DebugActionDetailActivity::binding)
    }
}
