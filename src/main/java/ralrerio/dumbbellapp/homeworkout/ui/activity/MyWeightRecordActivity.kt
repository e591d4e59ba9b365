/*
 * Extends WeightRecordActivity by running two signature checks and binding the sync card. It shows
 * the kg or lb choice that matches the stored unit. When FitPermissionHelper reports availability,
 * the card becomes visible and a tap requests permission. Height fetch and sync requests from the
 * base class go to FitSyncHelper with that card. Activity results pass through the base class
 * first and then to FitPermissionHelper.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import googlefit.FitPermissionHelper
import helper.FitSyncHelper
import android.app.dly.detail.weight.WeightRecordActivity
import android.content.Intent
import android.view.View
import androidx.cardview.widget.CardView
import ralrerio.dumbbellapp.homeworkout.R
import java.util.Arrays
import guard.SecondIntegrityChecker as ChecksumGuard
import guard.SecondIntegrityChecker as AuthenticityGuard
import app.util.ContextChecks

class MyWeightRecordActivity : WeightRecordActivity() {

    lateinit var  cardView: CardView
    companion object{
        const val  DEFAULT_INDEX =0
    }
    override fun onInitListeners() {
        // Compare part of the signature with the expected value
        try {
            // Uses the same slice check as MusicActivity.initListeners, on signature indices 1460
            // to 1490 and then 132 to 162. Any mismatch or exception calls fail().
            val signature = ChecksumGuard.getSignature(this).substring(1460, 1491)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = ChecksumGuard.random.nextInt(0, bytes.size / 2)
                for (i in 0..end) {
                    if (bytes[i] != expected[i]) {
                        ChecksumGuard.fail()
                    }
                }
            } else if (!Arrays.equals(expected, bytes)) {
                ChecksumGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ChecksumGuard.fail()
        }
        try {
            val signature = AuthenticityGuard.getSignature(this).substring(132, 163)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = AuthenticityGuard.random.nextInt(0, bytes.size / 2)
                for (i in 0..end) {
                    if (bytes[i] != expected[i]) {
                        AuthenticityGuard.fail()
                    }
                }
            } else if (!Arrays.equals(expected, bytes)) {
                AuthenticityGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AuthenticityGuard.fail()
        }
        // The card is assigned before super.onInitListeners, so startHeightFetchTask and
        // startSyncTask, which read it, find it set even if the base call runs them. Reading a
        // lateinit property before assignment throws.
        cardView = findViewById(R.id.cv_google_fit)
        super.onInitListeners()
        // Only one unit button is made visible here, chosen by isKgUnit.
        if (ContextChecks.isKgUnit(this)) {
            findViewById<View>(R.id.rb_kg).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.rb_lb).visibility = View.VISIBLE
        }

        if (FitPermissionHelper.isAvailable(this)) {
            cardView.visibility = View.VISIBLE
            cardView.setOnClickListener { FitPermissionHelper.requestPermission(this) }
        }
    }

    override fun onPreInit() {
        super.onPreInit()
        getToolbar()?.setTitleTextAppearance(this, R.style.AppTheme_AppBar_White)
    }
    override fun startHeightFetchTask() {
        // The second argument to shouldSync is false here and true in startSyncTask. Both calls
        // pass an empty callback.
        if (FitSyncHelper.shouldSync(this, false)) {
            FitSyncHelper.sync(this, cardView) { }
        }
    }

    override fun startSyncTask() {
        if (FitSyncHelper.shouldSync(this, true)) {
            FitSyncHelper.sync(this, cardView) { }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FitPermissionHelper.onActivityResult(this, requestCode, resultCode)
    }

}
