/*
 * Builds a debug settings screen: one group of toggle rows and action rows is handed to a
 * ContainerView, and the view reports clicks and toggles back to this activity by row id. Toggle
 * handlers store the new state in DebugPrefs, TimeFlags or the "debug_sp" shared preferences and
 * redraw their row. Action handlers open debug screens, consume purchases, push or delete a
 * Firebase backup, generate fake step, water and workout data, reset plan progress, or show test
 * snackbars. initListeners must run before any handler because it assigns the lateinit views the
 * handlers use. The long-running actions share one progressDialog through showProgress and
 * dismissProgress.
 */
package ralrerio.dumbbellapp.homeworkout.debug

import auth.AuthUtils
import app.backup.FirebaseBackupSync
import app.base.BaseActivity
import app.billing.BillingManager
import listener.BillingListener as BillingCallbacks
import app.billing.ConsumeListener as BillingListener
import app.debugmenu.DebugSyncStatusListener as CallbackHandler
import app.debug.actions.RowClickForwarder as ClickCallback
import app.debug.actions.DebugCallbacks as ToggleCallback
import app.debugmenu.DebugPrefs as DebugFlags
import app.debugmenu.DebugPrefs
import app.debugmenu.SyncStatusDialog
import app.debug.actions.FakeWorkoutGenerator
import app.debug.actions.NoOpDialogListener
import app.debug.actions.RestartAppListener
import app.debug.actions.RowClickForwarder as RowClickListener
import app.debug.actions.DebugEventHandler as ToggleRowListener
import app.debug.actions.UiTask
import app.debug.actions.WaterRecordFiller
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.water.DrinkSettings
import app.video.FontLoader
import app.debug.actions.RowClickForwarder as RowActionCallback
import app.prefs.AppPreferences
import reminder.ReminderManager
import com.cytevex.widget.setting.view.NormalRowDescriptor as ActionRow
import com.cytevex.widget.setting.view.ContainerListener as ItemClickHandler
import app.dispatch.ViewPostRunnable
import toast.ToastHelper
import app.steps.StepDataGenerator
import app.support.ExternalCacheHelper
import app.params.decodeString
import textutil.TextAppender as NumberTextAppender
import textutil.TextAppender
import textutil.TextAppender as TextBuilderFinisher
import app.tables.TimeFlags
import timeutil.TimeUtils
import app.action.WorkoutCache
import com.zaldadex.workout.debuglab.DebugAdActivity
import com.zaldadex.workout.debuglab.DialogAbTestDebug
import com.zaldadex.workout.framework.data.WorkoutProgressSp
import com.cytevex.widget.setting.view.ToggleRowDescriptor
import com.cytevex.widget.setting.view.ContainerView
import com.cytevex.widget.setting.view.GroupDescriptor
import com.android.billingclient.api.Purchase
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity

/**
 * Implements the ContainerView click interface itself, so one when-block per callback routes every
 * row that has no listener of its own.
 */
class DebugActivity : BaseActivity(), ItemClickHandler {

    override fun getLayoutResId(): Int =
        2131558433

    override fun initViews() {
        // setupToolbar runs first so the toolbar exists before the title is set; the safe call
        // skips the title when there is no toolbar.
        setupToolbar()
        val title = decodeString("", "")
        toolbar?.setTitle(title)
    }

    /**
     * Holds at most one dialog at a time. It is null when nothing is showing, because showProgress
     * dismisses any previous dialog before creating a new one.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Assigned in initListeners. onItemClick and onToggle read it, so a callback that arrived
     * before that assignment would throw UninitializedPropertyAccessException.
     */
    lateinit var containerView: ContainerView
    /**
     * Parent for the test snackbars. The handlers cast it to ViewGroup, so the view behind this id
     * has to be a ViewGroup.
     */
    lateinit var snackbarContainer: View
    val idList: List<Int> = listOf()

