/*
 * Shows a 30-row day list for one workout plan under a header with banner, title, level, plan time
 * and a progress ring, and opens the instruction screen for a tapped day. initView wires the
 * RecyclerView to a lazily built adapter, fills the header, then posts a delayed
 * StageDayClickListener for the plan's start day. onResume refreshes the rows, adds the restart
 * footer only when progress is exactly 100 and removes it otherwise, and shows a capped
 * whole-number percent. onEvent handles the three bus events named by listEvents. Row taps find
 * the latest active day from ProgressHelper and refuse later days; for push-up workout ids, both
 * tap handlers first ask for a push-ups level before launching MyWorkoutInstructionActivity with
 * request code 106.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment.stage

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.ui.base.WorkoutSupportFragment
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.lifecycle.data.vo.DayVo
import com.zaldadex.workout.framework.widget.PushUpsAskView
import com.cytevex.widget.CustomAlertDialog
import com.cytevex.widget.RoundProgressBar
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity
import ralrerio.dumbbellapp.homeworkout.ui.adapter.SnappingLinearLayoutManager
import ralrerio.dumbbellapp.homeworkout.ui.adapter.StageRecyclerAdapter
import shared.workout.plan.WorkoutRepository
import shared.workout.plan.days.WorkoutDaysLoader
import shared.workout.plan.progress.ProgressHelper
import shared.common.app.helper.MusicAppHelper
import shared.common.app.helper.prefs.WorkoutConstants
import shared.common.app.helper.prefs.MusicPreferences
import v7.ViewUtils
import mobile.base.home.ui.page.stage.RestartClickListener
import mobile.base.home.ui.page.stage.StageDayClickListener
import mobile.base.home.ui.page.stage.CompleteToastCallback
import mobile.base.home.util.Analytics
import mobile.base.home.level.LevelHelper

open class StageIndexFragment : WorkoutSupportFragment(), BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {
  /**
   * The base value is 0L, and every launch below requires workoutId > 0L, so only a subclass
   * overriding workoutId can open a day.
   */
  private val workoutIdLazy = lazy { 0L }
  open val workoutId: Long by workoutIdLazy
  /**
   * Adapter items are the day indexes 0 to 29; an item's value is what is sent as "workout_day"
   * and logged as day + 1.
   */
  private val dayIndexesLazy = lazy {
    ArrayList<Int>().apply {
      for (i in 0 until 30) {
        add(i)
      }
    }
  }
  private val dayIndexes by dayIndexesLazy
  /**
   * Built on first access of stageAdapter, so workoutId is read at that moment; an override must
   * already return its real id by initView.
   */
  private val adapterLazy = lazy { StageRecyclerAdapter(dayIndexes, workoutId) }
  val stageAdapter by adapterLazy
  private var layoutManager: SnappingLinearLayoutManager? = null

  /**
   * Loaded on first access with the host activity, so it must not be touched before the fragment
   * is attached.
   */
  private val dayVosLazy = lazy<ArrayList<DayVo>> {
    WorkoutRepository.getInstance().let {
      WorkoutDaysLoader.loadDays(activity, workoutId)
    }
  }

  protected val dayVos by dayVosLazy

  /**
   * One label per DayVo: the rest_day string when its dayList is empty, otherwise its 1-based
   * position; a null dayList gives a number. Example: action counts [3, 0, 2] give "1", rest_day,
   * "3".
   */
  private val levelLabelsLazy = lazy {
    val labels = ArrayList<String>()
    val count = dayVos.size
    for (i in 1..count) {
      val vo = dayVos[i - 1]
      if (vo?.dayList?.size == 0) {
        labels.add(getMActivity().getString(R.string.rest_day))
      } else {
        labels.add("$i")
      }
    }
    labels
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }

  override fun getLayout(): Int {
    return R.layout.fragment_stage_index
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun initView() {
    super.initView()
    // If the RecyclerView is missing, the whole header setup in this block is skipped. Inside run,
    // a bare layoutManager is the RecyclerView's property, so the fragment field is set first
    // through the qualified name and then assigned.
    rootView.findViewById<RecyclerView>(R.id.recyclerView)?.run {
      this@StageIndexFragment.layoutManager = SnappingLinearLayoutManager(getMActivity())
      layoutManager = this@StageIndexFragment.layoutManager
      adapter = stageAdapter
      stageAdapter.setOnItemClickListener(this@StageIndexFragment)
      stageAdapter.setOnItemChildClickListener(this@StageIndexFragment)
      requireView().findViewById<ImageView>(R.id.ivStageBanner).setImageResource(LevelHelper.getBannerRes(workoutId))
      ViewUtils.setVisible(requireView().findViewById<View>(R.id.bannerMaskView), true)
      requireView().findViewById<View>(R.id.indicatorLineView)
        .setBackgroundColor(ContextCompat.getColor(getMActivity(), LevelHelper.getIndicatorColorRes(workoutId)))

      requireView().findViewById<ImageView>(R.id.ivFire).apply {
        // Ids 100001 to 100003 each pick their own fire icon; any other id falls back to the first
        // one.
        when (workoutId) {
          100001L -> {
            setImageResource(R.drawable.icon_level_fire1_a)
          }
          100002L -> {
            setImageResource(R.drawable.icon_level_fire2_a)
          }
          100003L -> {
            setImageResource(R.drawable.icon_level_fire3_a)
          }
          else -> {
            setImageResource(R.drawable.icon_level_fire1_a)
          }
        }
      }

      requireView().findViewById<TextView>(R.id.tvWorkoutTitle).setText(LevelHelper.getTitle(getMActivity(), workoutId))
      requireView().findViewById<TextView>(R.id.tvLevel).setText(LevelHelper.getLevelText(getMActivity(), workoutId))
      requireView().findViewById<TextView>(R.id.tvWorkoutTime)
        .setText(getString(R.string.chose_plan_time, LevelHelper.getDayCount(workoutId), LevelHelper.getMinutesPerDay(workoutId)))

      // Subclass hook that runs after the header is filled and before the delayed start-day action
      // is posted.
      onLayoutReady()

      val startDay = LevelHelper.getStartDay(workoutId)
      // Posted to the main looper 500 ms later; the listener keeps a reference to this fragment
      // until it runs.
      Handler(Looper.getMainLooper()).postDelayed(StageDayClickListener(this@StageIndexFragment, startDay), 500)
    }
  }

  open fun onLayoutReady(){
  }

  /**
   * Zero-based page position; analytics always sends it plus one.
   */
  open fun pageIndex(): Int {
    return 0
  }

  /**
   * The only event names onEvent reacts to.
   */
  override fun listEvents(): Array<String>? {
    return arrayOf(
      "reset_home_day_index",
      "app_gender_changed",
      "sync_data_success_event"
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun setToolbar() {
    super.setToolbar()
  }

  override fun onSupportVisible() {
    super.onSupportVisible()
    Analytics.logEvent(this, "plan_home_show", (pageIndex() + 1).toString())
    ViewUtils.onPageShown(getMActivity())
  }

  override fun onResume() {
    super.onResume()
    // Rebinding on every resume makes the rows reflect progress saved while the instruction screen
    // was open.
    stageAdapter.notifyDataSetChanged()

    if (ProgressHelper.getProgressPercent(workoutId) == 100.0) {
      // The footerLayoutCount check keeps repeated resumes of a finished plan from stacking
      // several restart footers.
      if (stageAdapter.footerLayoutCount == 0) {
        val mInflater = LayoutInflater.from(getMActivity())
        val recyclerView = rootView.findViewById(R.id.recyclerView) as RecyclerView
        val footerView =
            mInflater.inflate(R.layout.stage_days_footer, recyclerView.parent as ViewGroup, false)
          footerView.findViewById<View>(R.id.tvRestart).setOnClickListener {
            // Any exception while building or showing the confirm dialog is printed and the tap
            // does nothing.
            try {
              val dialog = CustomAlertDialog.Builder(getMActivity())
              dialog.setMessage(getString(R.string.restart_progress))
              dialog.setPositiveButton(getString(R.string.action_ok),
                  RestartClickListener(this@StageIndexFragment)
              )
              dialog.setNegativeButton(getString(R.string.action_cancel), null)
              dialog.show()
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
          stageAdapter.addFooterView(footerView)
        }
    } else {
      // Once progress drops below 100, for example after a restart, the footer disappears on the
      // next resume.
      stageAdapter.removeAllFooterView()
    }

    val workoutProgressPercent = ProgressHelper.getProgressPercent(workoutId)
    // Only an exact 100 shows 100; anything from 99 up to 100 is held at 99 so a nearly finished
    // plan never reads as complete. Example: 99.6 shows 99, 100.0 shows 100, other values are
    // rounded to zero decimals.
    val percentValue = when  {
      workoutProgressPercent == 100.0 -> {
        100
      }
      workoutProgressPercent >= 99.0 && workoutProgressPercent < 100.0 -> {
        99
      }
      else -> {
        ViewUtils.roundTo(workoutProgressPercent, 0).toInt()
      }
    }
    requireView().findViewById<RoundProgressBar>(R.id.levelProgressBar).setProgress(percentValue)

    val progressText = requireView().findViewById<TextView>(R.id.tvWorkoutProgress)
    progressText.setText(getString(R.string.X_completed, "$percentValue%"))
  }

  override fun onEvent(event: String, vararg args: Any) {
    // Events can arrive while the fragment is detached, when its views and activity are
    // unavailable.
    if (!isAdded()) {
      return
    }
    when (event) {
      "reset_home_day_index" -> {
        // The first argument must be a Long workout id, or the cast throws; events for other plans
        // are ignored.
        val workoutIdFromArg = args[0] as Long
        if (workoutIdFromArg == workoutId) {
          // A finished plan is left where it is.
          if (ProgressHelper.getProgressPercent(workoutId) == 100.0) {
            return
          }
          val currentWorkoutId = workoutId
          // The scan keeps the last day that has progress, or has actions and a save time; a 100%
          // day moves it to the next day, clamped to 29. Example: days 0 to 4 touched and day 4
          // complete give 5; with nothing touched it stays 0.
          var index = 0
          for (dayIndex in 0 until 30) {
            val dayProgress = ProgressHelper.getDayProgress(currentWorkoutId, dayIndex)
            if (dayProgress.progress > 0 || (dayProgress.totalActionCount > 0 && dayProgress.saveTime > 0)) {
              index = dayIndex
            }
          }
          if (ProgressHelper.getDayPercent(currentWorkoutId, index) == 100) {
            index += 1
          }
          index = if (index >= 30) 29 else index

          // Same delayed action as initView, now aimed at the recomputed current day.
          Handler(Looper.getMainLooper()).postDelayed(StageDayClickListener(this@StageIndexFragment, index), 500)
        }
      }
      "app_gender_changed" -> {
        rootView.findViewById<ImageView>(R.id.ivStageBanner).setImageResource(LevelHelper.getBannerRes(workoutId))
      }
      "sync_data_success_event" -> {
        // Synced progress may change every row, so the whole list and the banner are refreshed.
        stageAdapter.notifyDataSetChanged()
        requireView().findViewById<ImageView>(R.id.ivStageBanner).setImageResource(LevelHelper.getBannerRes(workoutId))
      }
    }
  }

  /**
   * Unlike onItemClick, this handler does not check whether earlier days are complete.
   */
  override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    //If the user has not set the push-ups level yet, ask for it before opening the day.
    if (workoutId in WorkoutConstants.PushUpsWorkoutIds) {
      if (MusicPreferences.isPushUpsLevelSet()) {
        // The non-null assertion requires position to be a valid adapter item.
        val day = stageAdapter.getItem(position)!!
        val activity = getMActivity()
        if (workoutId > 0L) {
          val intent = Intent(activity, MyWorkoutInstructionActivity::class.java)
          intent.putExtra("workout_id", workoutId)
          intent.putExtra("workout_day", day)
          intent.putExtra("from", "home")
          // Request code 106; onActivityResult here only delegates to super.
          activity.startActivityForResult(intent, 106)
        }
        // Logged even when workoutId is not positive and nothing was launched.
        Analytics.logEvent(this, "plan_daylist_click", "${pageIndex() + 1}->${day + 1}")
      } else {
        // Opens with the stored level preselected; both preferences are written only when a value
        // is chosen, and closing without choosing launches nothing.
        PushUpsAskView(getMActivity(), MusicPreferences.getPushUpsLevel(), true)
          .showWithListener(object : PushUpsAskView.SelectionListener {
            override fun onValueSelected(value: Float) {
              MusicPreferences.setPushUpsLevel(value)
              MusicPreferences.setPushUpsLevelSet(true)
              // The day is read again from the adapter when the value is picked, not when the row
              // was tapped.
              val day = stageAdapter.getItem(position)!!
              val activity = getMActivity()
              if (workoutId > 0L) {
                val intent = Intent(activity, MyWorkoutInstructionActivity::class.java)
                intent.putExtra("workout_id", workoutId)
                intent.putExtra("workout_day", day)
                intent.putExtra("from", "home")
                activity.startActivityForResult(intent, 106)
              }
              Analytics.logEvent(this@StageIndexFragment, "plan_daylist_click", "${pageIndex() + 1}->${day + 1}")
            }
          })
      }
    } else {
      val day = stageAdapter.getItem(position)!!
      val activity = getMActivity()
      if (workoutId > 0L) {
        val intent = Intent(activity, MyWorkoutInstructionActivity::class.java)
        intent.putExtra("workout_id", workoutId)
        intent.putExtra("workout_day", day)
        intent.putExtra("from", "home")
        activity.startActivityForResult(intent, 106)
      }
      Analytics.logEvent(this, "plan_daylist_click", "${pageIndex() + 1}->${day + 1}")
    }
  }

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    val day = stageAdapter.getItem(position)!!

    val currentWorkoutId = workoutId
    var index = 0
    // Same latest-active-day scan as the "reset_home_day_index" event, so tapping and auto-jumping
    // agree on which day is current.
    for (dayIndex in 0 until 30) {
      val dayProgress = ProgressHelper.getDayProgress(currentWorkoutId, dayIndex)
      if (dayProgress.progress > 0 || (dayProgress.totalActionCount > 0 && dayProgress.saveTime > 0)) {
        index = dayIndex
      }
    }
    if (ProgressHelper.getDayPercent(currentWorkoutId, index) == 100) {
      index += 1
    }
    index = if (index >= 30) 29 else index

    val recentDay = index

    // Days after the current one are refused. Example: recentDay 5 blocks day 7 but allows day 5
    // and earlier.
    if (day > recentDay) {
      //提醒先完成前一天
      val tdFrag = parentFragment
      // The notice is shown only inside TrainingFragment, in its container; under any other parent
      // the tap is silently ignored.
      if (tdFrag is TrainingFragment) {
        val prompt = getMActivity().getString(R.string.td_toast_complete_pre_days)
        // Any open dialog on the parent's activity is closed before the toast appears.
        ViewUtils.closeDialog(tdFrag.getMActivity())
        MusicAppHelper.showToast(
            tdFrag.getMActivity(),
            tdFrag.rootView.findViewById<FrameLayout>(R.id.container),
            prompt,
            R.drawable.icon_toast_notice,
            CompleteToastCallback(tdFrag)
        )
      }
      return
    }

    //    Check weather the user choose the pushUps level.
    if (workoutId in WorkoutConstants.PushUpsWorkoutIds) {
      if (MusicPreferences.isPushUpsLevelSet()) {
        val activity = getMActivity()
        if (workoutId > 0L) {
          val intent = Intent(activity, MyWorkoutInstructionActivity::class.java)
          intent.putExtra("workout_id", workoutId)
          intent.putExtra("workout_day", day)
          intent.putExtra("from", "home")
          activity.startActivityForResult(intent, 106)
        }
        Analytics.logEvent(this, "plan_daylist_click", "${pageIndex() + 1}->${day + 1}")
      } else {
        PushUpsAskView(getMActivity(), MusicPreferences.getPushUpsLevel(), true)
          .showWithListener(object : PushUpsAskView.SelectionListener {
            override fun onValueSelected(value: Float) {
              // Both preferences are written before launching, so the next tap skips the question.
              MusicPreferences.setPushUpsLevelSet(true)
              MusicPreferences.setPushUpsLevel(value)

              // Uses the day captured at tap time, which the earlier lock check already approved.
              val activity = getMActivity()
              if (workoutId > 0L) {
                val intent = Intent(activity, MyWorkoutInstructionActivity::class.java)
                intent.putExtra("workout_id", workoutId)
                intent.putExtra("workout_day", day)
                intent.putExtra("from", "home")
                activity.startActivityForResult(intent, 106)
              }
              Analytics.logEvent(this@StageIndexFragment, "plan_daylist_click", "${pageIndex() + 1}->${day + 1}")
            }
          }

          )
      }
    } else {
      // Non-push-up workouts launch straight away once the lock check has passed.
      val activity = getMActivity()
      if (workoutId > 0L) {
        val intent = Intent(activity, MyWorkoutInstructionActivity::class.java)
        intent.putExtra("workout_id", workoutId)
        intent.putExtra("workout_day", day)
        intent.putExtra("from", "home")
        activity.startActivityForResult(intent, 106)
      }
      Analytics.logEvent(this, "plan_daylist_click", "${pageIndex() + 1}->${day + 1}")
    }
  }
}
