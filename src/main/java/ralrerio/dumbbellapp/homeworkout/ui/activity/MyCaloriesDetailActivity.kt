/*
 * Extends CaloriesDetailActivity by adding two signature checks after the base listener setup and
 * styling the toolbar title. It feeds the base class a start time and default calorie values, both
 * taken from stored step data. The action button opens MainActivity with a single extra whose
 * value is 1.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import app.params.decodeString
import app.support.StepDataReceiver.StepStats
import app.input.keys.StepInfoDb
import android.app.dly.detail.calories.CaloriesDetailActivity
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity
import java.util.Arrays
import org.jetbrains.anko.internals.AnkoInternals
import datetime.DateUtils
import guard.SecondIntegrityChecker as VerifyGuard
import guard.SecondIntegrityChecker as CertificateGuard
import helper.ActivityStyle

class MyCaloriesDetailActivity : CaloriesDetailActivity() {

    override fun onInitListeners() {
        super.onInitListeners()
        // Compare part of the signature with the expected value
        try {
            // Uses the same slice check as MusicActivity.initListeners, here on signature indices
            // 811 to 841 and then 47 to 77. Any mismatch or exception calls fail().
            val signature = VerifyGuard.getSignature(this).substring(811, 842)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = VerifyGuard.random.nextInt(0, bytes.size / 2)
                for (i in 0..end) {
                    if (bytes[i] != expected[i]) {
                        VerifyGuard.fail()
                    }
                }
            } else if (!Arrays.equals(expected, bytes)) {
                VerifyGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            VerifyGuard.fail()
        }
        try {
            val signature = CertificateGuard.getSignature(this).substring(47, 78)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = CertificateGuard.random.nextInt(0, bytes.size / 2)
                for (i in 0..end) {
                    if (bytes[i] != expected[i]) {
                        CertificateGuard.fail()
                    }
                }
            } else if (!Arrays.equals(expected, bytes)) {
                CertificateGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CertificateGuard.fail()
        }
    }

    override fun onPreInit() {
        super.onPreInit()
        // The safe call means the title style is set only when getToolbar returns a toolbar.
        getToolbar()?.setTitleTextAppearance(this, R.style.AppTheme_AppBar_White)
        ActivityStyle.apply(this)
    }

    override fun getStartTime(): Long {
        // The start time comes from the first stored step record. With no record, or a date of 0,
        // the result is 0; otherwise it is the millisecond time of the Calendar that
        // DateUtils.toCalendar builds from that date.
        val stepInfo = StepInfoDb.queryFirstStepInfo(this)
        val startDate = stepInfo?.mDate ?: 0L
        if (startDate==0L){
            return 0L
        }else{
            return DateUtils.toCalendar(startDate).timeInMillis
        }
    }

    override fun buildDefaultCalories(startTime: Long, now: Long): List<Float> {
        // The stats are looked up for the midpoint of the two times. For example, a start of 1,000
        // and a now of 3,000 give 2,000.
        return StepStats.getWeeklyCalories( this,(startTime+now)/2)
    }

    override fun onActionClick() {
        AnkoInternals.internalStartActivity(
            this,
            MainActivity::class.java,
            arrayOf(
                Pair(decodeString("", ""), 1)
            )
        )
    }
}