    override fun initListeners() {

        containerView = findViewById<ContainerView>(2131363252)
        snackbarContainer = findViewById(2131362293)

        // The screen holds a single group. Every row below goes into groupItem, which is added
        // here once all its rows are in place.
        val mData = ArrayList<GroupDescriptor>()

        val groupItem = GroupDescriptor()
        groupItem.showTopDivider = true
        groupItem.singleLineTitle = true
        // ClickCallback, RowActionCallback and RowClickListener are all aliases of
        // RowClickForwarder. The group gets one instance with 1, and some rows get their own
        // instances with 2 or with no second argument.
        groupItem.itemClickHandler = ClickCallback(this, 1)

        // --- App Debug Mode ---
        val isDebugOpen = try {
            // Reads the same file and key that the 2131362370 branch of onToggle writes. Any
            // exception, or a missing value, makes the row start unchecked.
            val sp = getSharedPreferences("debug_sp", Context.MODE_PRIVATE)
            sp?.getBoolean("is_app_debug_open", false) ?: false
        } catch (e: Exception) {
            false
        }
        // The descriptor id is the value onToggle matches on, so a new toggle needs a matching
        // branch there to have any effect.
        groupItem.addRow(ToggleRowDescriptor(2131362370).apply {
            titleResId = 2131951956
            checked = isDebugOpen
        })

        // Each toggle's initial checked state comes from the stored flag, so reopening the screen
        // shows the value the last toggle saved.
        groupItem.addRow(ToggleRowDescriptor(2131362375).apply {
            text = decodeString("", "")
            checked = DebugPrefs.debugRemoveAd
        })

        groupItem.addRow(ActionRow(2131362343).apply {
            text = decodeString("", "")
        })

        // Rows 999, 1001, 1002 and 1003 carry their own listener and have no branch in onItemClick
        // or onToggle. Their behaviour lives entirely in the attached listener objects.
        groupItem.addRow(ActionRow(999).apply {
            text = decodeString("", "")
            listener = ToggleCallback(this@DebugActivity)
        })

        groupItem.addRow(ToggleRowDescriptor(2131362351).apply {
            text = decodeString("", "")
            checked = DebugPrefs.alwaysShowEditGuide
        })

        groupItem.addRow(ToggleRowDescriptor(2131362350).apply {
            text = decodeString("", "")
            checked = DebugPrefs.alwaysShowActionInfoArrow
        })

        groupItem.addRow(ToggleRowDescriptor(2131362354).apply {
            text = decodeString("", "")
            checked = TimeFlags.timeFlag
        })

        // Same forwarder class as the group handler, constructed with 2 instead of 1.
        groupItem.addRow(ActionRow(1001).apply {
            text = decodeString("", "")
            listener = RowActionCallback(this@DebugActivity, 2)
        })
        groupItem.addRow(ActionRow(1002).apply {
            text = decodeString("", "")
            listener = RowClickListener(this@DebugActivity)
        })

        // This toggle is driven by its own DebugEventHandler listener, not by onToggle, so nothing
        // below flips unlockAllPlan for it.
        groupItem.addRow(ToggleRowDescriptor(1003).apply {
            text = decodeString("", "")
            checked = DebugPrefs.unlockAllPlan
            listener = ToggleRowListener(this@DebugActivity)
        })

        // --- Backup ---
        groupItem.addRow(ActionRow(2131362368).apply {
            text = decodeString("", "")
        })
        groupItem.addRow(ActionRow(2131362388).apply {
            text = decodeString("", "")
        })
        groupItem.addRow(ActionRow(2131362359).apply {
            text = decodeString("", "")
        })

        groupItem.addRow(ToggleRowDescriptor(2131362353).apply {
            titleResId = 2131951947
            checked = DebugPrefs.alwaysShowNewDialog
        })

        groupItem.addRow(ToggleRowDescriptor(2131362352).apply {
            titleResId = 2131951948
            checked = DebugPrefs.alwaysShowNewUserGuide
        })

        // The event-dialog toggle is added only when this boolean resource is true. When it is
        // false, the view never shows row 2131362371, so its onToggle branch is not reached from
        // this screen.
        if (resources.getBoolean(2131034116)) {
            groupItem.addRow(ToggleRowDescriptor(2131362371).apply {
                titleResId = 2131951957
                checked = DebugPrefs.debugOpenEventDialog
            })
        }

        // Action rows have no checked state. Clicks on them arrive in onItemClick with these ids.
        groupItem.addRow(ActionRow(2131362348).apply {
            text = decodeString("", "")
        })
        groupItem.addRow(ActionRow(2131362355).apply {
            text = decodeString("", "")
        })
        groupItem.addRow(ActionRow(2131362357).apply {
            text = decodeString("", "")
        })
        // Memory-dialog toggle, stored in DebugPrefs.debugOpenMemoryDialog by onToggle.
        groupItem.addRow(ToggleRowDescriptor(2131362369).apply {
            titleResId = 2131951961
            checked = DebugPrefs.debugOpenMemoryDialog
        })

        // TTS Section
        groupItem.addRow(ToggleRowDescriptor(2131362373).apply {
            titleResId = 2131951963
            checked = DebugPrefs.debugOpenTTS2
        })
        groupItem.addRow(ToggleRowDescriptor(2131362372).apply {
            titleResId = 2131951962
            checked = DebugPrefs.debugOpenTTS1
        })

        // Row 2131362374 resets the first 30 days of progress for plans 100001, 100002 and 100003
        // and then shows a confirmation dialog.
        groupItem.addRow(ActionRow(2131362374).apply {
            text = decodeString("", "")
        })
        groupItem.addRow(ActionRow(2131362366).apply {
            text = decodeString("", "")
        })
        // Rows 2131362364, 2131362365 and 2131362366 generate fake step, water and workout data.
        // Each one shows the shared progress dialog first.
        groupItem.addRow(ActionRow(2131362364).apply {
            text = decodeString("", "")
        })
        groupItem.addRow(ActionRow(2131362365).apply {
            text = decodeString("", "")
        })
        groupItem.addRow(ActionRow(2131362379).apply {
            text = decodeString("", "")
        })
        groupItem.addRow(ActionRow(2131362380).apply {
            text = decodeString("", "")
        })
        groupItem.addRow(ActionRow(2131362356).apply {
            text = decodeString("", "")
        })
        groupItem.addRow(ActionRow(2131362358).apply {
            text = decodeString("", "")
        })
        // Although this is an action row, its id is matched in onToggle, where it posts a reminder
        // notification.
        groupItem.addRow(ActionRow(2131362382).apply {
            text = decodeString("", "")
        })

        // Ad error switches
        groupItem.addRow(ToggleRowDescriptor(2131362360).apply {
            titleResId = 2131951949
            // DebugFlags is an alias of DebugPrefs, so this flag lives in the same object as the
            // other ad-error switches.
            checked = DebugFlags.languageSpError
        })
        groupItem.addRow(ToggleRowDescriptor(2131362367).apply {
            titleResId = 2131951955
            checked = DebugPrefs.splashAdError
        })
        groupItem.addRow(ToggleRowDescriptor(2131362385).apply {
            titleResId = 2131951964
            checked = DebugPrefs.splashRefillAdError
        })
        groupItem.addRow(ToggleRowDescriptor(2131362387).apply {
            titleResId = 2131951966
            checked = DebugPrefs.resultAdError
        })
        groupItem.addRow(ToggleRowDescriptor(2131362376).apply {
            titleResId = 2131951958
            checked = DebugPrefs.drinkAdError
        })
        groupItem.addRow(ToggleRowDescriptor(2131362361).apply {
            titleResId = 2131951951
            checked = DebugPrefs.rewardFullAdError
        })
        groupItem.addRow(ToggleRowDescriptor(2131362377).apply {
            titleResId = 2131951959
            checked = DebugPrefs.tabChangeAdError
        })
        groupItem.addRow(ToggleRowDescriptor(2131362389).apply {
            titleResId = 2131951967
            checked = DebugPrefs.splashFaqAdError
        })
        groupItem.addRow(ToggleRowDescriptor(2131362386).apply {
            titleResId = 2131951965
            checked = DebugPrefs.extraAdError
        })

        // Snackbar Tests
        groupItem.addRow(ActionRow(2131362383).apply {
            text = decodeString("", "")
        })
        groupItem.addRow(ActionRow(2131362381).apply {
            text = decodeString("", "")
        })

        mData.add(groupItem)

        // Data and click listener are set before commit so the committed view has both the rows
        // and the handler that receives their events.
        containerView.mData = mData
        containerView.mOnClickListener = this

        // One font is loaded once and reused for the title, subtitle and right-text styles.
        val typeface = FontLoader.loadFont(2131296264, this)
        // All style setters run before commit, which is the call that applies the data and styles
        // together.
        containerView.apply {
            setTitleStyle(typeface)
            setSubTitleStyle(typeface)
            setRightTextStyle(typeface)
            setRightTextSize(16) // 设置右侧the text的默认字号
            setTitleColor(2131099714) // 设置标题默认的颜色
            setRightTextColor(2131100828) // 设置右侧the text的默认颜色
            setDividerMarginLeft(15) // 设置分割线的默认开始x坐标
            commit() // 提交数据
        }
    }

