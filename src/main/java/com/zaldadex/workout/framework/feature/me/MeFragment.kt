/*
 * Builds the "me" settings screen as grouped row descriptors in a ContainerView, and routes row
 * clicks, toggle changes and bus events to other screens and helpers. initView assembles the
 * account, settings, about and version groups and registers the LiveData observers. Later updates
 * look up a row by id, change its descriptor and push it back with updateRow. The Google Fit
 * switch changes indirectly: onToggle shows a loading dialog and asks the manager to connect or
 * disconnect, and only the connectState observer closes the dialog and flips the switch.
 */
package com.zaldadex.workout.framework.feature.me

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.appcompat.ui.base.BaseMainFragment
import androidx.core.content.res.ResourcesCompat
import androidx.core.lg.FirebaseUtils
import androidx.core.lg.sync.SyncManager
import androidx.lifecycle.Observer
import events.EventTracker
import v7.ViewUtils
import app.locale.LocaleUtils
import lib.common.extensions.bindView
import app.fit.GoogleFitHelper as FitDataSyncer
import lib.workout.app.framework.MusicAppHelper
import com.zaldadex.workout.framework.helper.MarketHelper
import com.zaldadex.workout.framework.listener.SyncDataEventListener
import com.zaldadex.workout.framework.utils.FeedbackUtils
import app.billing.BillingManager
import app.billing.SkuRegistry as SkuConfig
import app.fit.FitManager as GoogleFitManager
import com.lib.googlefit.GoogleFitPrefs
import com.cytevex.widget.setting.view.ContainerListener
import com.cytevex.widget.setting.view.ContainerView
import com.zj.lib.setting.view.EventSubscriber
import com.cytevex.widget.setting.view.GroupDescriptor
import com.cytevex.widget.setting.view.NormalRowDescriptor
import com.cytevex.widget.setting.view.TextRowDescriptor
import com.cytevex.widget.setting.view.ToggleRowDescriptor
import ralrerio.dumbbellapp.homeworkout.R
import org.jetbrains.anko.startActivity
import timber.log.Timber

/**
 * Serves as the ContainerView's listener for clicks and toggles, and as an EventSubscriber for the
 * four names returned by listEvents.
 */
class MeFragment : BaseMainFragment(), ContainerListener, EventSubscriber {
  /**
   * Holds at most one progress dialog; showLoading replaces it and dismissLoadingDialog resets it
   * to null.
   */
  private var loadingDialog: ProgressDialog? = null
  val mContainerView: ContainerView by bindView(R.id.container_view)
  /**
   * Created lazily on first use because it needs mActivity; the toggle handler, the
   * google_fit_event branch and onActivityResult all share this one instance.
   */
  val googleFitManager by lazy {
    GoogleFitManager(mActivity)
  }
  /**
   * Pairs this fragment with googleFitManager; onToggle reaches the manager and the loading host
   * through it.
   */
  private val fitHelper by lazy {
    GoogleFitToggleHandler(this, googleFitManager)
  }

  override fun getLayout() = R.layout.fragment_me

  override fun getContainerView(): ContainerView {
    return mContainerView
  }

