/*
 * Binds the editable rows of one workout's action list in a draggable adapter. Each row shows the
 * exercise name, a time or count with plus and minus buttons, and replace, instructions and delete
 * areas. Time changes edit the row's action in place and report through onItemManageListener. The
 * companion's click handlers reach the hosting edit activity through [listener] and return without
 * acting while it is null. Removal edits the activity's instruction adapter data, may drop a
 * paired neighbour, and then stores a rebuilt workout copy in EditState and on the activity.
 */
package ralrerio.dumbbellapp.homeworkout.ui.adapter

import app.tables.ActionCopyUtils as ActionCopier
import app.tables.ActionEntry as EditActionItem

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.helper.utils.ParameterizedTypeImpl
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.zaldadex.workout.instruction.adapter.InstructionViewHolder
import com.google.gson.Gson

import app.util2.CodeLabelHelper as EventLabels
import app.util2.EventLogger
import strings.StringDecoder

import app.util2.ImageBinder as ActionImageLoader
import display.CountFormatter

import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutEditActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity
import ralrerio.dumbbellapp.homeworkout.view.SwipeMenuLayout

import app.ui.listeners.WorkoutEditCallback as ActionInfoListener

import app.locale.ExerciseVo

import app.exercise.ui.ExerciseInfoFragment as ActionInfoFragment

import crash.CrashReporter as ErrorReporter

import app.action.WorkoutCache as WorkoutRepository

import app.cache.WorkoutCache as EditState

import app.toast.IconToast as CustomToast

import app.support.CurrentWorkout as DimensionUtil
import ui.onClick

/**
 * Rows are bound in convert from mData of the base adapter, and the click handlers in the
 * companion act on whichever adapter is passed to them.
 */