    /**
     * Routes action-row clicks by row id. Ids without a branch, including the rows with their own
     * listeners, do nothing here.
     */
    override fun onItemClick(id: Int) {
        when (id) {
            2131362343 -> {
                DialogAbTestDebug(this).show()
            }

            2131362348 -> {
                startActivity<DebugAdActivity>()
            }

            2131362356 -> {
                // The cache path is parsed as a URI and paired with a MIME type in an intent built
                // from decoded strings.
                val uri = Uri.parse(ExternalCacheHelper.getExternalCachePath(this))
                val intent = Intent(decodeString("", ""))
                intent.setDataAndType(uri, decodeString("", ""))

                // The intent is started only if an activity can handle it, which avoids
                // ActivityNotFoundException.
                if (intent.resolveActivityInfo(packageManager, 0) != null) {
                    startActivity(intent)
                } else {
                    // When no handler exists, the cache path is shown in a short toast instead, so
                    // the location can still be read.
                    val path = ExternalCacheHelper.getExternalCachePath(this)
                    val builder = StringBuilder()
                    TextAppender.append("", "", path, builder)
                    Toast.makeText(
                        this,
                        builder.append(decodeString("", "")).toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                    decodeString("", "")
                }
            }

            2131362357 -> {
                // Consume every purchase the billing client reports
                BillingManager.getInstance().queryPurchases(this, object : BillingCallbacks {
                    // When the billing client fails to initialize, nothing is shown.
                    override fun onInitFailed(error: String?) {}

                    override fun onSuccess(list: ArrayList<Purchase>?) {
                        // A null list becomes empty, so there are no iterations. Each purchase is
                        // consumed separately, so one failed consume does not stop the rest.
                        for (purchase in list.orEmpty()) {
                            BillingManager.getInstance().consume(this@DebugActivity, purchase, object : BillingListener {
                                override fun onSuccess() {
                                    // The success work is posted to the main looper so it runs on
                                    // the UI thread, whatever thread the billing callback arrives
                                    // on.
                                    Handler(Looper.getMainLooper()).post(ViewPostRunnable(this@DebugActivity, 3))
                                }

                                override fun onFailure() {
                                    // Failure and error each show their own toast, once per
                                    // purchase that fails.
                                    Toast.makeText(this@DebugActivity, decodeString("", ""), Toast.LENGTH_SHORT).show()
                                }

                                override fun onError(error: String) {
                                    Toast.makeText(this@DebugActivity, decodeString("", ""), Toast.LENGTH_SHORT).show()
                                }
                            })
                        }
                    }

                    // An error from the purchase query is also ignored, so an empty result and a
                    // failed query look the same on screen.
                    override fun onError(error: String?) {}
                })
            }

            2131362359 -> {
                // lifecycleScope ties the coroutine to this activity. It starts on the main
                // thread, so showProgress and the later toasts touch views safely.
                lifecycleScope.launch {
                    showProgress()

                    // The network delete runs on the IO dispatcher, and its result comes back to
                    // the main thread for the toast.
                    val result = withContext(Dispatchers.IO) {
                        val userId = decodeString("", "")
                        val builder = StringBuilder()
                        TextAppender.append("", "", userId, builder)
                        // The token comes from the builder after the user id has been appended to
                        // it, so the append must happen before finish.
                        val token = TextBuilderFinisher.finish(builder, "", "")
                        FirebaseBackupSync.deleteUserData(userId, token)
                    }

                    // The dialog is dismissed before the toast, whether the call succeeded or not.
                    dismissProgress()

                    // A code of 1 counts as success. Any other result is shown with its string
                    // form appended, so the failure details appear in the toast.
                    if (result.code == 1) {
                        Toast.makeText(this@DebugActivity, decodeString("", ""), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@DebugActivity, decodeString("", "") + result, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            2131362364 -> {
                // Setting this flag before the generator starts marks the existing step info for
                // clearing.
                DebugPrefs.shouldClearStepInfo = true
                showProgress()
                // The current time is stored as the start time before any step data is generated.
                val startTime = TimeUtils.currentDate().time
                AppPreferences.saveStartTime(startTime, decodeString("", ""))

                // The generator gets only a weak reference to the application context, so it does
                // not hold on to this activity.
                val contextRef = WeakReference(applicationContext)
                StepDataGenerator(contextRef).start()

                // Refresh after 2 seconds
                containerView.postDelayed(UiTask(this, 0), 2000L)
            }

            2131362365 -> {
                showProgress()
                // doAsync runs the filler off the main thread. The progress dialog was shown
                // first, while still on the UI thread.
                doAsync(task = WaterRecordFiller(this, 0))
            }

            2131362366 -> {
                showProgress()
                // Runs the fake workout generator in the background, with the same
                // show-progress-first order as the water filler.
                doAsync(task = FakeWorkoutGenerator(this))
            }

            2131362368 -> {
                // The sync status dialog is given a DebugSyncStatusListener built with this
                // activity and 1.
                SyncStatusDialog(this, CallbackHandler(this, 1)).show()
            }

            2131362374 -> {
                // Reset the first 30 days of each plan and log the days whose actions include both 18 and 394
                for (day in 0 until 30) {
                    // saveDayProgress(day, 1, 1, plan) is written for day indexes 0 to 29. The log
                    // label uses day + 1, so index 0 is logged as day 1 and index 29 as day 30.
                    WorkoutProgressSp.saveDayProgress(day, 1, 1, 100001L)
                    val actionIdList = WorkoutCache.getWorkout(day, 100001L).actionIdList
                    if (actionIdList.contains(18) && actionIdList.contains(394)) {
                        val tag = decodeString("", "")
                        val builder = StringBuilder()
                        NumberTextAppender.append(day + 1, "", "", builder)
                        Log.e(tag, builder.append(decodeString("", "")).toString())
                    }
                }
                for (day in 0 until 30) {
                    // Same 30-day progress write, this time for plan 100002.
                    WorkoutProgressSp.saveDayProgress(day, 1, 1, 100002L)
                    val actionIdList = WorkoutCache.getWorkout(day, 100001L).actionIdList
                    if (actionIdList.contains(18) && actionIdList.contains(394)) {
                        val tag = decodeString("", "")
                        val builder = StringBuilder()
                        NumberTextAppender.append(day + 1, "", "", builder)
                        Log.e(tag, builder.append(decodeString("", "")).toString())
                    }
                }
                for (day in 0 until 30) {
                    // Same 30-day progress write for plan 100003.
                    WorkoutProgressSp.saveDayProgress(day, 1, 1, 100003L)
                    val actionIdList = WorkoutCache.getWorkout(day, 100001L).actionIdList
                    if (actionIdList.contains(18) && actionIdList.contains(394)) {
                        val tag = decodeString("", "")
                        val builder = StringBuilder()
                        NumberTextAppender.append(day + 1, "", "", builder)
                        Log.e(tag, builder.append(decodeString("", "")).toString())
                    }
                }
                // Shown once, after all three loops have finished. The positive button's listener
                // does nothing beyond the dialog closing.
                AlertDialogBuilder(this)
                    .apply {
                        setMessage(decodeString("", ""))
                        setPositiveButton(getString(2131951655), NoOpDialogListener())
                    }
                    .show()
            }

            2131362379 -> {
                startActivity<DebugAllExerciseActivity>()
            }

            2131362380 -> {
                startActivity<DebugAllExerciseTabActivity>()
            }

            2131362381 -> {
                // Plain snackbar with a string resource, placed in snackbarContainer.
                ToastHelper.showSnackbar(this, snackbarContainer as ViewGroup, getString(2131952257))
            }

            2131362383 -> {
                // A null display name becomes empty. The empty case shows the icon snackbar with
                // no highlighting.
                val name = AuthUtils.getUserDisplayName() ?: ""
                val tips = getString(2131952256, name)

                if (name.isEmpty()) {
                    ToastHelper.showSnackbarWithIcon(
                        this,
                        snackbarContainer as ViewGroup,
                        tips,
                        2131231747,
                        null
                    )
                } else {
                    val color = Color.parseColor(decodeString("", ""))
                    // Locates the name so it can be coloured and bolded. For example, if tips is
                    // "Hi Ann!" and name is "Ann", then start is 3 and end is 6.
                    val start = tips.indexOf(name)
                    val end = start + name.length

                    // Highlight the name inside the message
                    val spannableString = SpannableString(tips)
                    // indexOf returns -1 when the formatted message does not contain the name. In
                    // that case no spans are set and the message is shown unstyled.
                    if (start != -1) {
                        // Exclusive-exclusive spans cover only characters start to end-1, so text
                        // inserted at either edge is not styled.
                        spannableString.setSpan(
                            ForegroundColorSpan(color),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    ToastHelper.showSnackbarSpannable(
                        this,
                        snackbarContainer as ViewGroup,
                        spannableString
                    )
                }
            }

            2131362388 -> {
                // Same coroutine flow as the delete branch, except that the push also receives
                // this activity.
                lifecycleScope.launch {
                    showProgress()

                    val result = withContext(Dispatchers.IO) {
                        val userId = decodeString("", "")
                        val builder = StringBuilder()
                        TextAppender.append("", "", userId, builder)
                        val token = TextBuilderFinisher.finish(builder, "", "")
                        FirebaseBackupSync.pushBackupToFirebase(this@DebugActivity, userId, token)
                    }

                    dismissProgress()

                    // As with delete, code 1 counts as success and any other result is appended to
                    // the toast text.
                    if (result.code == 1) {
                        Toast.makeText(this@DebugActivity, decodeString("", ""), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@DebugActivity, decodeString("", "") + result, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Each branch stores !isChecked and sets the row to match, then calls updateRow so the view
     * redraws from the descriptor. For example, isChecked = true stores false and shows the row
     * unchecked. The cast assumes the row with this id is a ToggleRowDescriptor.
     */
    override fun onToggle(id: Int, isChecked: Boolean) {
        when (id) {
            2131362350 -> {
                val item = containerView.getItemData(2131362350) as ToggleRowDescriptor
                item.checked = !isChecked
                DebugPrefs.alwaysShowActionInfoArrow = !isChecked
                containerView.updateRow(2131362350, item)
            }

            2131362351 -> {
                val item = containerView.getItemData(2131362351) as ToggleRowDescriptor
                item.checked = !isChecked
                DebugPrefs.alwaysShowEditGuide = !isChecked
                containerView.updateRow(2131362351, item)
            }

            2131362352 -> {
                val item = containerView.getItemData(2131362352) as ToggleRowDescriptor
                item.checked = !isChecked
                DebugPrefs.alwaysShowNewUserGuide = !isChecked
                containerView.updateRow(2131362352, item)
            }

            2131362353 -> {
                val item = containerView.getItemData(2131362353) as ToggleRowDescriptor
                item.checked = !isChecked
                DebugPrefs.alwaysShowNewDialog = !isChecked
                containerView.updateRow(2131362353, item)
            }

            2131362354 -> {
                val item = containerView.getItemData(2131362354) as ToggleRowDescriptor
                item.checked = !isChecked
                TimeFlags.timeFlag = !isChecked
                containerView.updateRow(2131362354, item)
            }

            2131362360 -> {
                val item = containerView.getItemData(2131362360) as ToggleRowDescriptor
                item.checked = !isChecked
                DebugFlags.languageSpError = !isChecked
                containerView.updateRow(2131362360, item)
            }

            2131362361 -> {
                val item = containerView.getItemData(2131362361) as ToggleRowDescriptor
                item.checked = !isChecked
                DebugPrefs.rewardFullAdError = !isChecked
                containerView.updateRow(2131362361, item)
            }

            2131362367 -> {
                val item = containerView.getItemData(2131362367) as ToggleRowDescriptor
                item.checked = !isChecked
                DebugPrefs.splashAdError = !isChecked
                containerView.updateRow(2131362367, item)
            }

            2131362369 -> {
                val item = containerView.getItemData(2131362369) as ToggleRowDescriptor
                item.checked = !isChecked
                DebugPrefs.debugOpenMemoryDialog = !isChecked
                containerView.updateRow(2131362369, item)
            }

            // Persists this flag to "debug_sp", the same key initListeners reads. If
            // getSharedPreferences throws, sp stays null and the write is skipped, but the row is
            // still redrawn with the new state.
            2131362370 -> {
                val item = containerView.getItemData(2131362370) as ToggleRowDescriptor
                item.checked = !isChecked
                var sp: SharedPreferences? = null
                try {
                    sp = getSharedPreferences("debug_sp", Context.MODE_PRIVATE)
                } catch (e: Exception) {
                }
                if (sp != null) {
                    try {
                        // apply() queues the write asynchronously. Exceptions from the edit are
                        // printed, not rethrown.
                        sp.edit()?.putBoolean("is_app_debug_open", !isChecked)?.apply()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                containerView.updateRow(2131362370, item)
            }

            2131362371 -> {
                val item = containerView.getItemData(2131362371) as ToggleRowDescriptor
                item.checked = !isChecked
                DebugPrefs.debugOpenEventDialog = !isChecked
                containerView.updateRow(2131362371, item)

                // If enabled, show restart dialog
                if (item.checked) {
                    AlertDialogBuilder(this).apply {
                        setMessage(decodeString("", ""))
                        setPositiveButton(getString(2131951655), RestartAppListener(this@DebugActivity))
                    }.show()
                }
            }

            2131362372 -> {
                val item = containerView.getItemData(2131362372) as ToggleRowDescriptor
                item.checked = !isChecked
                DebugPrefs.debugOpenTTS1 = !isChecked
                containerView.updateRow(2131362372, item)
            }

            2131362373 -> {
                val item = containerView.getItemData(2131362373) as ToggleRowDescriptor
                item.checked = !isChecked
                DebugPrefs.debugOpenTTS2 = !isChecked
                containerView.updateRow(2131362373, item)
            }

            2131362375 -> {
                val item = containerView.getItemData(2131362375) as ToggleRowDescriptor
                item.checked = !isChecked
                DebugPrefs.debugRemoveAd = !isChecked
                containerView.updateRow(2131362375, item)
            }

            2131362376 -> {
                val item = containerView.getItemData(2131362376) as ToggleRowDescriptor
                item.checked = !isChecked
                DebugPrefs.drinkAdError = !isChecked
                containerView.updateRow(2131362376, item)
            }

            2131362377 -> {
                val item = containerView.getItemData(2131362377) as ToggleRowDescriptor
                item.checked = !isChecked
                DebugPrefs.tabChangeAdError = !isChecked
                containerView.updateRow(2131362377, item)
            }

            2131362382 -> {
                // Unlike the other branches, this one changes no flag or row. It builds a
                // ReminderManager with DrinkSettings(0) and posts a notification.
                ReminderManager(this, DrinkSettings(0)).showNotification(true)
            }

            2131362385 -> {
                val item = containerView.getItemData(2131362385) as ToggleRowDescriptor
                item.checked = !isChecked
                DebugPrefs.splashRefillAdError = !isChecked
                containerView.updateRow(2131362385, item)
            }

            2131362386 -> {
                val item = containerView.getItemData(2131362386) as ToggleRowDescriptor
                item.checked = !isChecked
                DebugPrefs.extraAdError = !isChecked
                containerView.updateRow(2131362386, item)
            }

            2131362387 -> {
                val item = containerView.getItemData(2131362387) as ToggleRowDescriptor
                item.checked = !isChecked
                DebugPrefs.resultAdError = !isChecked
                containerView.updateRow(2131362387, item)
            }

            2131362389 -> {
                val item = containerView.getItemData(2131362389) as ToggleRowDescriptor
                item.checked = !isChecked
                DebugPrefs.splashFaqAdError = !isChecked
                containerView.updateRow(2131362389, item)
            }
        }
    }

    fun showProgress() {
        // Dismissing first means a second call never leaves an earlier dialog showing with no
        // reference to it.
        dismissProgress()
        // The dialog has no title, shows a string resource, and cannot be cancelled. Only
        // dismissProgress closes it.
        progressDialog = ProgressDialog.show(this, null, getString(2131952318))
        progressDialog?.setCancelable(false)
    }

    fun dismissProgress() {
        try {
            // The reference is cleared only when the dialog was showing. Any exception from
            // dismiss is printed instead of crashing the handler.
            if (progressDialog?.isShowing == true) {
                progressDialog?.dismiss()
                progressDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
