/*
 * Builds a one-group settings screen of debug switches and action rows, then routes taps on it to
 * preference and flag writes, background data tasks, billing consumption and cloud backup calls.
 * initViews creates each row with a resource id, and the same id is later matched in
 * onToggleChanged or onRowClick, so a row only reacts when its id has a branch there. Toggle
 * branches fetch the descriptor again from mContainerView, change it, push the value to its
 * backing flag holder and call updateRow so the drawn row matches. Long-running actions share one
 * non-cancelable ProgressDialog through showProgress and dismissProgress, and the two cloud backup
 * branches wrap their IO work between those two calls.
 */
package com.zaldadex.workout.debuglab

import ralrerio.dumbbellapp.homeworkout.R
import B1.DelayedRunnable
import workout.WorkoutUtils
import app.billing.BillingManager
import E4.ConsumeCallback
import app.water.DrinkSettings as DebugDialogOptions
import F4.PurchaseListener
import app.debugmenu.DebugSyncStatusListener as DebugRowListener
import app.debug.actions.RowClickForwarder as RowClickListener
import app.debug.actions.RowClickForwarder as OnPageClickListener
import Ha.RowClickCallback
import Ha.RowDescriptor
import com.cytevex.widget.setting.view.ToggleRowDescriptor
import reminder.ReminderManager as DebugDialog
import N9.DialogClickListener
import Oc.DebugFileUtils
import app.steps.StepDataGenerator as DataFillThread
import Q4.FloatArrayHolder
import app.prefs.AppPreferences as PrefsHolder
import Se.BackgroundTaskRunner
import workoutdb.WorkoutDatabase
import timeutil.TimeUtils
import Xc.ClearDataTask
import Y4.ClearPurchasesListener
import Y4.DebugFlags
import lib.common.framework.debug.DebugSettings
import app.debugmenu.SyncStatusDialog as LoginResultDialog
import app.debug.actions.NoOpDialogListener as SuccessDialogListener
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import com.zaldadex.workout.framework.data.WorkoutSp
import com.cytevex.widget.setting.view.ContainerView
import com.cytevex.widget.setting.view.GroupDescriptor
import e6.FlagHolder
import app.video.FontLoader as FontCompat
import base.BaseDebugActivity
import app.debugmenu.DebugPrefs
import java.lang.ref.WeakReference
import app.support.ExternalCacheHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import toast.ToastHelper as SnackbarUtils

/**
 * Implements RowClickCallback and registers itself on its own container view in initViews, so both
 * toggle flips and plain row taps come back into this activity.
 */
class DebugActivity : BaseDebugActivity(), RowClickCallback {
    /**
     * Root view used as the parent ViewGroup for snackbars in onRowClick; being lateinit, reading
     * it before initViews assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var container: View
    /**
     * Owns the row descriptors: toggle branches look rows up and redraw them through it by id, and
     * it is also the view whose queue receives the delayed step-data runnable.
     */
    lateinit var mContainerView: ContainerView

    /**
     * Holds the single progress dialog, or null when none has been shown or the last one was
     * dismissed through dismissProgress.
     */
    var progressDialog: ProgressDialog? = null

    companion object {
        const val ZERO_CODE = 0
    }

    /**
     * Returns the layout resource the base activity inflates; both views looked up at the start of
     * initViews must exist in it or findViewById fails.
     */
    override fun getLayoutId(): Int {
        return 2131558432
    }