class MyInstructionEditAdapter :
  BaseItemDraggableAdapter<EditActionItem, InstructionViewHolder>, LifecycleObserver {

  /* ─────────────── Constructors ─────────────── */
  constructor() : super(null)

  /**
   * layoutResId is the row layout, and data may be null.
   */
  constructor(layoutResId: Int, data: List<EditActionItem>?)
      : super(layoutResId, data)

  /* ─────────────── Shared data ─────────────── */
  var listener: MyWorkoutEditActivity.ItemListener? = null
  /**
   * Keyed by actionId; convert dereferences it with !!, so it must be set before any row binds.
   */
  var exerciseMap: Map<Int, ExerciseVo>? = null
  /**
   * Read and written only through actionItems here, and binding uses mData, not this list.
   */
  var items: List<EditActionItem>? = null

  /** Told when a row's time changed, so the screen can update its save buttons. */
  interface OnItemManageListener {
    fun onUpdate()
  }

  /**
   * Called by adjustTime after each accepted time change; nothing happens when it is null.
   */
  var onItemManageListener: OnItemManageListener? = null

  /** Told after a row's time was changed through [updateItem] by the row's plus and minus click listeners. */
  interface OnChangedCallback {
    fun onChanged()
  }

  /** Whoever wants to hear of the changes made by the row click listeners (the edit screen hears them through [onItemManageListener]). */
  @JvmField
  var onChangedCallback: OnChangedCallback? = null

  /** The same list as [items], under the name the edit screen sets. */
  var actionItems: List<EditActionItem>?
    get() = items
    set(value) { items = value }

  /** The same map as [exerciseMap], under the name the edit screen sets. */
  var actionMap: Map<Int, ExerciseVo>?
    get() = exerciseMap
    set(value) { exerciseMap = value }

  /* ─────────────── Attach: action preview ─────────────── */
  override fun onViewAttachedToWindow(holder: InstructionViewHolder) {
    super.onViewAttachedToWindow(holder)
    // The position can be NO_POSITION or lag behind the data after a removal, so out-of-range rows
    // skip the image load.
    val pos = holder.adapterPosition
    if (pos == RecyclerView.NO_POSITION || pos >= mData.size) return

    val lavContainer = holder.getView<ImageView>(R.id.imgAction)
    val imgPreview = holder.getView<LottieAnimationView>(R.id.img_play)
    val actionId = mData[pos].action.actionId

    // The preview stays visible until the callback given to the loader hides it.
    imgPreview.visibility = View.VISIBLE
    // Load failures are reported and not rethrown, so attaching a row never fails.
    try {
      ActionImageLoader.load(mContext, actionId, lavContainer) { imgPreview.visibility = View.GONE }
    } catch (e: Throwable) {
      ErrorReporter.report(e)
    }
  }

  /* ─────────────── Inflate holder ─────────────── */
  public override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
    val view = super.onCreateDefViewHolder(parent, viewType)
    return view
  }

  /* ─────────────── Main binder ─────────────── */
  public override fun convert(holder: InstructionViewHolder, item: EditActionItem) {
    val listData = item.action
    val actionId = listData.actionId
    // A row whose action has no exercise entry returns early and keeps whatever its views showed
    // before.
    val exercise = exerciseMap!![actionId]
    if (exercise == null) {
      return
    }
    val pos = holder.layoutPosition

    /* Title */
    val title = holder.getView<TextView>(R.id.tvActionTitle)
    title.text = exercise.name


    // A replaced action, whose actionId differs from originalActionId, gets the exercise_title
    // colour.
    if (listData.actionId != item.originalActionId) {
      title.setTextColor(ContextCompat.getColor(mContext, R.color.exercise_title))
    } else {
      title.setTextColor(ContextCompat.getColor(mContext, R.color.subtitle_color))
    }

    /* Buttons */
    val replaceArea = holder.getView<LinearLayout>(R.id.change_action_rl)
    val instructionsArea = holder.getView<LinearLayout>(R.id.instruction_action_rl)
    // Click handlers are set again on every bind, so they always capture the current holder.
    replaceArea.onClick { openReplaceActivity(holder, this, it) }
    instructionsArea.onClick { openInstructionEditor(holder, this) }

    /* Divider */
    val divider = holder.getView<View>(R.id.adjust_action_view)
    // Only the last row hides its divider; with 5 rows, position 4 gets GONE.
    divider.visibility = if (pos == mData.size - 1) View.GONE else View.VISIBLE

    /* Time text */
    bindTimeText(holder, item)

    /* Step min/max  */
    val isSecondUnit = listData.unit == StringDecoder.decode("", "")
    // These bounds only dim the buttons here, while adjustTime enforces its own bounds.
    val max = if (isSecondUnit) 600 else 100
    val min = if (isSecondUnit) 10 else 1

    val plus = holder.getView<View>(R.id.adjust_action_plus)
    val minus = holder.getView<View>(R.id.adjust_action_minus)

    plus.alpha = if (listData.time == max) 0.5f else 1.0f
    minus.alpha = if (listData.time == min) 0.5f else 1.0f




    // Both buttons call adjustTime directly with the exercise found above.
    plus.setOnClickListener { adjustTime(holder, true, item, exercise) }
    minus.setOnClickListener { adjustTime(holder, false, item, exercise) }
    holder.getView<View>(R.id.delete_action_rl)
      .setOnClickListener { removeItem(holder, this) }
  }

  /* ─────────────── Time helpers ─────────────── */
  fun adjustTime(
    holder: InstructionViewHolder,
    increase: Boolean,
    item: EditActionItem,
    exercise: ExerciseVo
  ) {
    val minusBtn = holder.getView<View>(R.id.adjust_action_minus)
    val plusBtn = holder.getView<View>(R.id.adjust_action_plus)

    val listData = item.action
    val currentTime = listData.time
    val isSecondUnit = listData.unit == StringDecoder.decode("", "")
    // Only non-second units can be alternate, which doubles the step and raises the minimum to 2.
    val isTimeBased = if (isSecondUnit) false else exercise.alternate

    // Example: a second unit steps by 5 within 10..600, so 598 plus becomes 603, which is capped
    // at 600; an alternate count steps by 2, so 4 minus becomes 2, its minimum.
    val step = if (isSecondUnit) 5 else 1
    val maxTime = if (isSecondUnit) 600 else 100
    val minTime = if (isSecondUnit) 10 else if (isTimeBased) 2 else 1

    val newTime = if (increase) {
      // At a bound the method returns without changing the time or notifying anyone.
      if (currentTime == maxTime) return
      (currentTime + if (isTimeBased) 2 * step else step).coerceAtMost(maxTime)
    } else {
      if (currentTime == minTime) return
      (currentTime - if (isTimeBased) 2 * step else step).coerceAtLeast(minTime)
    }

    plusBtn.alpha = if (newTime == maxTime) 0.5f else 1.0f
    minusBtn.alpha = if (newTime == minTime) 0.5f else 1.0f

    // The action is changed in place and the text is rebound directly; the adapter is not
    // notified.
    listData.time = newTime
    bindTimeText(holder, item)
    onItemManageListener?.onUpdate()
  }

  /** [adjustTime] under the name the row's plus ([increase] true) and minus click listeners call. */
  fun updateItem(holder: InstructionViewHolder, increase: Boolean, item: EditActionItem, exercise: ExerciseVo) =
    adjustTime(holder, increase, item, exercise)

  fun bindTimeText(holder: InstructionViewHolder, item: EditActionItem) {
    val lv = item.action;
    // The decoded unit string selects duration formatting; any other unit goes through
    // CountFormatter.
    holder.setText(R.id.tvInstructionTitle,
      if (StringDecoder.decode("", "") == lv.unit) StringDecoder.formatDuration(lv.time) else CountFormatter.format(lv.time, ""))

    // Highlighted while either the time or the action differs from its original, so plus then
    // minus back to the original time restores title_color.
    val colorRes = if (lv.time != item.originalTime || lv.actionId != item.originalActionId) R.color.exercise_title
    else R.color.title_color;
    holder.setTextColor(R.id.tvInstructionTitle, ContextCompat.getColor(mContext, colorRes))}

  /* ─────────────── Companion: click handlers ─────────────── */
  companion object {
    fun openReplaceActivity(
      holder: InstructionViewHolder,
      adapter: MyInstructionEditAdapter,
      view: LinearLayout
    ) {
      // The position is checked against this adapter, but the data is then read from the
      // activity's instruction adapter at the same index.
      val pos = holder.adapterPosition
      if (pos == RecyclerView.NO_POSITION || pos >= adapter.mData.size) return
      val listener = adapter.listener ?: return
      adapter.mData[pos]
      val a: MyWorkoutEditActivity = listener.activity

      // The action and its position are recorded in EditState and on the activity before the
      // launch.
      EditState.replacingAction = a.getInstructionAdapter().data[pos].action
      EditState.replacingPosition = pos
      a.replacingActionId = a.getInstructionAdapter().data[pos].action.actionId
      val intent = MyWorkoutReplaceActivity.createIntent(
        a,
        a.getWorkoutId(), StringDecoder.decode("", "")
      )
      // Launched through the activity's launcher, so the result is delivered to the activity.
      a.replaceLauncher.launch(intent)
    }

    fun openInstructionEditor(
      holder: InstructionViewHolder,
      adapter: MyInstructionEditAdapter
    ) {
      val pos = holder.adapterPosition
      if (pos == RecyclerView.NO_POSITION || pos >= adapter.mData.size) {
        return
      }

      val listener = adapter.listener
      if (listener != null) {
        adapter.mData[pos]

        val act: MyWorkoutEditActivity = listener.activity
        val lv = act.getWorkoutVo()
        var data: List<ActionListVo> = act.getWorkoutVo().dataList

        // Deep-copy the list through Gson
        try {
          // The JSON round trip builds new ActionListVo objects; on any failure, data keeps the
          // original list.
          val gson = Gson()
          data = gson.fromJson(gson.toJson(data), ParameterizedTypeImpl(ActionListVo::class.java))
        } catch (ignore: Throwable) {
        }
        lv.copy(data)
        // The fragment gets the workout, the day index and this row's position.
        val fragment = ActionInfoFragment.newInstance(act.getWorkoutVo(), act.getDayIndex(), pos, 13)
        fragment.listener = ActionInfoListener(act)
        val tx = act.supportFragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the add go through even after the activity saved its state.
        tx.add(R.id.lottie_controller, fragment, StringDecoder.decode("", ""))
        tx.commitAllowingStateLoss()
        act.isInfoShown = true

        val logEvent = StringDecoder.decode("", "")
        val workoutId = act.getWorkoutId()
        // The label uses a 1-based position, so row 0 logs "<label>->1-><actionId>->list".
        EventLogger.log(
          act, logEvent,
          EventLabels.workoutLabel(act.getDayIndex(), workoutId) + "->" +
                  (pos + 1) + "->" +
                  act.getWorkoutVo().dataList[pos]?.actionId + "->list"

        )
      }
    }

    fun removeItem(holder: InstructionViewHolder, adapter: MyInstructionEditAdapter) {
      val pos = holder.adapterPosition
      // pos < 0 also covers NO_POSITION.
      if (pos < 0 || pos >= adapter.mData.size) return

      val root = holder.itemView as? SwipeMenuLayout
      // An open swipe menu on this row is closed and cleared from the shared openedLayout before
      // the row goes.
      if (root != null && root === SwipeMenuLayout.openedLayout) {
        root.cancelAnimation();
        SwipeMenuLayout.openedLayout!!.scrollTo(0, 0);
        SwipeMenuLayout.openedLayout = null
      }

      val listener = adapter.listener ?: return
      val item = adapter.mData[pos]

      val act = listener.activity
      val total = act.getInstructionAdapter().itemCount
      val listData = item.action


      // With one row, deletion is always refused. With two rows, it is refused when the exercise's
      // first paired id is in the list, so A paired with B cannot be deleted from [A, B].
      // notifyItemChanged redraws the refused row.
      if (total <= 2) {
        if (total == 1) {
          CustomToast.show(R.drawable.toast_tick_bg, act, act.getString(R.string.sorry))
          act.getInstructionAdapter().notifyItemChanged(pos)
          return
        }
        // Workout data is loaded once and cached in DimensionUtil.workout for later calls.
        if (DimensionUtil.workout == null) {
          DimensionUtil.workout = WorkoutRepository.loadAll()
        }
        val max = DimensionUtil.workout!!.exerciseVoMap?.get(listData.actionId)?.pairedActionIds

        if (max != null && max.isNotEmpty()) {
          val data: List<EditActionItem> = act.getInstructionAdapter().data
          if (data.any { other -> other.action.actionId == max.firstOrNull() }) {
            CustomToast.show(R.drawable.toast_tick_bg, act, act.getString(R.string.sorry))
            act.getInstructionAdapter().notifyItemChanged(pos)
            return
          }
        }
      }


      // This is taken before removal. Since at least two rows remain at this point, pos - 1 is
      // valid, and the new last row rebinds to hide its divider.
      val lastVisible = pos == act.getInstructionAdapter().itemCount - 1
      act.getInstructionAdapter().data.removeAt(pos)
      act.getInstructionAdapter().notifyItemRemoved(pos)
      if (lastVisible) {
          act.getInstructionAdapter().notifyItemChanged(pos - 1)
      }

      val actionId = listData.actionId
      if (DimensionUtil.workout == null) {
        DimensionUtil.workout = WorkoutRepository.loadAll()
      }
      val exercise: ExerciseVo? = DimensionUtil.workout!!.exerciseVoMap?.get(actionId)
      exercise?.pairedActionIds?.let { originList ->
        val unlockId = originList.firstOrNull()
        if (unlockId != null) {

          val recycler: List<EditActionItem> = act.getInstructionAdapter().data
          // After the removal, index pos (the former next row) is checked first and then pos - 1
          // (the former previous row); the decrement runs only if the first check fails. Example:
          // removing B from [A, B, C] with paired id C leaves [A, C], and C at index 1 is removed.
          var duplicateIdx = pos
          if ((duplicateIdx < 0 || duplicateIdx >= recycler.size || recycler[duplicateIdx].action.actionId != unlockId)
            && (--duplicateIdx < 0 || duplicateIdx >= recycler.size || recycler[duplicateIdx].action.actionId != unlockId)) {
            duplicateIdx = -1
          }
          if (duplicateIdx >= 0) {
            act.getInstructionAdapter().data.removeAt(duplicateIdx)
            act.getInstructionAdapter().notifyItemRemoved(duplicateIdx)
          }
        }
      }

      val workoutVo = act.getWorkoutVo()
      // Each action goes through ActionCopier.copy, and the same resulting workout is stored in
      // EditState and on the activity.
      val newActions = act.getActionItems().map { ActionCopier.copy(it.action) }
      workoutVo.copy(newActions).also {
        EditState.editedWorkout = it
        act.editedWorkout = it
      }
      // Refreshed only after both stores hold the new workout.
      act.onActionsChanged()
      act.updateViews()
    }
  }
}
