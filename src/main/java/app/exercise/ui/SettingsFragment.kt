/*
 * Builds the settings screen as four row sections (account sync, settings, help, app version)
 * inside one ContainerView, styles it, and then turns row clicks, switch changes and posted events
 * into activity launches, dialogs and in-place row updates. Rows are looked up by their id with
 * findRow, changed, and written back with replaceRow, so they must exist from onInitData before
 * any handler touches them. The sync row is refreshed from AuthUtils whenever the page becomes
 * visible, when a BooleanLiveData emits, and when certain events arrive. The debug dialog is
 * stored in SettingsController.sharedHelper so that a configuration change can dismiss it.
 */
package app.exercise.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.base2.BaseFragment as ActivityAwareFragment
import app.base2.BackClickListener
import app.billing.SkuRegistry.INSTANCE as SkuRegistry
import app.debug.actions.DebugActionHandler
import app.dialogs.RowItem
import app.iap.IapManager
import app.locale.LocaleConfig
import analytics.ActivityLogger
import auth.Logger2
import app.params.decodeString
import app.premium.PremiumState
import app.setting.item.RowActionListener
import app.setting.row.ItemClickHandler
import app.setting.row.ValueRow
import app.settings.MultiCallbackAdapter
import app.settings.PromoDialog
import app.settings.SettingsCallbackHandler
import app.settings.SettingsListener
import app.support.BooleanLiveData
import app.support.StoreNavigator
import v7.ViewUtils
import app.fit.FitManager as FitSyncHelper
import app.sync.SyncCallback
import app.sync2.SyncManager
import app.tables.FlagSettings
import toast.ToastHelper
import app.util.PackageUtils
import app.video.FontLoader
import app.views.FragmentViewIds
import app.views.LazyViewProperty
import app.views.ViewFinder as ViewBinder
import app.workout.ui.AppUpgradeHelper
import auth.AuthUtils
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.feature.feedback.FAQDialogActivity as NewFAQActivity
import com.zaldadex.workout.framework.feature.me.FeedbackActivity
import app.settings.FlaggedItem as FitNotSupportedDescriptor
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity
import com.zaldadex.workout.framework.feature.me.LanguageSetActivity
import com.zaldadex.workout.framework.feature.me.ProfileActivity
import com.zaldadex.workout.framework.feature.me.RemoveAdsActivity
import com.zaldadex.workout.framework.feature.me.SettingsController
import app.settings.SyncListItem as SyncDescriptor
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity
import com.cytevex.widget.setting.view.ContainerView
import com.cytevex.widget.setting.view.NormalRowDescriptor
import com.cytevex.widget.setting.view.GroupDescriptor as SettingSection
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.feature.widget.StreakWidgetListActivity
import org.jetbrains.anko.internals.AnkoInternals