    /**
     * Puts every row into one GroupDescriptor, hands the list and this callback to mContainerView,
     * applies fonts, colours and spacing, and calls build() only after all of that is set.
     */
    override fun initViews() {
        mContainerView = findViewById(R.id.container_view)
        container = findViewById(R.id.root_container)
        val list: MutableList<GroupDescriptor> = ArrayList()
        val group = GroupDescriptor()
        group.showTopDivider = true
        group.showBottomDivider = true
        val debugToggle = ToggleRowDescriptor(R.id.container_toggle_debug_function)

        debugToggle.titleRes = 2131951871
        // The debug switch is read straight from the private debug_sp preferences file rather than
        // from a flag holder; both opening the file and reading the key are guarded, so any
        // failure leaves the switch shown as off.
        var debug_sp: SharedPreferences? = null
        try {
            debug_sp = getSharedPreferences("debug_sp", Context.MODE_PRIVATE)
        } catch (ignore: Exception) {
        }
        debugToggle.checked = try {
            debug_sp?.getBoolean(
                "is_app_debug_open",
                false
            ) ?: false
        } catch (ignore: Exception) {
            false
        }
        group.addRow(debugToggle)

        // Experiment and cloud-backup rows; run only scopes their local names so the next block
        // can reuse shorter ones.
        run {
            val abTest = RowDescriptor(R.id.container_action_ab_test)
            abTest.title = "AB实验"
            group.addRow(abTest)

            val s = RowDescriptor(R.id.container_action_invite_mode)
            s.title = "1.3.0实验方案"
            val cloudPlan: String = DebugPrefs.cloudPlan
            // An empty cloudPlan shows the fallback label instead of a blank; for example "" gives
            // the cloud label after the prefix, while "B" gives "B".
            s.subtitle = "当前实验方案：" + if (cloudPlan.isEmpty()) "云端" else cloudPlan
            // This row gets its own clickListener here instead of relying only on the container
            // callback.
            s.clickListener = OnPageClickListener(this@DebugActivity)
            group.addRow(s)

            val testLoginResult = RowDescriptor(R.id.container_action_test_login_result)
            testLoginResult.title = "Login Result Test(杀进程即可清除设置)"
            group.addRow(testLoginResult)

            val uploadBackupResult = RowDescriptor(R.id.container_action_upload_backup_result)
            uploadBackupResult.title = "将本地数据强制上传至facebook云端(仅供测试使用)"
            group.addRow(uploadBackupResult)

            val deleteBackupResult = RowDescriptor(R.id.container_action_delete_backup_result)
            deleteBackupResult.title = "删除facebook云端数据(仅供测试使用)"
            group.addRow(deleteBackupResult)

            val invitePlanMode = RowDescriptor(R.id.container_action_invite_mode)
            invitePlanMode.title = "更改首次运动邀请实验方案"
            val firstWorkoutPlan: String = WorkoutSp.firstWorkoutInvitePlan
            // Same empty check as above, with the default label used when no first-workout invite
            // plan is stored.
            invitePlanMode.subtitle = "当前实验方案：" + if (firstWorkoutPlan.isEmpty()) "默认" else firstWorkoutPlan
            // RowClickListener and OnPageClickListener are two import aliases of the same
            // RowClickForwarder class; this row passes the extra argument 2.
            invitePlanMode.clickListener =
                RowClickListener(this@DebugActivity, 2)
            group.addRow(invitePlanMode)
        }

        // Switch rows reuse the local value, but each is a new ToggleRowDescriptor created before
        // being added, so reassigning value never changes a row already in the group.
        run {
            var value = ToggleRowDescriptor(R.id.container_toggle_action_shuffle)
            value.titleRes = 2131951864
            // Each switch starts from the current value of its backing flag, and onToggleChanged
            // writes that same flag back, so the screen reflects whatever was stored when it
            // opened.
            value.checked =
                DebugSettings.isActionShuffleEnabled()
            group.addRow(value)

            value = ToggleRowDescriptor(R.id.container_toggle_action_bannere)
            value.titleRes = 2131951865
            value.checked = DebugSettings.actionBanner
            group.addRow(value)

            value = ToggleRowDescriptor(R.id.container_toggle_rcmd_action)
            value.titleRes = 2131951869
            value.checked = DebugFlags.adEnabled
            group.addRow(value)

            value = ToggleRowDescriptor(R.id.container_toggle_rcmd_test)
            value.titleRes = 2131951875
            value.checked = FlagHolder.enabled
            group.addRow(value)

            //读取bool资源判断是否展示日志开关
            if (resources.getBoolean(2131034115)) {
                value = ToggleRowDescriptor(R.id.container_toggle_debug_log)
                value.titleRes = 2131951872
                value.checked = DebugSettings.debugLog
                group.addRow(value)
            }

            // Plain RowDescriptor rows report taps through onRowClick rather than onToggleChanged.
            val adSetting = RowDescriptor(R.id.container_action_ad_setting)
            adSetting.title = "广告设置"
            group.addRow(adSetting)

            val humanVoice = RowDescriptor(R.id.container_action_human_voice)
            humanVoice.title = "真人语言验证接口"
            group.addRow(humanVoice)

            val clearPurchase = RowDescriptor(R.id.container_action_clear_purchase)
            clearPurchase.title = "清除购买"
            group.addRow(clearPurchase)

            value = ToggleRowDescriptor(R.id.container_toggle_human_common)
            value.titleRes = 2131951876
            value.checked = DebugSettings.isHumanCommonEnabled()
            group.addRow(value)

            value = ToggleRowDescriptor(R.id.container_toggle_gdpr_test)
            value.titleRes = 2131951878
            value.checked = DebugSettings.gdprTest
            group.addRow(value)

            value = ToggleRowDescriptor(R.id.container_toggle_upt_error)
            value.titleRes = 2131951877
            value.checked = DebugSettings.uptError
            group.addRow(value)

            val setProgress60 = RowDescriptor(R.id.container_set_all_progress)
            setProgress60.title = "设置所有运动进度到30天"
            group.addRow(setProgress60)

            val fillExerciseData = RowDescriptor(R.id.container_action_random_exercise_data)
            fillExerciseData.title = "随机插入一年的运动"
            group.addRow(fillExerciseData)

            val fillStepData = RowDescriptor(R.id.container_action_step_data)
            fillStepData.title = "填充计步数据"
            group.addRow(fillStepData)

            val fillWaterData = RowDescriptor(R.id.container_action_water_data)
            fillWaterData.title = "填充喝水数据"
            group.addRow(fillWaterData)

            val allAction = RowDescriptor(R.id.container_all_action)
            allAction.title = "全部动作"
            group.addRow(allAction)

            val allAction2 = RowDescriptor(R.id.container_all_action_tab)
            allAction2.title = "所有动作（分类）"
            group.addRow(allAction2)

            val crashLog = RowDescriptor(R.id.container_crash_log)
            crashLog.title = "查看Crash日志"
            group.addRow(crashLog)

            val crash = RowDescriptor(R.id.container_crash)
            crash.title = "制造一个Crash以测试上报"
            group.addRow(crash)

            val waterTip = RowDescriptor(R.id.container_action_drink_water_tip)
            waterTip.title = "显示喝水提醒"
            group.addRow(waterTip)

            value = ToggleRowDescriptor(R.id.container_toggle_debug_no_account_toast_function)
            value.titleRes = 2131951866
            value.checked = DebugFlags.noAccountToast
            group.addRow(value)

            value = ToggleRowDescriptor(R.id.enable_premium)
            value.titleRes = 2131951870
            value.checked = DebugSettings.enablePremium
            group.addRow(value)

            value = ToggleRowDescriptor(R.id.enable_no_premium)
            value.titleRes = 2131951879
            value.checked = DebugSettings.enableNoPremium
            group.addRow(value)

            value = ToggleRowDescriptor(R.id.toggle_verify_email)
            value.titleRes = 2131951881
            value.checked = DebugSettings.verifyEmail
            group.addRow(value)

            value = ToggleRowDescriptor(R.id.toggle_verify_sync)
            value.titleRes = 2131951873
            value.checked = DebugSettings.verifySync
            group.addRow(value)

            value = ToggleRowDescriptor(R.id.toggle_lock_ads)
            value.titleRes = 2131951868
            value.checked = DebugSettings.lockAds
            group.addRow(value)

            value = ToggleRowDescriptor(R.id.toggle_show_loading)
            value.titleRes = 2131951874
            value.checked = DebugSettings.showLoading
            group.addRow(value)

            value = ToggleRowDescriptor(R.id.toggle_localytics)
            value.titleRes = 2131951882
            value.checked = DebugSettings.localytics
            group.addRow(value)

            value = ToggleRowDescriptor(R.id.toggle_flurry)
            value.titleRes = 2131951880
            value.checked = DebugSettings.flurry
            group.addRow(value)

            val showDelEmailOccurredToast = RowDescriptor(R.id.container_show_del_email_occurred_toast)
            showDelEmailOccurredToast.title = "展示删除账号验证失败Toast"
            group.addRow(showDelEmailOccurredToast)

            val closeDialogFailedToast = RowDescriptor(R.id.container_close_dialog_failed_toast)
            closeDialogFailedToast.title = "展示关闭验证弹窗多次Toast"
            group.addRow(closeDialogFailedToast)

            // Only one group is built, so the list handed to the container always holds a single
            // entry.
            list.add(group)
        }
        mContainerView.groups = list
        // Setting the callback is what routes onToggleChanged and onRowClick back into this
        // activity.
        mContainerView.callback = this@DebugActivity

        // One typeface loaded from a font resource is applied alike to titles, subtitles and
        // right-hand text.
        val typeface = FontCompat.getFont(2131296262, this)
        mContainerView.setTitleStyle(typeface)
        mContainerView.setSubTitleStyle(typeface)
        mContainerView.setRightTextStyle(typeface)
        mContainerView.setRightTextSize(16)
        mContainerView.setTitleColor(2131099714)
        mContainerView.setRightTextColor(2131100811)
        mContainerView.setDividerMarginLeft(15)
        // build() comes last, after groups, callback and all style setters have been assigned.
        mContainerView.build()
    }

