/*
 * Runs a full-screen guide that sends the user to the Play Store to install an engine and then to
 * the system TTS settings. An integer step drives switchFragmentByState, which maps it through
 * StepUtil.toIndex to one of six lazily created fragments and swaps that fragment into the
 * container. Button actions and Controller callbacks set step and then call that method.
 * setupWindow configures the window, registers the controller's package-install receiver, shows
 * the first page and slides the sheet in; onDestroy unregisters that receiver and clears the
 * controller handler's messages. backState makes the back press start the exit animation only
 * once.
 */
package com.zj.lib.tts.ui.notts

import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.tts.notfound.TtsNotFoundBackgroundFadeListener as BackAlphaUpdateListener
import app.tts.notfound.ExitAnimatorListener as BackEndListener
import app.tts.notfound.LocalizedBaseActivity as BaseActivity
import app.tts.notfound.CloseClickListener
import app.tts.notfound.TtsNotFoundBackgroundFadeListener2 as EnterAlphaUpdateListener
import app.tts.notfound.TtsNotFoundStep1Fragment as InitialPage
import app.tts.notfound.TtsNotFoundStep2CompleteFragment as PageFive
import app.tts.notfound.TtsNotFoundStep2WaitingFragment as PageFour
import app.tts.notfound.TtsNotFoundStep1WaitingFragment as PageOne
import app.tts.notfound.TtsNotFoundBaseFragment as PageState
import app.tts.notfound.TtsNotFoundStep2Fragment as PageThree
import app.tts.notfound.TtsNotFoundStep1CompleteFragment as PageTwo
import app.tts.notfound.StepAdvanceClickListener as SwitchClickListener
import app.tts3.TtsController as Controller
import app.tts3.ListHeader as PageData
import ralrerio.dumbbellapp.homeworkout.R
import steps.StepUtil
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import app.tts2.TtsPreferences as Prefs
import app.tts2.TtsManager
import ttscore.TtsSettingsOpener

class TTSNotFoundActivity : BaseActivity(), Controller.Listener {

    /**
     * Lazy, so the controller is created on first use; setupWindow, onResume and onDestroy all
     * reach it, and onDestroy will create one if none exists yet.
     */
    val controller: Controller by lazy {
        Controller(this, this)
    }

    /**
     * Back-press state: 1 starts the exit animation and moves to 2, 3 finishes at once, and any
     * other value, including 2 during the animation, ignores the press.
     */
    var backState = 1
    /**
     * Each page is created once and reused, so switchFragmentByState can compare the target with
     * currentState by identity to skip re-showing the same page.
     */
    private val initialState: PageState by lazy {
        InitialPage()
    }

    private val pageOneState: PageState by lazy {
        PageOne()
    }

    private val pageTwoState: PageState by lazy {
        PageTwo()
    }

    private val pageThreeState: PageState by lazy {
        PageThree()
    }

    private val pageFourState: PageState by lazy {
        PageFour()
    }

    private val pageFiveState: PageState by lazy {
        PageFive()
    }

    // Current guide step; StepUtil.toIndex maps it to the page index used below
    var step = 1
    /**
     * Starts at the initial page; the InitialPage exception in switchFragmentByState's check still
     * lets the first call add it.
     */
    private var currentState: PageState = initialState

    override fun getLayoutId(): Int {
        return R.layout.activity_tts_not_found
    }

    /**
     * Step moves to 2 only if the Play Store intent starts; when no activity handles it the
     * exception is logged and the page stays.
     */
    fun openPlayStore() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data =
                Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setPackage("com.android.vending")
            startActivity(intent)
            step = 2
            switchFragmentByState()
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Step 5 is set right after launching settings, without waiting for any result from that
     * screen.
     */
    fun openTtsSettings() {
        TtsSettingsOpener.open(this)
        step = 5
        switchFragmentByState()
    }