class SettingsFragment : ActivityAwareFragment(), RowActionListener,
    ItemClickHandler {

    /**
     * containerView below delegates to this property, which looks up R.id.container_view through
     * ViewBinder with the fragment's view-id finder.
     */
    private val containerDelegate =
        LazyViewProperty<SettingsFragment, ContainerView>(ViewBinder(FragmentViewIds.viewFinder, R.id.container_view))
    val containerView: ContainerView by containerDelegate

    /**
     * Kept as a public Lazy, while fitSyncHelper delegates to it, so both refer to the same
     * helper, which is created on first use.
     */
    val lazyFitSync = lazy { FitSyncHelper(this) }
    private val fitSyncHelper by lazyFitSync

    /**
     * Building the controller reads fitSyncHelper, so the first use of settingsController also
     * creates the fit helper.
     */
    private val settingsController by lazy { SettingsController(this, fitSyncHelper) }

    /**
     * Declares five event keys, and onEvent below has one branch for each of the five.
     */
    override fun getEventKeys(): Array<String> =
        arrayOf(
            decodeString("", ""), decodeString("", ""),
            decodeString("", ""), decodeString("", ""),
            decodeString("", "")
        )

    override fun getLayoutId() = R.layout.setting_layout

    /**
     * Builds the sections in display order, hands them to the container with this fragment as
     * listener, applies sizes, colors and fonts, and only then calls refresh so the first draw
     * already uses the styling.
     */
    override fun onInitData() {

        val sections: ArrayList<SettingSection> = ArrayList()
        // If a builder throws, for example the SKU index in buildHelpSection, the sections added
        // so far are still shown and every later one is skipped.
        try {
            sections.add(buildAccountSection())
            sections.add(buildSettingsSection())
            sections.add(buildHelpSection())
            sections.add(buildVersionSection())
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        containerView.setSections(sections)
        containerView.setListener(this)

        containerView.setItemHeight(60)
        containerView.setItemPadding(15)
        containerView.setDividerMarginLeft(65)
        containerView.setDividerMarginRight(10)

        containerView.setHeaderSize(19)
        containerView.setHeaderColor(R.color.gray)
        containerView.setTitleColor(R.color.primary_color)
        containerView.setHeaderStyle(FontLoader.load(R.font.font_header, mActivity))
        containerView.setTitleSize(17)
        // One font instance is loaded once and used for both titles and subtitles.
        val regularFont = FontLoader.load(R.font.font_content, mActivity)
        containerView.setTitleStyle(regularFont)
        containerView.setSubTitleStyle(regularFont)
        containerView.refresh()

        // Each emission refreshes the sync row without showing any toast; the fragment is the
        // lifecycle owner, so observation ends with it.
        BooleanLiveData()
                .observe(this, Observer { updateSyncStatus(false) })
    }

    override fun setupToolbar() {
        super.setupToolbar()
        val string = mActivity.getString(R.string.settings)
        val locale = LocaleConfig.locale
        // Upper-casing with LocaleConfig.locale makes the case mapping follow the app's chosen
        // locale rather than the device default.
        val upperCase = string.uppercase(locale)
        getToolbar()?.title = upperCase

        // Show a back button when the settings page is opened on its own
        if (AppSp.settingsOpenType == 1) {
            getToolbar()?.setNavigationIcon(R.drawable.icon_back)
            getToolbar()?.setNavigationOnClickListener(BackClickListener(this))
        }
    }

    /**
     * Builds the header-less, non-collapsible account section, which holds only the sync row; that
     * row's label field carries the user's photo URL.
     */
    private fun buildAccountSection(): SettingSection {
        val synclistItem = SyncDescriptor(R.id.i_sync).apply {
            this.label = ""
            this.subtitle = ""
            syncStatus = AuthUtils.getSyncStatus()
        }
        synclistItem.label = AuthUtils.getUserPhotoUrl()
        // The subtitle defaults to the login prompt; once logged in it becomes the current user's
        // display name, which may be null when no user or name is available.
        var name: String? = mActivity.getString(R.string.login_to_sync)
        if (AuthUtils.isLoggedIn()) {
            val firebaseAuth = AuthUtils.getFirebaseAuth()
            val currentUser = firebaseAuth?.currentUser
            name = currentUser?.displayName
        }
        synclistItem.subtitle = name
        synclistItem.syncStatus = AuthUtils.getSyncStatus()
        // MultiCallbackAdapter wraps this fragment as the section's listener.
        return SettingSection().apply {
            setHasHeader(false)
            isCollapsible = (false)
            setListener(MultiCallbackAdapter(this@SettingsFragment))
            addRow(synclistItem)
            padding = (12)
        }
    }

    /**
     * The version row shows the installed package's versionName; if the package info is null, the
     * string concatenation yields "null" as the value.
     */
    private fun buildVersionSection(): SettingSection {
        val section = SettingSection().apply {
            isCollapsible = (false)
            headerColor = R.color.primary_bg
        }
        val row = ValueRow(R.id.i_version)
        val info = PackageUtils.getPackageInfo(mActivity, mActivity.packageName)
        row.value = "" + "" + info?.versionName
        row.valueColor = R.color.secondaryText
        section.addRow(row)
        return section
    }

    /**
     * Builds the collapsible settings section: an optional update row, four fixed navigation rows,
     * an optional streak-widget row and an optional hidden debug row, in that order.
     */
    private fun buildSettingsSection(): SettingSection {
        val section = SettingSection().apply {
            setListener(SettingsCallbackHandler(this@SettingsFragment))
            titleRes = (R.string.setting)
            isCollapsible = (true)
            maxRows = (5)
            setHasHeader(true)
            padding = (12)
        }

        // The update row is added only when upgrades are enabled; its divider follows
        // AppUpgradeHelper.shouldShowPrompt(1), and its clicks go to a SettingsListener rather
        // than to onRowClick's branches.
        if (AppUpgradeHelper.isUpgradeEnabled) {
            val row = RowItem(R.id.i_upgrade).apply {
                this.showDivider = AppUpgradeHelper.shouldShowPrompt(1)
                this.iconRes = R.drawable.x_setting_ads
                this.titleRes = R.string.check_for_updates
                this.rowClickListener = SettingsListener(this@SettingsFragment, 3)
            }
            section.addRow(row)
        }
        val row = NormalRowDescriptor(R.id.i_profile).apply {
            this.icon = R.drawable.x_setting_profile
            this.title = R.string.my_profile
        }
        section.addRow(row)
        section.addRow(NormalRowDescriptor(R.id.i_workout_settings).apply {
            this.icon = R.drawable.x_setting_workout
            this.title = R.string.workout_settings
        })
        section.addRow(NormalRowDescriptor(R.id.i_general_settings).apply {
            this.icon = R.drawable.x_setting_setting
            this.title = R.string.general_settings
        })
        section.addRow(NormalRowDescriptor(R.id.i_lang_settings).apply {
            this.icon = R.drawable.x_setting_lang
            this.title = R.string.str_language
        })
        section.apply {
            if (PremiumState.tracker.isActive) {
                addRow(RowItem(R.id.i_12year_remove_ads).apply {
                    // The divider on the widget row is shown only while both the tertiary flag and
                    // widgetEntryClicked are false; onRowClick clears it after the first tap.
                    this.showDivider = (!FlagSettings.tertiaryFlag && !AppSp.widgetEntryClicked)
                    this.iconRes = (R.drawable.x_setting_widget)
                    this.titleRes = (R.string.streak_widget)
                })
            }

            // The debug row starts flagged but invisible; one onEvent branch later clears its
            // flag.
            if (WorkoutSp.hintsEnabled) {
                addRow(FitNotSupportedDescriptor(R.id.i_debug).apply {
                    this.flagged = true
                    this.visible = false
                })
            }
        }
        return section
    }

    /**
     * Builds the help section with an optional remove-ads row followed by rate, FAQ and a feedback
     * row that starts hidden.
     */
    private fun buildHelpSection(): SettingSection {
        val section = SettingSection().apply {
            setHasHeader(true)
            padding = (12)
        }
        // The registry is seeded with one SKU when empty, so that index 0 below exists; if it is
        // still empty, the index throws and onInitData skips the version section.
        if ((SkuRegistry.getValidSkus() as Collection<*>).isEmpty()) {
            SkuRegistry.addSkus(decodeString("", ""))
        }
        // The remove-ads row appears only while the first valid SKU is still eligible for
        // purchase.
        if (IapManager.isEligible((SkuRegistry.getValidSkus())[0])) {
            val row = NormalRowDescriptor(R.id.i_remove_ads).apply {
                this.icon = (R.drawable.x_setting_privacy)
                this.title = (R.string.removeads)
            }
            section.addRow(row)
        }

        section.addRow(NormalRowDescriptor(R.id.i_rate_us).apply {
            this.icon = (R.drawable.x_setting_star)
            this.title = (R.string.rate_us)
        })
        section.addRow(NormalRowDescriptor(R.id.i_faq).apply {
            this.icon = (R.drawable.x_setting_faq)
            this.title = (R.string.str_faq)
        })
        section.addRow(NormalRowDescriptor(R.id.i_feedback).apply {
            this.icon = (R.drawable.x_setting_feedback)
            this.title = (R.string.settings_feedback)
            this.visible = (false)
        })
        return section
    }

    /**
     * Re-reads the sync status into the sync row and replaces it in the container; when
     * isFailureStatusShow is true, status 2 shows the success toast, status 3 shows the error
     * toast, and other statuses show none.
     */
    private fun updateSyncStatus(isFailureStatusShow: Boolean) {
        // Returns early when the fragment is detached, since mActivity, rootView and the container
        // need an attached fragment.
        if (!isAdded) {
            return
        }
        val row = containerView.findRow(R.id.i_sync)
        // Also skips silently when the row is absent or of another type.
        if (!(row is SyncDescriptor)) {
            return
        }
        row.syncStatus = AuthUtils.getSyncStatus()
        if (isFailureStatusShow) {
            if (row.syncStatus.status == 2) {
                val toastHelper = ToastHelper
                val activity = mActivity
                val rootView = rootView as ViewGroup
                val string = getString(R.string.synced_successfully)
                toastHelper.showToast(activity, rootView, string)
            } else if (row.syncStatus.status == 3) {
                val toastHelper2 = ToastHelper
                val activity2 = mActivity
                val rootView2 = rootView as ViewGroup
                val error = getString(R.string.synced_faild)
                toastHelper2.showError(activity2, rootView2, error)
            }
        }
        containerView.replaceRow(R.id.i_sync, row)
    }

    /**
     * Removes the remove-ads row from every section once the first valid SKU is no longer
     * eligible, then redraws; it does nothing when no SKU exists or the row is already gone.
     */
    override fun refreshRemoveAdsRow() {
        super.refreshRemoveAdsRow()
        if ((SkuRegistry.getValidSkus() as Collection<*>).isEmpty()) {
            SkuRegistry.addSkus(decodeString("", ""))
        }
        // firstOrNull is used here, so an empty registry after seeding leaves the row as it is
        // instead of throwing.
        val skusOrNull = SkuRegistry.getValidSkus().firstOrNull()
        if (skusOrNull != null && !IapManager.isEligible(skusOrNull) && containerView.findRow(R.id.i_remove_ads) != null) {
            val view: ContainerView = containerView
            view.findRow(R.id.i_remove_ads)?.let { row ->
                view.sections.forEach { section ->
                    section.rows.remove(row)
                }
            }
            view.refresh()
        }
    }

    /**
     * Maps a clicked row id to its action; the streak-widget id matches none of the when branches
     * and is handled after it.
     */
    override fun onRowClick(idRes: Int) {
        if (!isAdded) return

        val ctrl = settingsController
        val activity = mActivity
        val pair2Array = emptyArray<Pair<String, Any?>>()
        when {
            idRes == R.id.i_profile -> AnkoInternals.internalStartActivity(activity, ProfileActivity::class.java, pair2Array)
            idRes == R.id.i_general_settings -> AnkoInternals.internalStartActivity(activity, GeneralSettingsActivity::class.java, pair2Array)
            idRes == R.id.i_workout_settings -> AnkoInternals.internalStartActivity(activity, WorkoutSettingsActivity::class.java, pair2Array)
            idRes == R.id.i_lang_settings -> AnkoInternals.internalStartActivity(activity, LanguageSetActivity::class.java, pair2Array)
            idRes == R.id.i_feedback -> {
                val email = decodeString("", "")
                FeedbackActivity.start(activity, email, "")
            }
            // The intro is marked as shown only after the FAQ screen starts; if start throws, the
            // mark is skipped and the exception is printed.
            idRes == R.id.i_faq -> try {
                NewFAQActivity.start(activity)
                WorkoutSp.markIntroShown()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Logging runs only when openStore succeeds; only ActivityNotFoundException is caught,
            // so other exceptions propagate.
            idRes == R.id.i_rate_us -> try {
                StoreNavigator.openStore(activity, decodeString("", ""))
                ActivityLogger.log(activity, decodeString("", ""), "")
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
            idRes == R.id.i_remove_ads -> AnkoInternals.internalStartActivity(activity, RemoveAdsActivity::class.java, pair2Array)
            // The dialog is published in SettingsController.sharedHelper so onConfigurationChanged
            // can dismiss it, and its binding gives DebugActionHandler the controller and
            // activity.
            idRes == R.id.i_debug -> {
                val dialog = PromoDialog(activity)
                dialog.binding = (DebugActionHandler(ctrl, activity))
                SettingsController.sharedHelper = dialog
                dialog.show()
            }
        }

        // Tracks the tap, records widgetEntryClicked once, clears the row's divider if it was
        // still shown, and then opens the widget list.
        if (idRes == R.id.i_12year_remove_ads) {
            PremiumState.tracker.track(decodeString("", ""))
            if (!AppSp.widgetEntryClicked) {
                AppSp.widgetEntryClicked = true
            }
            val findRow = containerView.findRow(R.id.i_12year_remove_ads)
            if (findRow is RowItem) {
                // replaceRow is called only when the divider actually changes, so later taps do
                // not rebuild the row.
                if (findRow.showDivider) {
                    findRow.showDivider = (false)
                    containerView.replaceRow(R.id.i_12year_remove_ads, findRow)
                }
            }
            val hostActivity = requireActivity()
            hostActivity.startActivity(Intent(hostActivity, StreakWidgetListActivity::class.java))
        }
    }

    /**
     * Logs the new state only for the drawing-mode switch and only while attached; other switch
     * ids are ignored.
     */
    override fun onSwitchChanged(idRes: Int, z: Boolean) {
        if (idRes == R.id.i_drawing_mode && isAdded) {
            ActivityLogger.log(mActivity, decodeString("", ""), if (z) decodeString("", "") else decodeString("", ""))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The shared dialog reference, if set, is dismissed when the configuration changes.
        SettingsController.sharedHelper?.dismiss()
    }


    /**
     * Branches are tried in order, and the first whose decoded key equals event runs; the bodies
     * handle, in turn, nothing, a login result, a sign-out, a sync-status refresh with toasts, and
     * a row flag change.
     */
    override fun onEvent(event: String, vararg args: Any?) {
        when (event) {
            decodeString("", "") -> {
            }
            decodeString("", "") -> {
                // args[0] must be a Boolean login result; on success args[1] is not read, and on
                // failure it is read with a safe cast, so a missing exception logs "null".
                if (args[0] as Boolean) {
                    Logger2.logInfo(decodeString("", ""))
                    ToastHelper.showIconToast(mActivity, rootView as ViewGroup, getString(R.string.login_success), R.drawable.icon_tips_success, null)
                    // The hard cast throws if the sync row is missing or of another type.
                    val row = containerView.findRow(R.id.i_sync) as SyncDescriptor
                    val url = AuthUtils.getUserPhotoUrl()
                    row.label = url
                    row.position = (R.drawable.x_setting_signed_in)

                    // Unlike buildAccountSection, a logged-out state here yields an empty subtitle
                    // rather than the login prompt.
                    val name = if (AuthUtils.isLoggedIn()) {
                        val firebaseAuth = AuthUtils.getFirebaseAuth()
                        val currentUser = firebaseAuth?.currentUser
                        currentUser?.displayName

                    } else {
                        ""
                    }

                    row.subtitle = name
                    row.syncStatus = AuthUtils.getSyncStatus()
                    containerView.replaceRow(R.id.i_sync, row)
                    // After the row shows the signed-in state, a user-data sync is started with a
                    // fresh SyncCallback.
                    SyncManager.syncUserData(mActivity, SyncCallback())
                } else {
                    ToastHelper.showError(mActivity, rootView as ViewGroup, getString(R.string.login_failed))
                    val exception = args[1] as? Exception
                    Logger2.logError("" + "" + exception?.message)
                }
            }
            decodeString("", "") -> {
                // Resets the sync row to its logged-out look, then clears both fit flags in
                // private-mode preferences.
                val row = containerView.findRow(R.id.i_sync) as SyncDescriptor
                row.label = (null)
                row.subtitle = (mActivity.getString(R.string.login_to_sync))
                row.syncStatus = (AuthUtils.getSyncStatus())
                containerView.replaceRow(R.id.i_sync, row)
                mActivity.getSharedPreferences("", 0).edit().putBoolean("google_fit_authed", false).apply()
                mActivity.getSharedPreferences("", 0).edit().putBoolean("google_fit_option", false).apply()
            }
            decodeString("", "") -> {
                // Passes true so the success or error toast matches the new status.
                updateSyncStatus(true)
            }
            decodeString("", "") -> {
                // Any missing row or type mismatch throws inside the try and is swallowed, leaving
                // both rows unchanged; the debug row exists only when hintsEnabled was true at
                // build time.
                try {
                    val flagItem = containerView.findRow(R.id.i_debug) as FitNotSupportedDescriptor
                    val row = containerView.findRow(R.id.i_lang_settings) as NormalRowDescriptor
                    flagItem.flagged = false
                    row.visible = false
                    containerView.replaceRow(R.id.i_debug, flagItem)
                    containerView.replaceRow(R.id.i_lang_settings, row)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Each time the page becomes visible, it logs and tracks the visit, updates the status bar,
     * and refreshes the sync row without toasts.
     */
    override fun onVisible() {
        super.onVisible()
        ActivityLogger.log(mActivity, decodeString("", ""), "")
        PremiumState.tracker.track(decodeString("", ""))
        ViewUtils.updateStatusBar(mActivity)
        updateSyncStatus(false)
    }

    override fun provideContainerView(): ContainerView {
        return containerView
    }

    /** The label of the rest-time offset (-10, -5, 0, 5 or 10 s) that its row shows. */
    val statusText: String
        get() {
            val labels = resources.getStringArray(2130903065)
            // Any value other than the four listed, such as 0 or 7, falls through to labels[2].
            return when (com.zaldadex.workout.framework.data.WorkoutSp.restTime) {
                -10 -> labels[0]
                -5 -> labels[1]
                5 -> labels[3]
                10 -> labels[4]
                else -> labels[2]
            }
        }

    companion object {
        /** Records a settings-page event with the app's event tracker (as the page's own rows do). */
        @JvmStatic
        fun trackEvent(event: String) {
            // Forwards directly to the same tracker that onRowClick and onVisible use.
            PremiumState.tracker.track(event)
        }
    }
}