    override fun initToolbar() {
        enableBackButton()
        setToolbarTitle("Test Tools")
    }

    /**
     * Dismisses and clears the dialog only while it is showing; a dialog that exists but is not
     * showing stays in progressDialog until showProgress replaces it. Exceptions raised by dismiss
     * are printed instead of propagating to the caller.
     */
    fun dismissProgress() {
        try {
            if (progressDialog != null && progressDialog?.isShowing == true) {
                progressDialog?.dismiss()
                progressDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Closes any showing dialog first so two never stack, then shows a new one with no title and a
     * string-resource message. setCancelable(false) blocks the back key and outside taps, so each
     * path that shows it depends on a later dismissal.
     */
    fun showProgress() {
        dismissProgress()
        progressDialog =
            ProgressDialog.show(this@DebugActivity, null, getString(2131952155))
        progressDialog?.setCancelable(false)
    }

    /**
     * Dispatches by row id. Each switch branch sets checked to the opposite of z, stores that
     * value in its backing flag and calls updateRow; for example z = true gives checked = false,
     * and false is the value stored. Ids with no branch are ignored.
     */
    override fun onToggleChanged(id: Int, z: Boolean) {
        if (id == R.id.container_toggle_debug_function) {
            // The cast assumes the row under this id was built as a ToggleRowDescriptor in
            // initViews; any other type throws ClassCastException.
            val value = mContainerView.findRowDescriptor(R.id.container_toggle_debug_function) as ToggleRowDescriptor
            value.checked = !z
            // Writes back to the same debug_sp key that initViews reads, so the switch shows the
            // new state the next time the screen is built.
            var dSp: SharedPreferences? = null
            try {
                dSp = getSharedPreferences("debug_sp", Context.MODE_PRIVATE)
            } catch (ignore: Exception) {
            }
            try {
                // apply() commits the edit in memory at once and writes it to disk asynchronously;
                // errors from editing are printed and the row is still redrawn below.
                dSp?.edit()?.putBoolean("is_app_debug_open", value.checked
                )?.apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mContainerView.updateRow(R.id.container_toggle_debug_function, value)
        } else if (id == R.id.container_toggle_action_bannere) {
            val value = mContainerView.findRowDescriptor(R.id.container_toggle_action_bannere) as ToggleRowDescriptor
            value.checked = !z
            DebugSettings.actionBanner = value.checked
            mContainerView.updateRow(R.id.container_toggle_action_bannere, value)
        } else if (id == R.id.container_toggle_rcmd_action) {
            val value =
                mContainerView.findRowDescriptor(R.id.container_toggle_rcmd_action) as ToggleRowDescriptor
            value.checked = !z
            DebugFlags.adEnabled = value.checked
            mContainerView.updateRow(R.id.container_toggle_rcmd_action, value)
        }  else if (id == R.id.container_toggle_rcmd_test) {
            val value = mContainerView.findRowDescriptor(R.id.container_toggle_rcmd_test) as ToggleRowDescriptor
            value.checked = !z
            FlagHolder.enabled = value.checked
            mContainerView.updateRow(R.id.container_toggle_rcmd_test, value)
        } else if (id == R.id.container_toggle_debug_log) {
            val value = mContainerView.findRowDescriptor(R.id.container_toggle_debug_log) as ToggleRowDescriptor
            value.checked = !z
            DebugSettings.debugLog = value.checked
            mContainerView.updateRow(R.id.container_toggle_debug_log, value)
            // Turning logging off only stores the flag, with no dialog.
            if (value.checked) {
                // 当开关设置为开启时，弹框提示开启成功
                val builder = AlertDialogBuilder(this)
                builder.setMessage(
                    "Already enabled, it will take effect after clicking OK to restart the app.\n" +
                            "\n" +
                            "Instructions:\n" +
                            "To evoke the log pop-up window:quickly click 6 times in any area of the app.\n" +
                            "To invoke the log filter:short press the top of the log pop-up window.\n" +
                            "Close the log pop-up window:long press the top of the log pop-up window."
                )
                // The positive button's DialogClickListener is built with this activity and 1.
                builder.setPositiveButton(
                    getString(2131951654),
                    DialogClickListener(this, 1)
                )
                builder.show()
            }
        }
        else if (id == R.id.container_toggle_human_common) {
            val value = mContainerView.findRowDescriptor(R.id.container_toggle_human_common) as ToggleRowDescriptor
            value.checked = !z
            DebugSettings.humanCommon = value.checked
            mContainerView.updateRow(R.id.container_toggle_human_common, value)
        } else if (id == R.id.container_toggle_gdpr_test) {
            val value = mContainerView.findRowDescriptor(R.id.container_toggle_gdpr_test) as ToggleRowDescriptor
            value.checked = !z
            DebugSettings.gdprTest = value.checked
            mContainerView.updateRow(R.id.container_toggle_gdpr_test, value)
        } else if (id == R.id.container_toggle_upt_error) {
            val value = mContainerView.findRowDescriptor(R.id.container_toggle_upt_error) as ToggleRowDescriptor
            value.checked = !z
            DebugSettings.uptError = value.checked
            mContainerView.updateRow(R.id.container_toggle_upt_error, value)
        } else if (id == R.id.container_action_drink_water_tip) {
            DebugDialog(this, DebugDialogOptions(0)).show(true)
        } else if (id == R.id.container_toggle_debug_no_account_toast_function) {
            val value =
                mContainerView.findRowDescriptor(R.id.container_toggle_debug_no_account_toast_function) as ToggleRowDescriptor
            value.checked = !z
            DebugFlags.noAccountToast = value.checked
            mContainerView.updateRow(
                R.id.container_toggle_debug_no_account_toast_function,
                value
            )
        } else if (id == R.id.enable_premium) {
            val value = mContainerView.findRowDescriptor(R.id.enable_premium) as ToggleRowDescriptor
            value.checked = !z
            DebugSettings.enablePremium = value.checked
            mContainerView.updateRow(R.id.enable_premium, value)
        } else if (id == R.id.enable_no_premium) {
            val value = mContainerView.findRowDescriptor(R.id.enable_no_premium) as ToggleRowDescriptor
            value.checked = !z
            DebugSettings.enableNoPremium = value.checked
            mContainerView.updateRow(R.id.enable_no_premium, value)
        } else if (id == R.id.toggle_verify_email) {
            val value = mContainerView.findRowDescriptor(R.id.toggle_verify_email) as ToggleRowDescriptor
            value.checked = !z
            DebugSettings.verifyEmail = value.checked
            mContainerView.updateRow(R.id.toggle_verify_email, value)
        } else if (id == R.id.toggle_verify_sync) {
            val value = mContainerView.findRowDescriptor(R.id.toggle_verify_sync) as ToggleRowDescriptor
            value.checked = !z
            DebugSettings.verifySync = value.checked
            mContainerView.updateRow(R.id.toggle_verify_sync, value)
        } else if (id == R.id.toggle_lock_ads) {
            val value = mContainerView.findRowDescriptor(R.id.toggle_lock_ads) as ToggleRowDescriptor
            value.checked = !z
            DebugSettings.lockAds = value.checked
            mContainerView.updateRow(R.id.toggle_lock_ads, value)
        } else if (id == R.id.toggle_show_loading) {
            val value = mContainerView.findRowDescriptor(R.id.toggle_show_loading) as ToggleRowDescriptor
            value.checked = !z
            DebugSettings.showLoading = value.checked
            mContainerView.updateRow(R.id.toggle_show_loading, value)
        } else if (id == R.id.toggle_localytics) {
            val value = mContainerView.findRowDescriptor(R.id.toggle_localytics) as ToggleRowDescriptor
            value.checked = !z
            DebugSettings.localytics = value.checked
            mContainerView.updateRow(R.id.toggle_localytics, value)
        } else if (id == R.id.toggle_flurry) {
            val value = mContainerView.findRowDescriptor(R.id.toggle_flurry) as ToggleRowDescriptor
            value.checked = !z
            DebugSettings.flurry = value.checked
            mContainerView.updateRow(R.id.toggle_flurry, value)
        } else if (id == R.id.container_toggle_action_shuffle) {
            val value = mContainerView.findRowDescriptor(R.id.container_toggle_action_shuffle) as ToggleRowDescriptor
            value.checked = !z
            DebugSettings.actionShuffle = value.checked
            mContainerView.updateRow(R.id.container_toggle_action_shuffle, value)
        }
    }

    /**
     * Dispatches plain row taps by id; unmatched ids do nothing. Branches either run work inline,
     * open another screen, show a dialog or snackbar, or show the progress dialog and hand work to
     * a background runner, thread or coroutine.
     */
    override fun onRowClick(rowId: Int) {
        // Reads days 0 through 29 of workout 100001 from the database and logs each day whose
        // action list holds both 18 and 394, e.g. a match at i = 4 logs day 5, before showing the
        // SUCCESS dialog.
        if (rowId == R.id.container_set_all_progress) {
            var i = 0
            while (i < 30) {
                // Every day index from 0 to 29 must resolve to a workout, since !! throws
                // NullPointerException on a null result.
                val workoutVo = WorkoutUtils.getWorkoutVo(
                    WorkoutDatabase.getInstance(),
                    100001L,
                    i
                )!!
                val actions = workoutVo.actionIdList
                if (actions.contains(18) && actions.contains(394)) {
                    Log.e("DebugLab", "onRowClick: goted!!  ${i + 1} day")
                }
                i++
            }
            i = 0
            while (i < 30) {
                val workoutVo = WorkoutUtils.getWorkoutVo(
                    WorkoutDatabase.getInstance(),
                    100001L,
                    i
                )!!
                val actions = workoutVo.actionIdList
                if (actions.contains(18) && actions.contains(394)) {
                    Log.e("DebugLab", "onRowClick: goted!!  ${i + 1} day")
                }
                i++
            }
            i = 0
            while (i < 30) {
                val workoutVo = WorkoutUtils.getWorkoutVo(
                    WorkoutDatabase.getInstance(),
                    100001L,
                    i
                )!!
                val actions = workoutVo.actionIdList
                if (actions.contains(18) && actions.contains(394)) {
                    Log.e("DebugLab", "onRowClick: goted!!  ${i + 1} day")
                }
                i++
            }

            val builder = AlertDialogBuilder(this)
            builder.setMessage("SUCCESS")
            builder.setPositiveButton(
                getString(2131951654),
                SuccessDialogListener()
            )
            builder.show()
        } else if (rowId == R.id.container_action_random_exercise_data) {

            // The progress dialog is shown before the task is queued; ClearDataTask is built with
            // this activity and 1, and BackgroundTaskRunner also receives this activity.
            showProgress()

            BackgroundTaskRunner.execute(
                ClearDataTask(
                    this@DebugActivity, 1
                ), this
            )
        }
        else if (rowId == R.id.container_action_step_data) {
            // Marks step data as filled and stamps the key "is_new_user" + "__udt", which is
            // is_new_user__udt, with the current time before the generator thread starts.
            DebugSettings.stepDataFilled = true
            showProgress()
            val time = TimeUtils.now().time
            PrefsHolder.getPreferences().edit().putLong("is_new_user" + "__udt", time).apply()
            FloatArrayHolder.values
            // The generator thread is given only a weak reference to the application context, so
            // it holds no reference to this activity.
            DataFillThread(WeakReference(applicationContext)).start()

            // DelayedRunnable(this, 7) runs 2000 ms later on the container view's queue; that
            // delay is fixed and is not tied to the generator thread finishing.
            mContainerView.postDelayed(
                DelayedRunnable(this, 7),
                2000
            )
        }
        else if (rowId == R.id.container_action_water_data) {
            // Same pattern as the exercise branch, with ClearPurchasesListener built with this
            // activity and 0 and queued on BackgroundTaskRunner.
            showProgress()
            BackgroundTaskRunner.execute(
                ClearPurchasesListener(
                    this@DebugActivity, 0
                ), this
            )
        }
        else if (rowId == R.id.container_all_action) {
            WorkoutUtils.startActivity(
                this@DebugActivity,
                DebugAllExerciseActivity::class.java
            )
        }
        else if (rowId == R.id.container_all_action_tab) {
            WorkoutUtils.startActivity(
                this@DebugActivity,
                DebugAllExerciseTabActivity::class.java
            )
        }
        else if (rowId == R.id.container_crash_log) {
            // Uri.parse on a plain file path gives a Uri with no scheme; the view intent pairs it
            // with the resource/folder type.
            val uri = Uri.parse(
                ExternalCacheHelper.getExternalCachePath(this@DebugActivity)
            )
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "resource/folder")
            // resolveActivityInfo returns null when no installed activity accepts the intent, so
            // startActivity is only reached when one does and cannot throw
            // ActivityNotFoundException here; otherwise a toast shows the path for manual
            // browsing.
            if (intent.resolveActivityInfo(packageManager, 0) != null) {
                startActivity(intent)
            } else {
                Toast.makeText(
                    this@DebugActivity,
                    "The directory cannot be opened directly，please manually go to the " + ExternalCacheHelper.getExternalCachePath(
                        this@DebugActivity
                    ) + " directory to view!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        else if (rowId == R.id.container_action_ad_setting) {
            WorkoutUtils.startActivity(
                this@DebugActivity,
                DebugAdActivity::class.java
            )
        }
        else if (rowId == R.id.container_action_clear_purchase) {
            // Queries owned purchases and consumes each one; connection and query failures are
            // ignored with no message to the user.
            BillingManager.getInstance().queryPurchases(this, object : PurchaseListener {
                override fun onConnectFailed(s: String) {
                }

                override fun onQueryFailed(s: String) {
                }

                override fun onPurchasesQueried(list: ArrayList<Purchase>) {
                    // 逐个消耗已查询到的购买
                    for (purchase in list) {
                        val billingManager = BillingManager.getInstance()
                        val activity = this@DebugActivity
                        val consumeListener = PurchaseConsumeListener(activity)
                        // Each consume request is queued while holding the BillingManager
                        // instance's monitor, so it does not interleave with other code
                        // synchronising on that same instance; the application context, not the
                        // activity, goes to runWhenConnected.
                        synchronized(billingManager) {
                            val applicationContext = activity.applicationContext
                            BillingManager.log(applicationContext, "consume")
                            billingManager.runWhenConnected(
                                applicationContext,
                                ConsumeCallback(billingManager, purchase, applicationContext, consumeListener)
                            )
                        }
                    }
                }
            })
        }
        else if (rowId == R.id.container_action_ab_test) {
            DialogAbTestDebug(this).show()
        }
        else if (rowId == R.id.container_action_drink_water_tip) {
            // DebugDialog and DebugDialogOptions are import aliases of ReminderManager and
            // DrinkSettings; the dialog is built with settings 0 and shown with true.
            DebugDialog(this, DebugDialogOptions(0)).show(true)
        }
        else if (rowId == R.id.container_action_test_login_result) {
            // LoginResultDialog and DebugRowListener are import aliases of SyncStatusDialog and
            // DebugSyncStatusListener; the listener is built with this activity and 4.
            LoginResultDialog(this,DebugRowListener( this, 4)).show()
        }
        else if (rowId == R.id.container_action_upload_backup_result) {
            // Runs in lifecycleScope, so it is tied to this activity's lifecycle; the upload runs
            // on Dispatchers.IO and the toast afterwards runs back on the main thread. Only result
            // code 1 counts as success, and any other code, including the 2 returned when not
            // logged in, shows the whole result.
            lifecycleScope.launch {
                showProgress()
                val result = withContext(Dispatchers.IO) {
                    UploadBackupResultCoroutine(this@DebugActivity).run()
                }
                dismissProgress()
                if (result.code == 1) {
                    Toast.makeText(this@DebugActivity, "Upload successful！", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@DebugActivity, "Upload failed，result: " + result, Toast.LENGTH_SHORT).show()
                }
            }
        }
        else if (rowId == R.id.container_action_delete_backup_result) {
            // Same flow as the upload branch: the delete runs on Dispatchers.IO, and only code 1
            // shows the success toast.
            lifecycleScope.launch {
                showProgress()
                val result = withContext(Dispatchers.IO) {
                    DeleteBackupResultCoroutine().run()
                }
                dismissProgress()
                if (result.code == 1) {
                    Toast.makeText(
                        this@DebugActivity,
                        "Deletion successful！",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        this@DebugActivity,
                        "Failed to delete，result: " + result,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else if (rowId == R.id.container_show_del_email_occurred_toast) {
            // A null email becomes an empty string, which selects the plain icon snackbar instead
            // of the highlighted one.
            val code = DebugFileUtils.getAccountEmail() ?: ""
            val ss = getString(2131952097, code)

            if (code.isEmpty()) {
                SnackbarUtils.showIconSnackbar(
                    this,
                    container as ViewGroup,
                    ss,
                    2131231452,
                    null
                )
            } else {
                val color = Color.parseColor("#000000")
                val index: Int = ss.indexOf(code)
                val spannableString = SpannableString(ss)
                if (index != -1) {
                    spannableString.setSpan(
                        ForegroundColorSpan(color),
                        index,
                        index + code.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        index,
                        index + code.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // The cast requires root_container to be a ViewGroup, as in the other snackbar
                // calls here.
                SnackbarUtils.showSpannedSnackbar(this, container as ViewGroup, spannableString)
            }

        } else if (rowId == R.id.container_close_dialog_failed_toast) {
            SnackbarUtils.showTextSnackbar(
                this,
                container as ViewGroup,
                getString(2131952098)
            )
        }
    }

    /**
     * Fixed list of 32 action ids, kept in ascending order.
     */
    val trackedActionIds = listOf(
        1,
        6,
        13,
        66,
        90,
        125,
        164,
        179,
        180,
        230,
        231,
        232,
        233,
        234,
        235,
        236,
        237,
        245,
        246,
        249,
        250,
        252,
        253,
        256,
        257,
        312,
        322,
        363,
        378,
        428,
        588,
        589
    )

}