    /**
     * Picks the page, returns early if it is already shown, replaces the fragment, then starts
     * controller work for page index 1 or 3. If a new step maps to the page already current, and
     * that page is not the initial one, nothing happens, including no startPage call.
     */
    fun switchFragmentByState() {

        // An index outside 0..5 throws here, outside the try below, so it reaches the caller.
        val targetState = when (StepUtil.toIndex(step)) {
            0 -> initialState
            1 -> pageOneState
            2 -> pageTwoState
            3 -> pageThreeState
            4 -> pageFourState
            5 -> pageFiveState
            else -> throw NoWhenBranchMatchedException()
        }

        // The initial page is re-shown even when it is already current, so the first call from
        // setupWindow, where currentState already equals initialState, still adds it to the
        // container.
        if (!(currentState is InitialPage) && currentState == targetState) {
            return
        }
        currentState = targetState
        try {
            // Step 1 replaces the fragment without animation; every other step uses the slide
            // enter and exit animations.
            if (step == 1) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.ly_fragment, currentState, null)
                transaction.commit()
            } else {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.setCustomAnimations(
                    R.anim.slide_right_in, R.anim.slide_left_out,
                    R.anim.slide_left_in, R.anim.slide_right_out
                )
                transaction.replace(R.id.ly_fragment, currentState, null)
                transaction.commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Page index 1 starts the controller at once; index 3 starts it after 500 ms, and a
        // failure inside that delayed call is only logged.
        when (StepUtil.toIndex(step)) {
            1 -> {
                controller.startPage()
            }

            3 -> {
                // The runnable goes to a new main-looper Handler, so it is not among the messages
                // onDestroy clears from controller.handler.
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        controller.startPage()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 500)
            }
        }

    }

    override fun finish() {
        super.finish()
        // Passing 0, 0 suppresses the default exit transition, since onBackPressed already slides
        // the sheet out.
        overridePendingTransition(0, 0)
    }

    /**
     * Only a positive detection advances, to step 6; false leaves the current page.
     */
    override fun onGuideDone(detected: Boolean) {
        if (detected) {
            step = 6
            switchFragmentByState()
        }
    }

    /**
     * A ready engine moves to step 3; false is ignored.
     */
    override fun onTtsReady(ready: Boolean) {
        if (ready) {
            step = 3
            switchFragmentByState()
        }
    }

    override fun onBackPressed() {
        if (backState == 3) {
            finish()
        } else if (backState == 1) {
            backState = 2
            // Animates an integer from 0x7F down to 0 over 300 ms through BackAlphaUpdateListener
            // while the container slides down by the full screen height; BackEndListener receives
            // the end of the slide.
            val animator = ValueAnimator.ofInt(0x7F, 0)
            animator.setDuration(300)
            animator.addUpdateListener(BackAlphaUpdateListener(this))
            animator.start()
            findViewById<ConstraintLayout>(R.id.ly_container)!!.animate()
                .translationY(resources.displayMetrics.heightPixels.toFloat()).setDuration(300)
                .setListener(BackEndListener(this)).start()
        }
    }

    /**
     * Controller data changes are not used by this screen.
     */
    override fun onDataChanged(data: PageData) {
    }

    /**
     * Unregistering throws if registration in setupWindow failed, so it is caught; pending handler
     * messages and TtsManager.listener are cleared before super.onDestroy.
     */
    override fun onDestroy() {
        try {
            controller.context.unregisterReceiver(controller.receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        controller.handler.removeCallbacksAndMessages(null)
        TtsManager.listener = null
        super.onDestroy()
    }

    override fun onResume() {
        controller.resume()
        super.onResume()
    }

    override fun setupWindow() {
        val attributes = window.attributes
        attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.attributes = attributes
        try {
            // On API 28+ content may extend into short-edge cutouts, and translucent status is
            // added.
            if (Build.VERSION.SDK_INT >= 28) {
                val cutoutAttributes = window.attributes
                cutoutAttributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.attributes = cutoutAttributes
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        window?.apply {
            var emui = ""
            try {
                // Reads the ro.build.version.emui property through reflection on
                // SystemProperties.get; any failure is logged and emui keeps its initial value.
                val cls: Class<*> = Class.forName("android.os.SystemProperties")
                val method: Method = cls.getDeclaredMethod("get", String::class.java)
                emui = method.invoke(cls, "ro.build.version.emui") as String
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Translucent status stays only when that property equals "EmotionUI_3.1"; otherwise
            // it is cleared so the transparent status bar color below takes effect.
            if ("EmotionUI_3.1" != emui) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // ORs in the light-status-bar flag, keeping the layout flags set on the line above.
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.TRANSPARENT
        }

        try {
            // Delivers every package-added broadcast with a package data scheme to
            // controller.receiver; a registration failure is only logged.
            val intentFilter =
                IntentFilter("android.intent.action.PACKAGE_ADDED")
            intentFilter.addDataScheme("package")
            controller.context.registerReceiver(controller.receiver, intentFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The first page is shown before the sheet starts one screen height down and slides to 0
        // over 300 ms, alongside a 0 to 0x7F animation through EnterAlphaUpdateListener.
        switchFragmentByState()
        val animator = ValueAnimator.ofInt(0, 0x7F)
        animator.setDuration(300)
        animator.addUpdateListener(EnterAlphaUpdateListener(this))
        animator.start()
        findViewById<ConstraintLayout>(R.id.ly_container)!!.setY(resources.displayMetrics.heightPixels.toFloat())
        findViewById<ConstraintLayout>(R.id.ly_container)!!.setVisibility(View.VISIBLE)
        findViewById<ConstraintLayout>(R.id.ly_container)!!.animate().translationY(0f)
            .setDuration(300).start()

        findViewById<Button>(R.id.btn_switch)!!.setOnClickListener(SwitchClickListener(this))

        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener(CloseClickListener(this))

        // First show: count 0 is written as 1. Any later show reads 1 or more, leaves the count
        // and sets ignore_no_tts_guide to true.
        if ((Prefs.getPrefs()?.getInt(
                "nt_tts_guide_show_count",
                0
            ) ?: 0) >= 1
        ) {
            Prefs.putBoolean(Prefs.getPrefs(), "ignore_no_tts_guide", true)
        } else {
            val showCount = (Prefs.getPrefs()?.getInt("nt_tts_guide_show_count", 0) ?: 0) + 1
            val preferences = Prefs.getPrefs()
            // The write is made while locked on Prefs and committed synchronously.
            synchronized(Prefs) {
                preferences?.edit()?.putInt(
                    "nt_tts_guide_show_count",
                    showCount
                )?.commit()
            }
        }

        // The switch button is hidden after its listener is attached, so that listener acts only
        // if the button is made visible again.
        findViewById<Button>(R.id.btn_switch)!!.setVisibility(View.GONE)
        TtsManager.logEvent("TTSNotFoundActivity", "show")
    }

    companion object {
        const val defaultCode = 0
    }
}
