/*
 * Shows a sheet for picking the first reminder time, with a time picker, a confirm button, a card
 * and a dimmed background. initListeners runs two signature checks, reads whether the screen was
 * opened from settings, posts a DelayedTask, seeds the picker and attaches click handlers. Back
 * presses and exitWithAnimation share one exit path: the background fades while the content slides
 * off the bottom, with ReminderFinishAction listening to that slide. finish suppresses the window
 * transition so only that animation is seen.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import app.base.BaseActivity
import app.settings.ClickAction
import app.settings.ClickDispatcher
import app.params.decodeString
import viewbinding.ActivityViewBindingDelegate
import app.dialog.ClickDispatcher2
import ralrerio.dumbbellapp.homeworkout.R
import guard.SecondIntegrityChecker as IntegrityCheck
import java.util.Arrays
import java.util.Calendar
import layouts.ActionCandidate
import app.ui.listeners.DelayedTask
import app.ui.listeners.ReminderFinishAction
import app.premium.PremiumState
import app.reminder2.ReminderUtils
import guard.SecondIntegrityChecker as SignatureCheck
import app.util2.logActivityError
import v7.KeyboardHider

class SetFirstReminderActivity : BaseActivity() {

    /**
     * EXTRA_FROM_SETTING is the intent extra key read in initListeners; its text comes from
     * decodeString at class load.
     */
    companion object {
        @JvmField
        val EXTRA_FROM_SETTING = decodeString("", "")
    }

    /**
     * The views come from SetFirstReminderBinder through the delegate, so every view used here
     * must have passed that binder's lookups.
     */
    val binding: ActionCandidate by ActivityViewBindingDelegate(
        SetFirstReminderBinder(1)
    )

    /**
     * Stays false until initListeners reads the extra; it picks how the picker is seeded and
     * whether the opening is logged.
     */
    var fromSetting: Boolean = false

    override fun getLayoutResId(): Int {
        return R.layout.activity_set_first_reminder
    }

    override fun initListeners() {
        // Compares either a prefix of random length or the whole value with the expected bytes
        try {
            // The substring takes 31 characters (374 until 405); a shorter signature throws, and
            // the catch turns that into fail().
            val checked = IntegrityCheck.getSignature(this).substring(374, 405)
            val actual = checked.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // An even millisecond selects the partial prefix compare, an odd one the full-array
            // compare.
            if (System.currentTimeMillis() % 2 == 0L) {
                // limit falls in [0, size/2) and the loop compares indices 0..limit inclusive, so
                // with 31 bytes at most 15 bytes are checked.
                val limit = IntegrityCheck.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // 134217728 equals 0x8000000, so the xor is zero only when the loop passed limit
                // without a mismatch; a mismatch leaves 16 and calls fail().
                if ((result xor 0x8000000) != 0) {
                    IntegrityCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        // Same check as above over characters 892 until 923 of the second checker's signature.
        try {
            val checked = SignatureCheck.getSignature(this).substring(892, 923)
            val actual = checked.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = SignatureCheck.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }

        // A missing extra defaults to false, which means the stored reminder time is shown.
        fromSetting = intent.getBooleanExtra(EXTRA_FROM_SETTING, false)

        // The task runs on a later pass of the main looper, not inside this call.
        Handler(Looper.getMainLooper()).post(DelayedTask(this, 0))

        val reminderItem = ReminderUtils.getFirstReminder(this)
        if (!fromSetting) {
            binding.firstReminderPicker.setTime(
                reminderItem.hour,
                reminderItem.minute
            )
        } else {
            // Opened from settings, the picker starts at the current hour rounded down to the half
            // hour: 14:47 gives 14:30, 14:12 gives 14:00.
            val nowCalendar = Calendar.getInstance()
            val nowHour = nowCalendar.get(Calendar.HOUR_OF_DAY)
            val nowMinute = nowCalendar.get(Calendar.MINUTE)
            var minute = 0
            if (nowMinute >= 30) {
                minute = 30
            }
            binding.firstReminderPicker.setTime(nowHour, minute)
        }

        // reminderBtn and viewBackground both pass 3, but to different listener classes.
        binding.reminderBtn.setOnClickListener(ClickAction(
            this,
            3
        ))

        binding.cardView.setOnClickListener(ClickDispatcher2(this, 2))

        binding.viewBackground.setOnClickListener(ClickDispatcher(
            this,
            3
        ))

        // The log call is made only for the settings entry path.
        if (fromSetting) {
            logActivityError(
                this,
                decodeString("", ""), ""
            )
        }

        PremiumState.instance.record(decodeString("", ""))
    }

    override fun initViews() {
        KeyboardHider.setup(this, false)
    }

    /**
     * Both animations run for 300 ms so the fade and the slide end together; translating by the
     * full screen height moves the content below the visible area.
     */
    fun exitWithAnimation() {
        // Start the background fade effect
        binding.viewBackground.animate()
            .alpha(0f)
            .setDuration(300)
            .start()

        // Start the slide down of the layout
        binding.contentLayout.animate()
            .translationY(resources.displayMetrics.heightPixels.toFloat())
            .setListener(ReminderFinishAction(this))
            .setDuration(300)
            .start()
    }

    override fun finish() {
        super.finish()
        // Zero enter and exit animations replace the default window transition after finishing.
        overridePendingTransition(0, 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Once exitWithAnimation has started, the alpha is below 1, so later Back presses go
            // to the default handling instead of restarting the exit.
            if (binding.viewBackground.alpha == 1.0f) {
                exitWithAnimation()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }
}
