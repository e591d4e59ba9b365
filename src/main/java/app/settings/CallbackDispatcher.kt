package app.settings

import app.dispatch.MultiCaseSupplier
import app.workout.daily.SummaryFragment
import app.workout.db.StatementWrapper
import auth.AuthProvider
import auth.LoginManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.framework.feature.me.ManageAccountActivity
import com.cytevex.widget.setting.base.BaseItem

// R8 had merged this class with myTarget ad callbacks, an ExoPlayer listener event and a result
// callback of the workout screen's former video list; nothing in the app creates this class for
// those, so they are left out. The login dialog calls signInWithGoogle directly.
class CallbackDispatcher(
  val target: Any,
) : BaseQuickAdapter.RequestLoadMoreListener {

  fun signInWithGoogle() {
    // The login dialog is opened from the account row of the settings (a SyncStatusView) or
    // from a screen itself.
    val activity = (target as? SyncStatusView)?.mActivity ?: target as android.app.Activity
    LoginManager.login(activity, AuthProvider.GOOGLE, SyncStatusView.LoginCallback())
  }

  fun onItemClick(item: BaseItem) {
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

  override fun onLoadMoreRequested() {
    (target as SummaryFragment).loadMoreData()
  }
}
