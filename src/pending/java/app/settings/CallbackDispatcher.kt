package app.settings

import android.app.Activity
import android.content.Context
import action.SignInAction
import app.dispatch.MultiCaseSupplier
import app.action.WorkoutCache
import app.workout.daily.SummaryFragment
import app.workout.db.StatementWrapper
import auth.AuthProvider
import auth.LoginManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.framework.feature.me.ManageAccountActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity
import ralrerio.dumbbellapp.homeworkout.ui.adapter.MyVideoInstructionAdapter
import com.cytevex.widget.setting.base.BaseItem
import items.ItemActionListener
import listeners.ListenerGroup
import media.MediaState
import playback.PlaybackEventListener
import results.ResultCallback
import results.ResultData
import toast.ToastHelper

class CallbackDispatcher(
  val target: Any,
) : ItemActionListener,
  SignInAction,
  com.my.target.r_2.a_2,
  com.my.target.a_2.b_2,
  ResultCallback,
  BaseQuickAdapter.RequestLoadMoreListener, ListenerGroup.Notifier {

  constructor(timestamp: PlaybackEventListener.Timestamp, state: MediaState) : this(state)

  override fun signInWithGoogle() {
    LoginManager.login((target as SyncStatusView).mActivity, AuthProvider.GOOGLE, SyncStatusView.LoginCallback())
  }

  override fun a(context: Context) {
    with(target as com.my.target.E_2) {
      j?.c()
      i()
      val viewContext = d.context
      c.i(a, viewContext)
    }
  }

  override fun a(z: Boolean) {
    val holder = target as com.my.target.s0_2
    if (z) {
      // Only requires the nested reference to be present.
      holder.g.a!!
    }
  }

  override fun onResult(result: Any) {
    result as ResultData
    when (result.resultCode) {
      Activity.RESULT_OK -> {
        with(target as MyWorkoutInstructionActivity) {
          WorkoutCache.removeWorkout(workoutLevel, workoutId)
          workoutVo = WorkoutCache.getWorkout(workoutLevel, workoutId)
          val adapter: MyVideoInstructionAdapter = videoAdapter
          val data = workout
          adapter.mWorkout = data
          adapter.setNewData(data.dataList)
          ToastHelper.showTip(
            this,
            binding.rlToast,
            getString(2131952661),
            2131231748,

            null
          )
          checkVideoFilesReady()
          refreshHeader()
        }
      }
    }
  }

  override fun onItemClick(item: BaseItem) {
    with(target as ManageAccountActivity) {
      val wrapper = StatementWrapper(MultiCaseSupplier(this, 4))
      try {
        ConfirmDialog(this, false).apply {
          listener = wrapper
        }.show(this)
      } catch (e: IllegalStateException) {
        e.printStackTrace()
      }
    }
  }

  override fun invoke(event: Any) {
    (event as PlaybackEventListener).onMediaState(target as MediaState)
  }

  override fun onLoadMoreRequested() {
    (target as SummaryFragment).loadMoreData()
  }
}
