/*
 * Shows a panel of music items over a full-screen mask, as a list in portrait or a two-column grid
 * in landscape. initListeners runs two signature checks, then sets up the list and the close
 * controls, and onConfigurationChanged redoes that layout choice on rotation. Tapping an item
 * launches the app named by its title or opens a store page. Close clicks and the back key all go
 * through hidePanel, and the mask's alpha tells onKeyDown whether the panel is still showing.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import app.base.BaseActivity
import databinding.ActivityMusicBinding
import app.params.decodeString
import app.support.StoreNavigator
import app.ui.listeners2.ItemClickListener
import app.ui.listeners.MusicFinishAction
import app.ui.listeners.MusicItemsProvider
import app.ui.listeners.PageInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.adapter.MusicAdapter
import java.util.Arrays
import guard.SecondIntegrityChecker as SignatureGuard
import guard.SecondIntegrityChecker as TamperGuard
import app.util2.logActivityError
import app.util2.setFullscreen
import app.util2.setTranslucentStatusBar
import by.kirich1409.viewbindingdelegate.viewBinding

class MusicActivity : BaseActivity(), ItemClickListener {

    val binding: ActivityMusicBinding by viewBinding(ActivityMusicBinding::bind)
    private val items by lazy { MusicItemsProvider.getMusicItems() }
    /**
     * Built lazily on first use in initListeners, with this activity as its ItemClickListener, so
     * taps arrive in onItemClicked.
     */
    private val adapter by lazy {
        MusicAdapter(items, this)
    }

    override fun getLayoutResId(): Int = R.layout.activity_music
    override fun initListeners() {
        // Compare part of the signature with the expected value
        try {
            // Takes a 31-character slice of the signature (indices 459 to 489) as UTF-8 bytes. On
            // an even millisecond only a random prefix is compared, from index 0 to a random end
            // below half the byte count, so a 31-byte slice has 1 to 15 bytes checked; otherwise
            // the whole arrays must match. A mismatch, a signature shorter than 490 characters or
            // any other exception calls fail().
            val signature = SignatureGuard.getSignature(this).substring(459, 490)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureGuard.random.nextInt(0, bytes.size / 2)
                for (i in 0..end) {
                    if (bytes[i] != expected[i]) {
                        SignatureGuard.fail()
                    }
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        try {
            // Same check on a second slice, indices 1507 to 1537.
            val signature = TamperGuard.getSignature(this).substring(1507, 1538)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = TamperGuard.random.nextInt(0, bytes.size / 2)
                for (i in 0..end) {
                    if (bytes[i] != expected[i]) {
                        TamperGuard.fail()
                    }
                }
            } else if (!Arrays.equals(expected, bytes)) {
                TamperGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TamperGuard.fail()
        }
        setFullscreen()
        setTranslucentStatusBar()
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        } else {
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
        }

        binding.recyclerView.adapter = adapter
        // Posted to the main looper so fetchData runs after initListeners returns, with the
        // adapter already attached.
        Handler(Looper.getMainLooper()).post {
            adapter.fetchData()
        }

        binding.tvClose.setOnClickListener {
            hidePanel()
        }
        binding.ivClose.setOnClickListener {
            hidePanel()
        }
        // Having a listener makes the mask clickable, so touches on it are consumed by it.
        binding.maskView.setOnClickListener {
            // 空白区域点击
        }
    }

    fun hidePanel() {
        // The mask fades out and the content slides down by the full screen height, both over 300
        // ms. Only the slide carries MusicFinishAction as its listener.
        binding.maskView.animate().alpha(0f).setDuration(300L).start()
        binding.layoutContent.animate()
            .translationY(resources.displayMetrics.heightPixels.toFloat())
            .setListener(MusicFinishAction(this))
            .setDuration(300L)
            .start()
    }


    override fun onItemClicked(data: PageInfo) {
        // The title is used as a package name. When getLaunchIntentForPackage returns null, as for
        // a package that is not installed, a decoded prefix plus the name goes to StoreNavigator.
        // The log call runs in both cases, and any exception is only printed.
        val packageName = data.title
        try {
            var intent = packageManager.getLaunchIntentForPackage(packageName)
            if (null != intent) {
                startActivity(intent)
            } else {
                val url = decodeString("", "") + packageName
                StoreNavigator.open(this, url)
            }
            logActivityError(this, decodeString("", ""), data.level.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The activity is not recreated on this change, so the constraints are reloaded from the
        // layout resource for the new configuration and reapplied.
        val constraintSet = ConstraintSet()
        constraintSet.clone(this, R.layout.activity_music)
        constraintSet.applyTo(binding.rootLayout)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
            binding.tvClose.visibility = View.GONE
            binding.divider.visibility = View.GONE
            binding.lineView.visibility = View.GONE
            binding.ivClose.visibility = View.VISIBLE
        } else {
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.tvClose.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.lineView.visibility = View.VISIBLE
            binding.ivClose.visibility = View.GONE
        }
        // Resetting the alpha to 1 makes onKeyDown treat the panel as open again after rotation.
        binding.maskView.alpha = 1f
        binding.layoutContent.visibility = View.VISIBLE
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Once hidePanel starts the fade, the alpha drops below 1, so a second back press
                // falls through to the default handling.
                if (binding.maskView.alpha == 1f) {
                    hidePanel()
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }
}
