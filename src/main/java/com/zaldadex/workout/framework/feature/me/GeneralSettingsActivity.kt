package com.zaldadex.workout.framework.feature.me

import android.app.ProgressDialog
import androidx.appcompat.app.AlertDialog
import analytics.ActivityLogger
import app.base.BaseActivity
import app.settings.AccountActionHandler
import app.settings.ClearCacheClickListener
import app.settings.MultiCallbackAdapter
import app.settings.SettingsCallbackHandler
import app.settings.SettingsListener
import com.cytevex.widget.setting.base.ItemCallback
import com.cytevex.widget.setting.view.ContainerView
import com.cytevex.widget.setting.view.GroupDescriptor
import com.cytevex.widget.setting.view.NormalRowDescriptor
import ralrerio.dumbbellapp.homeworkout.R
import kotlin.reflect.KProperty

/**
 * General settings (opened from the Me tab): reminders, units of measure, the account, clearing the
 * video cache and the privacy policy. Each row hands its click to the screen's own handlers.
 */
class GeneralSettingsActivity : BaseActivity() {

    /** The progress shown while the cache is being cleared (set by [ClearCacheClickListener]). */
    @JvmField
    var progressDialog: ProgressDialog? = null

    private val container: ContainerView
        get() = findViewById(R.id.resource_name)

    override fun getLayoutResId(): Int = R.layout.activity_workout_settings

    override fun initViews() {
        setupToolbar()
        setToolbarTitle(R.string.general_settings)
    }

    override fun initListeners() {
        val groups = ArrayList<GroupDescriptor>()

        val reminderGroup = GroupDescriptor()
        reminderGroup.hasHeader = false
        reminderGroup.add(row(R.id.me_general_reminder, R.string.reminder) { MultiCallbackAdapter(this).onItemClicked(it) })
        reminderGroup.add(row(R.id.setting_units, R.string.units_of_measure) { SettingsCallbackHandler(this).onRowClick(it) })
        groups.add(reminderGroup)

        val accountGroup = GroupDescriptor()
        accountGroup.hasHeader = false
        accountGroup.add(row(R.id.setting_account, R.string.manage_account) { AccountActionHandler(this).onItemClicked(it) })
        accountGroup.add(row(R.id.setting_clear_cache, R.string.clear_cache) { confirmClearCache() })
        accountGroup.add(row(R.id.setting_privacy, R.string.privacy_policy) { SettingsListener(this, 0).onRowClick(it) })
        groups.add(accountGroup)

        container.setGroups(groups)
        container.refresh()
    }

    private fun row(id: Int, titleRes: Int, onClick: ItemCallback): NormalRowDescriptor =
        NormalRowDescriptor(id).apply {
            title = titleRes
            clickCallback = onClick
        }

    private fun confirmClearCache() {
        AlertDialog.Builder(this)
            .setMessage(R.string.clear_cache_confirm)
            .setPositiveButton(android.R.string.ok, ClearCacheClickListener(this, this))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Before the cache is cleared: a progress still shown from an earlier run is closed, and the action is logged. */
    fun beforeClearCache() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null
        ActivityLogger.logEvent(this, "setting_clear_cache", "")
    }

    /** The cache is cleared: the progress closes. */
    fun onCacheCleared() {
        if (isFinishing || isDestroyed) {
            return
        }
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null
    }

    companion object {
        /** The screen's delegated properties (it has none); the screen's click handlers read it. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = emptyArray()
    }
}