  override fun initView() {
    super.initView()

    // Groups are shown in insertion order: account, main settings, about, version.
    val items = ArrayList<GroupDescriptor>()
    val accountGroup = GroupDescriptor().apply {
      arrow = false
      showDivider = false
      // The account group holds only the row built by profileItem, so this listener handles clicks
      // on the account row.
      clickListener = AccountGroupClickListener(this@MeFragment)
      addItem(profileItem)
      extraPadding = 12
    }
    items.add(accountGroup)

    GroupDescriptor().run {
      id = R.string.main_setting
      arrow = false
      showDivider = true
      headerSize = 5
      // arrow is assigned twice in this block, and the later value, true, is the one the group
      // keeps.
      arrow = true
      extraPadding = 12
      // The group can be added before its rows because the list holds the same object that the
      // addItem calls fill afterwards.
      items.add(this)

      val profileRow = NormalRowDescriptor(R.id.me_profile).apply {
        iconRes = R.drawable.icon_setting_myprofile
        title = R.string.my_profile
      }
      addItem(profileRow)
      val workoutItem = NormalRowDescriptor(R.id.me_workout_settings).apply {
        iconRes = R.drawable.icon_setting_wset
        title = R.string.workout_settings
      }
      addItem(workoutItem)
      val generalItem = NormalRowDescriptor(R.id.me_general_settings).apply {
        iconRes = R.drawable.icon_setting_gset
        title = R.string.setting_general
      }
      addItem(generalItem)
      val languageItem = NormalRowDescriptor(R.id.me_language).apply {
        iconRes = R.drawable.icon_setting_language
        title = R.string.change_language_title
      }
      addItem(languageItem)
      val googleFitItem = ToggleRowDescriptor(R.id.me_fit).apply {
        iconRes = R.drawable.icon_setting_gfit
        title = R.string.connect_with_google_fit
        // The starting switch position comes from the stored connection flag, not from a live
        // check.
        isChecked = GoogleFitPrefs.isConnected(mActivity)
        isArrow = false
      }
      addItem(googleFitItem)
    }

    //aboutItem
    GroupDescriptor().run {
      arrow = true
      extraPadding = 12
      items.add(this)
      // The remove-ads row is built only while the first registered SKU is unpurchased; onResume
      // removes it if a purchase is recorded while this screen exists.
      if (BillingManager.isNotPurchased(SkuConfig.skuList[0])) {
        val removeAdsItem = NormalRowDescriptor(R.id.me_remove_ad).apply {
          iconRes = R.drawable.icon_setting_removead
          title = R.string.remove_ad
        }
        addItem(removeAdsItem)
      }
      val rateItem = NormalRowDescriptor(R.id.me_rate_us).apply {
        iconRes = R.drawable.icon_setting_rateus
        title = R.string.rate_us
      }
      addItem(rateItem)
      val faqItem = NormalRowDescriptor(R.id.me_common_questions).apply {
        iconRes = R.drawable.icon_setting_faq
        title = R.string.common_questions
      }
      addItem(faqItem)
      val feedbackItem = NormalRowDescriptor(R.id.me_feedback).apply {
        iconRes = R.drawable.icon_setting_feedback
        title = R.string.feedback
        isArrow = false
      }
      addItem(feedbackItem)

    }

    //versionItem
    GroupDescriptor().run {
      items.add(this)
      showDivider = false
      backgroundId = R.color.activity_bg_color
      val versionItem = TextRowDescriptor(R.id.me_version).apply {
        val versionName = ViewUtils.getVersionName(mActivity)
        // The title is built in code rather than taken from string resources, so the "Version"
        // prefix is the same in every language.
        title = "Version $versionName"

        titleColor = R.color.gray_888
      }
      addItem(versionItem)
    }
    with(mContainerView) {
      this.items = items
      listener = this@MeFragment
      setItemHeight(60)
      setItemPadding(15)
      setDividerMarginLeft(65)
      setDividerMarginRight(10)
      setHeaderSize(19)
      setHeaderColor(R.color.me_group_header_text_color)
      setTitleColor(R.color.black)

      // Headers use a bold variant of the same regular font that titles and subtitles use.
      val tf = ResourcesCompat.getFont(mActivity, R.font.lato_regular)
      setHeaderStyle(Typeface.create(tf, Typeface.BOLD))

      setTitleSize(17)
      val font = ResourcesCompat.getFont(mActivity, R.font.lato_regular)
      setTitleStyle(font)
      setSubTitleStyle(font)

      // refresh draws the list once all items and styles are in place.
      refresh()
    }
    // Observed with the fragment as lifecycle owner, so the toast only shows while the fragment is
    // active; any value other than true is ignored.
    FeedbackUtils.getFeedBackLiveData().observe(this, Observer {
      if (it == true) {
        MusicAppHelper.showSuccessToast(mActivity, rootView as ViewGroup, getString(R.string.toast_feedback_text))
      }
    })
    // Every value first closes the loading dialog opened by onToggle; 0 turns the switch on and
    // starts a data sync, 2 turns it off, and any other value leaves the switch as it is.
    GoogleFitManager.connectState.observe(this, Observer {
      dismissLoadingDialog()
      if (it == 0) {
        //打开Google Fit
        setGoogleFitToggle(true)
        try {
          // A failed sync is only logged, so the switch stays on even if syncing throws.
          FitDataSyncer.syncData(mActivity)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      } else if (it == 2) {
        //关闭Google Fit
        setGoogleFitToggle(false)
      }
    })
  }

  /**
   * Builds a new descriptor on each read, passing the set_backup string to getUserName as its
   * argument.
   */
  private val profileItem: SyncDescriptor
     get() {
      val item = SyncDescriptor(R.id.setting_account).apply {
        imageUrl = FirebaseUtils.getUserAvatarUrl()
        title = FirebaseUtils.getUserName(mActivity.getString(R.string.set_backup))
        subTitle(FirebaseUtils.getSyncStatus())
      }
      return item
    }

  /**
   * onEvent only matches these four names.
   */
  override fun listEvents(): Array<String> {
    return arrayOf("account_login", "account_logout", "sync_data_event", "google_fit_event")
  }

  override fun onEvent(event: String, vararg args: Any?) {
    when (event) {
      "google_fit_event" -> {
        // The switch is not touched here; it changes when connectState reports the disconnect.
        googleFitManager.disconnect()
      }
      "account_login" -> {
        // args[0] must be a Boolean or the cast throws.
        val isSuccess = args[0] as Boolean
        // The login flag selects the success or the error path
        if (isSuccess) {
          Timber.d("login success")
          MusicAppHelper.showToast(mActivity, rootView as ViewGroup, getString(R.string.toast_log_in_account), R.drawable.icon_toast_success, null)

          // The row is looked up from the container rather than cached, and the cast relies on
          // setting_account being the SyncDescriptor built by profileItem.
          val item: SyncDescriptor = mContainerView.findRow(R.id.setting_account) as SyncDescriptor
          item.imageUrl = FirebaseUtils.getUserAvatarUrl()
          item.titleRes = R.drawable.icon_user_default
          item.title = FirebaseUtils.getUserName()
          item.subTitle(FirebaseUtils.getSyncStatus())
          saveAccountDescriptor(item)

          val activity = mActivity
          // The account row is updated before the sync starts, so it shows the status at login
          // time.
          SyncManager.syncUserData(activity, MySyncWorker::class.java, SyncDataEventListener(), true)
        } else {
          MusicAppHelper.showErrorToast(mActivity, rootView as ViewGroup, getString(R.string.toast_network_error))
          // Safe cast: if the second argument is not an Exception, the log shows a null message.
          val exception = args[1] as? Exception
          Timber.e("login error ${exception?.message}")
        }
      }
      "account_logout" -> {
        //更新item
        val item: SyncDescriptor = mContainerView.findRow(R.id.setting_account) as SyncDescriptor
        // Logout resets the account row to its signed-out look and clears both Google Fit flags,
        // turning the switch off without calling the manager.
        item.imageUrl = null
        item.title = mActivity.getString(R.string.set_backup)
        item.subTitle(FirebaseUtils.getSyncStatus())
        saveAccountDescriptor(item)
        GoogleFitPrefs.setConnected(mActivity, false)
        GoogleFitPrefs.setAuthorized(mActivity, false)
        setGoogleFitToggle(false)
      }
      "sync_data_event" -> {
        // true makes the sync result show as a toast, while onSupportVisible passes false for a
        // silent update.
        refreshSyncStatus(true)
      }
    }
  }

  override fun setToolbar() {
    super.setToolbar()
    // The title is uppercased with the app's language locale, so case rules follow the chosen
    // language rather than the device default.
    val toolbarTitle = mActivity.getString(R.string.mine).uppercase(LocaleUtils.APP_LANGUAGE)
    setToolbarTitle(toolbarTitle)
  }

  override fun onSupportVisible() {
    super.onSupportVisible()
    // Each time the fragment becomes visible it logs a show event and re-reads the sync status
    // without toasts.
    EventTracker.track(mActivity, "me_show", "")
    ViewUtils.updateStatusBar(mActivity)
    refreshSyncStatus(false)
  }


  override fun onResume() {
    super.onResume()
    // Runs only when the SKU now counts as purchased and the row still exists, so the list is
    // rebuilt at most once after a purchase.
    if (!BillingManager.isNotPurchased(SkuConfig.skuList[0]) && mContainerView.findRow(R.id.me_remove_ad) != null) {
      //removeItem
      with(mContainerView) {
        val row = findRow(R.id.me_remove_ad)
        if (row != null) {
          // The row is removed from every group's rows; groups that do not hold it are left
          // unchanged.
          for (group in items) {
            group.rows.remove(row)
          }
        }
        refresh()
      }
    }
  }

  /**
   * Each id opens one destination, and ids without a branch here, such as the version row, do
   * nothing.
   */
  override fun onItemClick(id: Int) {
    val activity = mActivity
    when (id) {
      R.id.me_profile -> {
        activity.startActivity<ProfileActivity>()
      }
      R.id.me_workout_settings -> {
        activity.startActivity<WorkoutSettingsActivity>()
      }
      R.id.me_general_settings -> {
        activity.startActivity<GeneralSettingsActivity>()
      }
      R.id.me_language -> {
        activity.startActivity<LanguageSetActivity>()
      }
      R.id.me_remove_ad -> {
        activity.startActivity<RemoveAdsActivity>()
      }
      R.id.me_rate_us -> {
        // The click is tracked only if openUrl returns without throwing; a missing handler is only
        // logged and nothing opens.
        try {
          val url = "https://play.google.com/store/apps/details?id=ralrerio.dumbbellapp.homeworkout"
          MarketHelper.openUrl(activity, url)
          EventTracker.track(activity, "me_click_rateus", "")
        } catch (e: ActivityNotFoundException) {
          e.printStackTrace()
        }
      }
      R.id.me_common_questions -> {
        MusicAppHelper.openCommonQuestions(activity, null)
      }
      R.id.me_feedback -> {
        FeedbackActivity.start(activity, "me")
      }
    }
  }

  /**
   * -----------------关于Google Fit 相关-----------------------
   */
  override fun onToggle(id: Int, isChecked: Boolean) {
    // Only the Google Fit row reacts. A false isChecked asks the manager to connect and a true one
    // asks it to disconnect, and the tracking label is chosen from the same flag.
    if (id == R.id.me_fit) {
      if (isAdded) {
        EventTracker.track(mActivity, "me_click_googlefit", if (isChecked) "开→关" else "关→开")
      }
      val helper = fitHelper
      EventTracker.track(activity, "click", "Setting-点击GoogleFit")
      // The dialog is shown through the handler's host before the call, so it is already visible
      // when connectState reports back.
      helper.host.showLoading(true)
      try {
        if (!isChecked) {
          helper.fitManager.connect(this)
        } else {
          helper.fitManager.disconnect()
        }
      } catch (e: Exception) {
        e.printStackTrace()
      } catch (e: Error) {
        e.printStackTrace()
      }
    }
  }

  fun refreshSyncStatus(showResultToast: Boolean) {
    // Returns early when detached because getString and the row lookup need an attached fragment.
    if (isAdded.not()) {
      return
    }
    //更新profile
    val item = mContainerView.findRow(R.id.setting_account)
    item as SyncDescriptor
    // The subtitle is refreshed from the current sync status before the toast check below reads
    // syncStatus.
    item.subTitle(FirebaseUtils.getSyncStatus())
    if (showResultToast) {
      // 2: sync succeeded, 3: sync failed
      if (item.syncStatus.status == 2) {
        MusicAppHelper.showSuccessToast(mActivity, rootView as ViewGroup, getString(R.string.sync_success))
      } else if (item.syncStatus.status == 3) {
        MusicAppHelper.showErrorToast(mActivity, rootView as ViewGroup, getString(R.string.sync_failed))
      }
    }
    // Pushes the changed descriptor back so the container redraws the row.
    saveAccountDescriptor(item)
  }

  fun dismissLoadingDialog() {
    try {
      // Dismisses only when attached and showing; if dismiss throws, the error is logged and
      // loadingDialog keeps its reference.
      if (isAdded && loadingDialog != null && loadingDialog!!.isShowing) {
        loadingDialog?.dismiss()
        loadingDialog = null
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * 显示加载器
   */
  override fun showLoading(isShow: Boolean) {
    if (isShow) {
      // Any earlier dialog is closed first so it is not left on screen when the reference is
      // replaced, and the new one can be cancelled by the user.
      dismissLoadingDialog()
      loadingDialog = ProgressDialog.show(mActivity, null, getString(R.string.loading))
        ?.apply { setCancelable(true) }
    } else {
      dismissLoadingDialog()
    }
  }


  fun saveAccountDescriptor(descriptor: SyncDescriptor) {
    // All account row updates pass through here, keyed by setting_account.
    mContainerView.updateRow(R.id.setting_account, descriptor)
  }

  fun setGoogleFitToggle(value: Boolean) {
    // The cast assumes the me_fit row exists as the ToggleRowDescriptor built in initView.
    val toggle = mContainerView.findRow(R.id.me_fit) as ToggleRowDescriptor
    toggle.isChecked = value
    mContainerView.updateRow(R.id.me_fit, toggle)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only the request and result codes are forwarded; the Intent data is not passed on.
    googleFitManager.onActivityResult(requestCode, resultCode)
  }

}
