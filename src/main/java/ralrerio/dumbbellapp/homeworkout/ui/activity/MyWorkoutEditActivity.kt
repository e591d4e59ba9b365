/*
 * Lets the user edit a workout's list of actions: reorder rows by dragging, swap actions through a
 * replace screen, restore a saved snapshot, and then save or leave. initData builds the working
 * state either from EditWorkoutState, a shared holder that outlives recreation, or from a fresh
 * Gson copy of the cached workout. It keeps originalItems as the baseline and items as the
 * editable rows handed to the adapter. Drag end, replacement and snapshot restore each rebuild
 * workoutVo from items, write it back to EditWorkoutState.curWorkoutVo, and refresh the buttons by
 * comparing items with originalItems and snapshotList. initData must run before initViews, because
 * the adapter is built on items.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import analytics.ActivityLogger as Analytics
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.lifecycle.helper.utils.ParameterizedTypeImpl
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseActivity
import viewbinding.ActivityViewBindingDelegate
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.google.gson.Gson
import appcontext.AppContextHolder as AppContext
import util.NetworkUtils
import config.AppConfig
import app.support.CurrentWorkout as ExerciseConfig
import config.SystemBars
import databinding.ActivityMyWorkoutEditBinding
import androidx.appcompat.app.AlertDialog.Builder as AppAlertDialogBuilder
import videodownload.VideoDownloader as ActionDownloader
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.ui.adapter.MyInstructionEditAdapter
import app.util.CommonUtils as ConfigFlags
import app.video.FontLoader as FontCache
import guard.SecondIntegrityChecker as SignatureGuard
import logging.AppLog
import records.ActionListMerger
import app.workout.adjust.WorkoutAdjustStore as WorkoutEditRecords
import app.exercise.ui.ExerciseInfoFragment as ReplaceExerciseFragment
import videocache.VideoCache as ActionResourceChecker
import guard.SecondIntegrityChecker as AppSignature
import app.cache.WorkoutCache as EditWorkoutState
import strings.StringDecoder
import toast.ToastHelper as Toasts
import toolbar.ToolbarStyle
import util.TimeAppender as ActivityRootView
import app.views.ViewLookup
import ui.onClick as onThrottleClick
import v7.ViewUtils.setupStatusBar
import viewext.setupToolbarNavigation
import app.action.WorkoutCache as WorkoutRepository
import app.action.WorkoutCache as ExerciseConfigLoader
import app.action.DayListCache as WorkoutActionCache
import app.tables.ActionCopyUtils as ActionItems
import app.tables.ActionEntry as EditActionItem
import app.tables.ActionListStore as MyWorkoutSaver
import app.tables.WorkoutAdjustments as TimeAdjuster
import kotlin.math.min

class MyWorkoutEditActivity : BaseActivity() {
    companion object {
        @JvmField
        val TAG = StringDecoder.decode("", "")
    }

    // Binds the content view; fails with the resource name of the first missing view
    val binding by ActivityViewBindingDelegate<MyWorkoutEditActivity, ActivityMyWorkoutEditBinding> bind@{ activity ->
        val view = ActivityRootView.get("", "", activity, activity)
        // missingId is set to each resource id just before that view is looked up. If the lookup
        // returns null, the message names that view; for example, a missing save layout leaves
        // 2131362170 here for the throw below.
        var missingId = 2131362144
        val cancelLayout = ViewLookup.findChildViewById(2131362144, view) as LinearLayout?
        if (cancelLayout != null) {
            missingId = 2131362170
            val saveLayout = ViewLookup.findChildViewById(2131362170, view) as LinearLayout?
            if (saveLayout != null) {
                missingId = 2131363221
                val hintLayout = ViewLookup.findChildViewById(2131363221, view) as FrameLayout?
                if (hintLayout != null) {
                    // The same root layout fills two slots of the binding. The recycler view and
                    // two text views are only checked for presence and are not stored.
                    val rootLayout = view as ConstraintLayout
                    missingId = 2131363544
                    if ((ViewLookup.findChildViewById(2131363544, view) as RecyclerView?) != null) {
                        missingId = 2131363830
                        val toolbar = ViewLookup.findChildViewById(2131363830, view) as Toolbar?
                        if (toolbar != null) {
                            missingId = 2131363984
                            if ((ViewLookup.findChildViewById(2131363984, view) as TextView?) != null) {
                                missingId = 2131363987
                                if ((ViewLookup.findChildViewById(2131363987, view) as TextView?) != null) {
                                    missingId = 2131364026
                                    val titleView = ViewLookup.findChildViewById(2131364026, view) as TextView?
                                    if (titleView != null) {
                                        return@bind ActivityMyWorkoutEditBinding(
                                            rootLayout,
                                            cancelLayout,
                                            saveLayout,
                                            hintLayout,
                                            rootLayout,
                                            toolbar,
                                            titleView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id of the first missing view into its resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }
    /**
     * The value defaults to 0 when the extra is absent; it only selects the analytics value logged
     * in initViews.
     */
    private val mode by lazy { intent?.getIntExtra(StringDecoder.decode("\uD83C\uDC3D\uD83C\uDC6B\uD83C\uDCAC\uD83D\uDC89\uD83C\uDC5D\uD83C\uDC67\uD83D\uDC99\uD83C\uDC43\uD83C\uDCE5\uD83D\uDC7E\uD83C\uDC31\uD83C\uDC43\uD83C\uDCF1\uD83D\uDC1C\uD83D\uDC15\uD83C\uDC6E\uD83D\uDC4F\uD83D\uDC38\uD83C\uDCE2\uD83D\uDC98\uD83D\uDC52\uD83C\uDCBD\uD83D\uDCCE\uD83D\uDCA6\uD83D\uDC93", "\uD83C\uDCFB\uD83D\uDCED\uD83C\uDC02\uD83C\uDC64\uD83C\uDCF4\uD83D\uDC0B\uD83D\uDC63\uD83C\uDCB7\uD83C\uDC46\uD83C\uDD05\uD83D\uDC4A\uD83C\uDD1B\uD83C\uDC23\uD83C\uDC0F\uD83C\uDC22\uD83C\uDC0B\uD83C\uDC1B\uD83C\uDD14\uD83C\uDC2D\uD83D\uDCE9\uD83D\uDD25\uD83C\uDD20\uD83C\uDCA6\uD83D\uDCCA"), 0) }
    /**
     * The value is -1 when the extra is missing; it keys the cache reads and the final save.
     */
    val workoutId: Long by lazy { intent.getLongExtra(StringDecoder.decode("", ""), -1) }
    val categoryId: Int by lazy { intent.getIntExtra(StringDecoder.decode("", ""), -1) }

    /**
     * Editable rows, each holding an action plus the time and action id it started from; this list
     * is handed to the adapter as its data.
     */
    lateinit var items: MutableList<EditActionItem>

    lateinit var adapter: MyInstructionEditAdapter
    lateinit var workoutVo: WorkoutVo
    var fragmentShown = false
    /**
     * Baseline copy taken when editing began; hasChanges compares items against it position by
     * position.
     */
    lateinit var originalItems: List<ActionListVo>
    var lastPosition = 0
    /**
     * The base workout merged with stored edits, deep copied in initData; it stays null until
     * initData sets it. It is the source for the restore dialog and controls whether the restore
     * text is shown.
     */
    var snapshotList: List<ActionListVo>? = null

    /**
     * Only RESULT_OK leads to applyReplacement; a cancelled replace screen leaves the list
     * untouched.
     */
    val editorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != RESULT_OK) {
                return@registerForActivityResult
            }
            applyReplacement()
        }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_workout_edit
    }

    fun getRecyclerView(): RecyclerView = findViewById(R.id.recycler_view_2)

    override fun initData(savedInstanceState: Bundle?) {
        // A fresh start discards any edit state left in the shared holder, so an earlier session's
        // lists cannot leak into this one.
        if (savedInstanceState == null) {
            EditWorkoutState.curWorkoutVo = loadWorkoutFromCache()
            EditWorkoutState.originalActions = null
            EditWorkoutState.editedTimes = null
            EditWorkoutState.editedActionIds = null
        }
        // Even on recreation, the workout is reloaded and the saved lists are reset when the
        // holder no longer has a workout.
        if (EditWorkoutState.curWorkoutVo == null) {
            EditWorkoutState.curWorkoutVo = loadWorkoutFromCache()
            EditWorkoutState.originalActions = null
            EditWorkoutState.editedTimes = null
            EditWorkoutState.editedActionIds = null
        }
        workoutVo = EditWorkoutState.curWorkoutVo
            ?: throw UninitializedPropertyAccessException("lateinit property curWorkoutVo has not been initialized")
        val savedOriginalItems = EditWorkoutState.originalActions
        val savedSets = EditWorkoutState.editedTimes
        val savedActionIds = EditWorkoutState.editedActionIds
        // Saved rows are restored only when all three saved lists exist; if any one is missing,
        // editing restarts from the workout's data.
        if (savedInstanceState != null && savedOriginalItems != null && savedSets != null && savedActionIds != null) {
            originalItems = savedOriginalItems
            items = workoutVo.dataList.mapIndexed { index, action ->
                val clonedAction = ActionItems.copyAction(action)
                // Lists shorter than the data fall back to the action's own values; with saved
                // times [30, 45] and three rows, the third row uses its own action.time.
                val set = if (index in savedSets.indices) savedSets[index] else action.time
                val selectedActionId = if (index in savedActionIds.indices) savedActionIds[index] else action.actionId
                EditActionItem(clonedAction, set, selectedActionId)
            }.toCollection(ArrayList())
        } else {
            // Baseline and rows are copied separately, so edits to a row's action never change
            // originalItems.
            originalItems = workoutVo.dataList.map { ActionItems.copyAction(it) }
            items = ActionItems.toEditItems(originalItems.map { ActionItems.copyAction(it) })
        }
        val editWorkoutId = workoutId
        // Drops any cached entry for this workout id before the actions are read below.
        WorkoutActionCache.cache.remove(editWorkoutId)
        val snapshotWorkoutId = workoutId
        val baseWorkout = WorkoutActionCache.getActions(categoryId, snapshotWorkoutId)
        if (baseWorkout != null) {
            for (action in baseWorkout) {
                // Only actions whose ids are in adjustedActionIds get their time passed through
                // TimeAdjuster.adjust; the others keep their time.
                if (TimeAdjuster.adjustedActionIds.contains(action.actionId)) {
                    action.time = TimeAdjuster.adjust(action.time, action.actionId)
                }
            }
        }
        val editRecords = WorkoutEditRecords
        // The base actions are combined with the times and actions stored as edits for this
        // workout; the result becomes snapshotList.
        var mergedList: List<ActionListVo> = ActionListMerger.merge(
            baseWorkout,
            editRecords.getEditedTimes(snapshotWorkoutId),
            editRecords.getEditedActions(snapshotWorkoutId)
        )
        // Deep copy through Gson; on failure the merged list is used as is
        try {
            val gson = Gson()
            // A JSON round trip leaves snapshotList sharing no objects with baseWorkout. Any error
            // is swallowed and the merged list is kept.
            mergedList = gson.fromJson(gson.toJson(mergedList), ParameterizedTypeImpl(ActionListVo::class.java))
        } catch (e: Throwable) {
        }
        snapshotList = mergedList
        // Makes sure the media for the current actions is present or being fetched.
        checkPermissions()
    }

    override fun initViews() {
        // Compare part of the app signature with the expected value
        try {
            // AppSignature and SignatureGuard are aliases of the same class. This check takes a
            // fixed 31-character slice of the signature text; if the text is too short, substring
            // throws and the catch calls fail().
            val signature = AppSignature.getSignature(this).substring(434, 465)
            val signatureBytes = signature.toByteArray()
            val expectedBytes = "".toByteArray()
            // On an even millisecond, only a prefix of random length is compared; otherwise, all
            // bytes must match.
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkEnd = AppSignature.random.nextInt(0, signatureBytes.size / 2)
                // result starts at 0x8000000, so the xor gives 0 when the whole prefix matches. A
                // mismatch sets 16, and 16 xor 0x8000000 is nonzero, which calls fail().
                var result = 134217728
                for (i in 0..checkEnd) {
                    if (signatureBytes[i] != expectedBytes[i]) {
                        result = 16
                        break
                    }
                }
                if ((result xor 0x8000000) != 0) {
                    AppSignature.fail()
                }
            } else if (!expectedBytes.contentEquals(signatureBytes)) {
                AppSignature.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppSignature.fail()
        }
        try {
            // This is the same check run on a different 31-character slice of the signature text.
            val signature = SignatureGuard.getSignature(this).substring(1041, 1072)
            val signatureBytes = signature.toByteArray()
            val expectedBytes = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkEnd = SignatureGuard.random.nextInt(0, signatureBytes.size / 2)
                var result = 134217728
                for (i in 0..checkEnd) {
                    if (signatureBytes[i] != expectedBytes[i]) {
                        result = 16
                        break
                    }
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureGuard.fail()
                }
            } else if (!expectedBytes.contentEquals(signatureBytes)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        getRecyclerView().layoutManager = LinearLayoutManager(this)
        // Child views of the rows cannot take focus, so focusable children do not grab focus when
        // the list scrolls.
        getRecyclerView().descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // Any change a row reports through onUpdate refreshes the cancel, save and restore
        // visibility.
        adapter = MyInstructionEditAdapter(R.layout.item_my_workout_edit, items).apply {
            actionItems = items
            onItemManageListener = object : MyInstructionEditAdapter.OnItemManageListener {
                override fun onUpdate() {
                    updateButtonVisibility()
                }

            }
            actionMap = workoutVo.exerciseVoMap
            AppSp.shouldShowDragHintLastTime
        }
        // Rows reach the activity through this holder.
        adapter.listener = ItemListener(this)

        val dragCallback = DragCallback(adapter)
        val touch = ItemTouchHelper(dragCallback)
        touch.attachToRecyclerView(getRecyclerView())

        // Dragging starts from the view with id iv. Long press is turned off, so touching that
        // view starts a drag.
        adapter.enableDragItem(touch, R.id.iv)
        adapter.setToggleDragOnLongPress(false)

        adapter.setOnItemDragListener(object : OnItemDragListener {

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {

            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

                // Order and content in items are final once a drag ends. The workout is rebuilt
                // from copies of their actions and stored in the holder, so recreation and the
                // replace screen see the new order.
                workoutVo = workoutVo.copy(items.map { item -> ActionItems.copyAction(item.action) })
                EditWorkoutState.curWorkoutVo = workoutVo
                updateButtonVisibility()
            }
        })

        getRecyclerView().adapter = adapter
        // The adapter observes this lifecycle, so it receives the activity's lifecycle events.
        lifecycle.addObserver(adapter)

        // Clicks within 600 ms of the last one are ignored, so a double tap cannot save twice.
        binding.saveLayout.onThrottleClick(600L) {
            saveAndExit()
        }
        binding.cancelLayout.onThrottleClick(600L) {
            finish()
        }
        updateTitleText()
        val eventName = StringDecoder.decode("", "")
        // A nonzero mode logs one value and 0 logs the other.
        val eventValue = if (mode != 0) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        Analytics.logEvent(AppContext.get(), eventName, eventValue)
    }

    override fun initToolbar() {
        setupToolbarNavigation(getToolbar())
    }

    /**
     * Builds the toolbar and fills the action_save item's action view, which is a TextView, with
     * text. Tapping that text opens the restore dialog in onToolbarRightTextClick.
     */
    override fun initToolbarMenu() {
        setupStatusBar(this)
        initToolbar()
        getToolbar()?.title = getString(2131952050)
        ToolbarStyle.applyTo(this)
        val menuText = getString(2131951914)
        getToolbar()?.inflateMenu(2131689484)
        val menuItem = getToolbar()?.menu?.findItem(R.id.action_save)
        if (menuItem != null) {
            val menuTextView = menuItem.actionView as TextView
            menuTextView.text = menuText
            menuTextView.isClickable = true
            menuTextView.setOnClickListener { onToolbarRightTextClick(menuTextView) }
            menuItem.isVisible = true
            menuItem.isEnabled = true
        }
        SystemBars.applyNavigationBar(this)
        SystemBars.applyStatusBar(this)

        // Registers the same text view as the right text view, so updateButtonVisibility can show
        // or hide it through rightTextView.
        val rightBtn = binding.toolbar.menu?.findItem(R.id.action_save)?.actionView as? TextView
        setToolbarRightTextView(rightBtn)
        val font = FontCache.getFont(2131296260, this)
        (rightTextView as? TextView)?.typeface = font
    }

    override fun getRequiredPermissions(): Array<String> {
        return arrayOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    /**
     * Returns early when the current actions' resources are already downloaded. When they are
     * missing and there is no network, it shows a toast. Otherwise it starts a download, whose
     * first argument is picked by the same flag. Any exception is printed and ignored.
     */
    fun checkPermissions() {
        try {
            val ids = workoutVo.dataList.mapTo(ArrayList()) { it.actionId.toString() }
            if (ActionResourceChecker.isDownloaded(
                    this,
                    ids,
                    ConfigFlags.isEnabled(AppConfig.resourceFlag)
                )
            ) return
            if (!NetworkUtils.isAvailable(this)) {
                val message = this.getString(R.string.toast_no_import_permission)
                Toasts.showIconToast(this, binding.rootView, message, R.drawable.v_profile_daze, null)
                return
            }
            ActionDownloader.download(
                if (ConfigFlags.isEnabled(AppConfig.resourceFlag)) {
                    100000L
                } else {
                    100001L
                }, ids, ConfigFlags.isEnabled(AppConfig.resourceFlag), null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads this workout from the cache and copies it through JSON; if the copy fails, the cached
     * object itself is used. The result pairs this workout's data list with the exercise and frame
     * maps of the shared workout config, which is loaded first if it is missing.
     */
    fun loadWorkoutFromCache(): WorkoutVo {
        var customWorkoutVo: Any? = WorkoutRepository.getWorkout(categoryId, workoutId)
        // Deep copy through Gson; on failure the cached instance is used
        try {
            val json = Gson().toJson(customWorkoutVo)
            customWorkoutVo = Gson().fromJson(json, WorkoutVo::class.java)
        } catch (e: Exception) {
        }
        val tmpVo = customWorkoutVo as WorkoutVo
        if (ExerciseConfig.workout == null) {
            ExerciseConfig.workout = ExerciseConfigLoader.load()
        }
        val map = ExerciseConfig.workout!!.exerciseVoMap
        if (ExerciseConfig.workout == null) {
            ExerciseConfig.workout = ExerciseConfigLoader.load()
        }
        val actionFramesMap = ExerciseConfig.workout!!.actionFramesMap
        return WorkoutVo(workoutId, tmpVo.dataList, actionFramesMap, map)
    }

    /**
     * Reports a change when the sizes differ, or when any position differs in action id or time.
     * Reordering counts: original [(5,30),(7,40)] against [(7,40),(5,30)] is a change. The size
     * test comes first, so items[index] is read only when both lists have the same length.
     */
    fun hasChanges() = originalItems.size != items.size || originalItems.mapIndexed { index, vo ->
        val item = items[index].action
        !(item.actionId == vo.actionId && item.time == vo.time)
    }.any { it }

    fun updateButtonVisibility() {
        val changed = hasChanges()

        // The snapshot matches the current rows when it has the same length and every position has
        // the same id and time.
        val savedMatchesCurrent = snapshotList?.let { saved ->
            saved.size == items.size && saved.indices.all { idx ->
                val s = saved[idx]; val cur = items[idx].action
                s.actionId == cur.actionId && s.time == cur.time
            }
        } ?: false
        val savedMatchesOriginal = snapshotList?.let { saved ->
            saved.size == originalItems.size && saved.indices.all { idx ->
                val s = saved[idx]; val og = originalItems[idx]
                s.actionId == og.actionId && s.time == og.time
            }
        } ?: false

        // The restore text appears only when a snapshot exists and differs from both the current
        // rows and the baseline. A snapshot equal to the baseline therefore never offers restore.
        val showCrossAppBar = snapshotList != null && !savedMatchesCurrent && !savedMatchesOriginal

        // Cancel and save appear together and only while hasChanges is true.
        binding.cancelLayout.visibility = if (changed) View.VISIBLE else View.GONE
        binding.saveLayout.visibility = if (changed) View.VISIBLE else View.GONE
        rightTextView?.visibility = if (showCrossAppBar) View.VISIBLE else View.GONE
    }

    /**
     * actionId is the id that was replaced. The first entry of that action's pairedActionIds is
     * looked for in the next row, then in the previous row. For example, with actionPos 2 and the
     * paired id found in row 3, index becomes 3. The four cases below then keep the pair in step
     * with the new action's pairedActionIds.
     */
    fun replaceAction(actionPos: Int, actionId: Int?) {
        val newAction = EditWorkoutState.replacementExercise
        val oldId = workoutVo.exerciseVoMap[actionId]?.pairedActionIds?.firstOrNull()
        val newId = newAction?.pairedActionIds?.firstOrNull()
        // Position of the paired action next to the replaced one
        var index = -1
        if (oldId != null) {
            val data = adapter.data
            var neighbor = actionPos + 1
            if (neighbor < 0 || neighbor >= data.size || data[neighbor].action.actionId != oldId) {
                neighbor = actionPos - 1
                if (neighbor >= 0 && neighbor < data.size && data[neighbor].action.actionId == oldId) {
                    index = neighbor
                }
            } else {
                index = neighbor
            }
        }
        val hasOldPair = index >= 0
        val hasNewPair = newId != null
        // The old action had no neighbouring pair but the new one has a pair: a copy of the
        // replaced row, carrying the new pair id, is inserted right after it with 0 as its
        // original action id.
        if (!hasOldPair && hasNewPair) {
            val currentAction = adapter.data[actionPos].action
            val itemVo = ActionItems.copyAction(currentAction)
            itemVo.actionId = newId!!
            itemVo.srcActionId = newId
            val newItem = EditActionItem(itemVo, itemVo.time, 0)
            adapter.notifyItemChanged(actionPos)
            adapter.data.add(actionPos + 1, newItem)
            adapter.notifyItemInserted(actionPos + 1)
        } else if (hasOldPair && !hasNewPair) {
            adapter.notifyItemChanged(actionPos)
            adapter.data.removeAt(index)
            adapter.notifyItemRemoved(index)
        } else if (hasOldPair && hasNewPair) {
            adapter.notifyItemChanged(actionPos)

            val oldAction = adapter.data[actionPos].action
            adapter.data[index].action.let {
                it.actionId = newId!!
                it.srcActionId = newId
                it.time = oldAction.time
                it.lastTime = oldAction.lastTime
                it.unit = oldAction.unit
                it.lastUnit = oldAction.lastUnit
                it.originalUnit = oldAction.originalUnit
            }
            adapter.notifyItemChanged(index)
        } else {
            adapter.notifyItemChanged(actionPos)
        }
        // The row count may have changed, so the title and buttons are refreshed.
        updateTitleText()
        updateButtonVisibility()
    }

    fun saveAndExit() {
        AppLog.log(StringDecoder.decode("", ""))
        // Stores the actions of the current rows in their present order under this category and
        // workout; RESULT_OK tells the caller that something was saved.
        MyWorkoutSaver.saveActions(categoryId, items.map { item -> item.action }, workoutId)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Uses the plural text when there is more than one action and the single text for 0 or 1. The
     * leading word, the same string in both cases, gets one colour and font, and the rest of the
     * text gets the other colour and font.
     */
    fun updateTitleText() {
        val count = adapter.data.size
        val fullText = if (count > 1) {
            getString(R.string.edit_workout_title_action_plural, count.toString())
        } else {
            getString(R.string.edit_workout_title_action_single, count.toString())
        }
        val firstWord = if (count > 1) {
            getString(R.string.edit_workout_title_action_number)
        } else {
            getString(R.string.edit_workout_title_action_number)
        }
        val spannable = SpannableString(fullText)
        val boldFont = FontCache.getFont(R.font.sf_rounded_medium, this)!!
        val mediumFont = FontCache.getFont(R.font.sf_rounded_bold, this)!!
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
            0,
            firstWord.length,
            android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            TypefaceSpan(boldFont),
            0,
            firstWord.length,
            android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
            firstWord.length,
            fullText.length,
            android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            TypefaceSpan(mediumFont),
            firstWord.length,
            fullText.length,
            android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.titleTextView.text = spannable
    }

    /**
     * Sets the typeface both when measuring and when drawing, so line widths match the drawn
     * glyphs.
     */
    inner class TypefaceSpan(val typeface: Typeface) :
        MetricAffectingSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.typeface = typeface
        }

        override fun updateMeasureState(paint: TextPaint) {
            paint.typeface = typeface
        }
    }

    /**
     * For the first event, only an id of 13 removes the fragment found by tag and clears
     * fragmentShown. The commit allows state loss, so it still runs after state has been saved.
     * The second event applies the pending replacement.
     */
    override fun handleEvent(eventId: String, vararg params: Any?) {
        if (eventId == StringDecoder.decode("", "")) {
            val id = params.getOrNull(0) as? Int
            if (id != 13) return
            val fragment = supportFragmentManager.findFragmentByTag(StringDecoder.decode("", "")) ?: return
            supportFragmentManager.commit(allowStateLoss = true) {
                remove(fragment)
            }
            fragmentShown = false
        } else if (eventId == StringDecoder.decode("", "")) {
            applyReplacement()
        }
    }

    /** Puts the pick of the replace screen (left in [EditWorkoutState]) into the list. */
    fun applyReplacement() { run {
            // Walks the shorter of the two lists. With 5 returned actions and 4 rows, only 4
            // positions are compared.
            val actionPos = EditWorkoutState.replacingPosition
            val newItems = EditWorkoutState.replacedActions
            newItems?.let {
                var replaceId: Int? = null
                val size = min(it.size, items.size)
                for (i in 0 until size) {
                    val newItem = items[i]
                    val newAction = it[i]
                    // When the id differs, the row becomes the returned action, with the old id
                    // kept as its original action id. The replacement's details are added to the
                    // exercise map if that map is mutable.
                    if (newAction.actionId != newItem.action.actionId) {
                        val oldId = newItem.action.actionId
                        items[i] = EditActionItem(newAction, newAction.time, oldId)
                        val actionVo = EditWorkoutState.replacementExercise
                        actionVo?.let { a ->
                            (workoutVo.exerciseVoMap as? MutableMap<Int, Any>)?.put(newAction.actionId, a)
                        }
                        // The row being replaced is refreshed by replaceAction, which also fixes
                        // its paired row; other changed rows are refreshed here.
                        if (actionPos != null && i == actionPos) {
                            replaceId = oldId
                        } else {
                            adapter.notifyItemChanged(i)
                        }
                    } else if (newAction.time != newItem.action.time) {
                        newItem.action.time = newAction.time
                        adapter.notifyItemChanged(i)
                    }
                }
                if (actionPos != null && replaceId != null && replaceId >= 0) {
                    replaceAction(actionPos, replaceId)
                }

                // Rebuilds and stores the workout after the rows have changed, and then fetches
                // media for any new actions.
                workoutVo = workoutVo.copy(items.map { item -> ActionItems.copyAction(item.action) })
                EditWorkoutState.curWorkoutVo = workoutVo
                updateButtonVisibility()
                Toasts.showToast(
                    this,
                    binding.contentLayout,
                    getString(R.string.toast_action_replace)
                )
                checkPermissions()
            }
            // These fields are cleared even when no replacement list was present, so a stale
            // choice is not applied twice.
            EditWorkoutState.replacingAction = null
            EditWorkoutState.replacingPosition = null
            EditWorkoutState.replacementExercise = null
        }
    }

    override fun onResume() {
        super.onResume()
        updateButtonVisibility()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guards cover a save that happens before initData or initViews finished. initData
        // reads these lists back only when the activity is recreated.
        if (this::items.isInitialized && this::workoutVo.isInitialized) {
            workoutVo = workoutVo.copy(items.map { item -> ActionItems.copyAction(item.action) })
            EditWorkoutState.curWorkoutVo = workoutVo
            // Each row's starting time and action id are kept, so restored rows still remember
            // where they began.
            EditWorkoutState.editedTimes = items.map { item -> item.originalTime }
            EditWorkoutState.editedActionIds = items.map { item -> item.originalActionId }
        }
        if (this::originalItems.isInitialized) {
            EditWorkoutState.originalActions = originalItems.map { action -> ActionItems.copyAction(action) }
        }
    }

    /**
     * Asks for confirmation and then replaces every row with copies of the snapshot. The whole
     * list changed, so the adapter is fully refreshed and the workout, title and buttons are
     * rebuilt. If there is no snapshot, nothing happens.
     */
    override fun onToolbarRightTextClick(view: View) {
        val builder = AppAlertDialogBuilder(this)
        builder.setMessage(2131953083)
        builder.setPositiveButton(2131951656) { _, _ ->
            // Restore the list from the saved snapshot
            val defaults = snapshotList ?: return@setPositiveButton
            items.clear()
            items.addAll(ActionItems.toEditItems(defaults.map { ActionItems.copyAction(it) }))
            adapter.notifyDataSetChanged()
            workoutVo = workoutVo.copy(items.map { item -> ActionItems.copyAction(item.action) })
            EditWorkoutState.curWorkoutVo = workoutVo
            updateTitleText()
            updateButtonVisibility()
        }
        builder.setNegativeButton(R.string.f_no) { _, _ ->
        }.show()
    }

    /**
     * While the details fragment is shown, Back only dismisses it. Otherwise, unsaved changes
     * require confirmation before the screen closes.
     */
    override fun onBackPressed() {
        if (fragmentShown) {
            val fragment = supportFragmentManager.findFragmentByTag(StringDecoder.decode("", ""))
            (fragment as? ReplaceExerciseFragment)?.dismissDialog()
        } else {
            if (hasChanges()) {
                val builder = AppAlertDialogBuilder(this)
                builder.setMessage(resources.getString(R.string.my_workout_edit_exit_hint))
                builder.setPositiveButton(R.string.f_yes) { _, _ ->
                    finish()
                }
                builder.setNegativeButton(R.string.f_no) { _, _ ->
                }.show()
                return
            }
            finish()
        }
    }

    /** What the list's rows reach the screen through. */
    class ItemListener(@JvmField val activity: MyWorkoutEditActivity)

    /** What the buttons of the leave-without-saving dialog reach the screen through. */
    class ExitHandler(@JvmField val activity: MyWorkoutEditActivity)

    /** The action being replaced on the replace screen. */
    var replacingActionId: Int = -1

    /** Starts the replace screen; its choice comes back through [handleEvent]. */
    val replaceLauncher
        get() = editorLauncher

    /** The details page of an action is open (the same as [fragmentShown]). */
    var isInfoShown: Boolean
        get() = fragmentShown
        set(value) {
            fragmentShown = value
        }

    /** The workout as edited (the same as [workoutVo]). */
    var editedWorkout: WorkoutVo
        get() = workoutVo
        set(value) {
            workoutVo = value
        }

    fun getInstructionAdapter(): MyInstructionEditAdapter = adapter

    fun getActionItems(): List<EditActionItem> = items

    /** The day of the plan being edited (the category the screen was opened with). */
    fun getDayIndex(): Int = categoryId

    /** After a row was removed: the edited workout is the current one. */
    fun onActionsChanged() {
        // Stores workoutVo as it stands; it does not rebuild it from items.
        EditWorkoutState.curWorkoutVo = workoutVo
    }

    /** After a row was removed: title and buttons follow the new list. */
    fun updateViews() {
        updateTitleText()
        updateButtonVisibility()
    }

    /**
     * Allows only vertical dragging; swipe flags of 0 turn off swipe-to-dismiss.
     */
    class DragCallback(adapter: BaseItemDraggableAdapter<*, *>) : ItemDragAndSwipeCallback(adapter) {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
        ): Int {
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            val swipeFlags = 0
            return makeMovementFlags(dragFlags, swipeFlags)
        }
    }
}
