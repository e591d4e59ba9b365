/*
 * Hosts the main tabbed screen and runs app startup around it. onInitListeners runs three
 * integrity checks, attaches or reuses the MainTabsFragment and checks the speech engine and its
 * voice data. It then reschedules reminders, starts a chain of startup prompt handlers and starts
 * the in-app upgrade flow, whose callback runs the notification-permission part of that chain
 * again. onActivityResult takes voice-data check results with request codes 1002 and 1003 and uses
 * the shared EngineState to try installed engines one by one until a voice list is saved as
 * voice_config. onNewIntent and onResume handle later intents and returns to the screen, with
 * delayElapsed carrying a flag from checkPermissionsAndSync to the next onResume.
 */
package ralrerio.dumbbellapp.homeworkout.ui

import account.UpgradeAccountListener
import action.ActionHelper
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.base2.BackNavigationActivity
import callback.SyncCallbackWrapper
import app.chain.ConsentFormHandler
import app.chain.FeedbackChainHandler
import app.chain.FrequencyPromptHandler
import app.chain.InterstitialGate
import app.chain.NotificationPermissionHandler
import chain.ResumeChainHandler
import chain.StartupChainHandler
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zj.lib.tts.ui.notts.TTSNotFoundActivity
import app.util2.AppConstants
import app.util2.AppInitializer
import app.util2.EventLogger
import app.util2.RateAppHelper
import app.util2.WorkoutSettings
import config.ThirdIntegrityChecker
import appcontext.AppContextHolder
import app.dialogs.FirstWorkoutDialog
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.router.AppRouter
import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkDetailActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity
import app.fit.GoogleFitHelper
import app.obteno.ObteNoHelper
import guard.SecondIntegrityChecker
import app.exercise.ui.MainTabsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import auth.LoginManager
import me.yokeyword.fragmentation.SupportHelper
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator
import obfuscation.Obfuscator
import org.jetbrains.anko.startActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.support.ExactAlarmHelper
import app.support.NotificationPermissionHelper
import app.support.PermissionHelper
import app.support.WindowInsetsHelper
import app.premium.PremiumState
import app.reminder2.ReminderUtils
import v7.ViewUtils
import auth.LoginCallback
import app.tts2.EngineState
import tts.NotHearCancelListener
import tts.NotHearConfirmListener
import app.tts2.SpeechManager
import tts.TtsCallbacks
import app.tts2.TtsManager
import tts.TtsNotHearDialog
import app.tts2.TtsPreferences
import app.workout.ui.AppUpgradeHelper
import upgrade.UpdateCallback
import guard.SecondIntegrityChecker as IntegrityChecker
import java.lang.ref.WeakReference
import java.util.Locale

class MainActivity : BackNavigationActivity() {
    companion object {
        /**
         * Intent extra key for the starting tab. onInitListeners copies it into the new fragment's
         * arguments, and onNewIntent maps it to a bottom-bar tab; both default to 1 when it is
         * absent.
         */
        @JvmField
        val pageExtraKey = Obfuscator.decode("", "")

        /**
         * Set true in onInitListeners and false in onDestroy. It sits in the companion object, so
         * all instances share it, and a second instance being destroyed clears it for the first.
         */
        @JvmField
        var isActive = false
    }

    /**
     * Read once, on first access, from the intent that created the activity (default 0), so
     * setIntent in onNewIntent never changes it. Mode 0 runs the speech-engine checks and mode 2
     * also opens DrinkDetailActivity.
     */
    private val startMode: Int by lazy {
        intent.getIntExtra(Obfuscator.decode("", ""), 0)
    }

    /**
     * Assigned in onInitListeners. onNewIntent reads it directly, so a read before that assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mainFragment: MainTabsFragment

    /**
     * Set true one second after checkPermissionsAndSync finds notification permission needed and
     * exact alarms not allowed. The next onResume resets it and runs checkPermissionsAndSync
     * again.
     */
    @JvmField
    var delayElapsed = false

    override val layoutId: Int
        get() = R.layout.activity_main

    /**
     * When the launch intent carries the reminder flag, sets AppConstants.tag and clears all
     * reminder notifications before the normal init steps.
     */
    override fun onInitView() {
        if (intent.getBooleanExtra(Obfuscator.decode("", ""), false)) {
            AppConstants.tag = Obfuscator.decode("", "")
            ReminderUtils.cancelAllNotifications(this)
        }
        GoogleFitHelper.startSync(this)
        AppInitializer.initAppWorkout(AppContextHolder.get())
        // GlobalScope is not tied to this activity's lifecycle, so preload keeps running, and
        // keeps its reference to this activity, even after the activity is destroyed.
        GlobalScope.launch(Dispatchers.IO) {
            AppInitializer.preload(this@MainActivity)
        }
    }

    /**
     * Main setup step: checks, root fragment, speech engine, reminders, startup prompt chain and
     * upgrade flow, in that order.
     */
    override fun onInitListeners() {
        isActive = true
        // One-shot report: the flag is cleared right after logging, so the event is sent once each
        // time the flag is set.
        if (AppSp.isShowInsertAd) {
            EventLogger.showJoinedMessage(Obfuscator.decode("", ""))
            PremiumState.trackEvent(Obfuscator.decode("", ""), if ((AppSp.isShowInsert)) Obfuscator.decode("", "") else Obfuscator.decode("", ""))
            AppSp.isShowInsertAd = false
        }

        RateAppHelper.incrementPromptCount(0)

        // Signature checks: on even milliseconds only a random-length prefix is compared
        try {
            // substring throws if the signature is shorter than 150 characters, and the catch
            // below counts that as a failure. The slice is 31 characters long.
            val signaturePart = IntegrityChecker.getSignature(this).substring(119, 150)
            val actual = signaturePart.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // For example, with a 31-byte slice, end is drawn from 0..14, and the loop compares
            // bytes 0 through end inclusive. Getting past end sets 0x8000000, which XORs to 0 and
            // passes; a mismatch sets 16, which XORs to non-zero and calls fail.
            if (System.currentTimeMillis() % 2L == 0L) {
                val end = IntegrityChecker.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > end) {
                        result = 0x8000000
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityChecker.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }
        try {
            // Same check as above, using the second checker and a different 31-character slice of
            // its signature.
            val signaturePart = SecondIntegrityChecker.getSignature(this).substring(1061, 1092)
            val actual = signaturePart.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                val end = SecondIntegrityChecker.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > end) {
                        result = 0x8000000
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SecondIntegrityChecker.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                SecondIntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SecondIntegrityChecker.fail()
        }

        // The holder's value is set before the check. Unlike the two checks above, an exception
        // from this one is only printed and does not call fail.
        val holder = ThirdIntegrityChecker.ThirdIntegrityHolder()
        holder.value = Obfuscator.decode("", "")
        try {
            ThirdIntegrityChecker.check(this, holder)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val pageIndex = intent.getIntExtra(pageExtraKey, 1)
        // After the activity is recreated, the existing fragment is reused so it is not added
        // twice; only a new fragment receives the page index in its arguments.
        val fragment = SupportHelper.findFragment(supportFragmentManager, MainTabsFragment::class.java)
        if (fragment == null) {
            val bundle = Bundle()
            bundle.putInt(Obfuscator.decode("", ""), pageIndex)
            val newFragment = MainTabsFragment()
            newFragment.arguments = bundle
            mainFragment = newFragment
            loadRootFragment(2131362630, mainFragment)
        } else {
            mainFragment = fragment
        }
        // In mode 0 with no engine installed, the listener is registered and the guide screen
        // opens without a transition. The guide is skipped only when the ignore flag reads true; a
        // null prefs object still shows it.
        if (startMode == 0) {
            val callbacks = TtsManager
            val noTtsListener = TtsListener(this)
            val ttsInstalled = SpeechManager.hasTtsEngine(this)
            if (!ttsInstalled) {
                callbacks.listener = noTtsListener
                if (TtsPreferences.getPrefs()?.getBoolean("ignore_no_tts_guide", false) != true) {
                    startActivity(Intent(this, TTSNotFoundActivity::class.java))
                    overridePendingTransition(0, 0)
                }
            } else {
                val speechManager = SpeechManager.getInstance(this)
                // When the voice-data flag is set, the Google engine gets the dialog only when
                // there is no Wi-Fi connection or EngineState is not ready. The other name
                // compared below always gets it, and any other engine gets no dialog.
                if (TtsPreferences.getPrefs()?.getBoolean("tts_data_not_install", false) == true) {
                    val defaultEngine = TtsPreferences.getEngineName()
                    if (TextUtils.equals(defaultEngine, "com.google.android.tts")) {
                        // isNetworkAvailable returns true only for a connected Wi-Fi network, so
                        // mobile data counts as unavailable here.
                        val res = isNetworkAvailable()
                        if (!res || !EngineState.getInstance().isReady(this)) {
                            speechManager.showNoVoiceDataDialog(defaultEngine)
                        }
                    } else if (TextUtils.equals(defaultEngine, "")) {
                        speechManager.showNoVoiceDataDialog(defaultEngine)
                    }
                }
                // A missing or empty voice_config starts a voice-data check, whose result arrives
                // in onActivityResult. Once onActivityResult saves voice_config, on success or
                // failure, later starts skip this check.
                if (TtsPreferences.getPrefs()?.getString("voice_config", "")
                        .isNullOrEmpty()
                ) {
                    SpeechManager.getInstance(this).checkTtsData(this, TtsPreferences.getEngineName(), true, true)
                }
            }
        }
        ReminderUtils.rescheduleAll(this)
        if (startMode == 2) {
            val intent = Intent(this, DrinkDetailActivity::class.java)
            intent.setAction(ActionHelper.buildAction(this, Obfuscator.decode("", "")))
            startActivity(intent)
        }
        val intent: Intent? = getIntent()
        // Notification 5000 is also cancelled in onNewIntent, so it is cleared whether the screen
        // is created or reused.
        val notificationManager = getSystemService(Obfuscator.decode("", "")) as NotificationManager
        notificationManager.cancel(5000)
        if (intent?.getBooleanExtra(Obfuscator.decode("", ""), false) == true) {
            AppUpgradeHelper.completeUpdate()
        }
        FirstWorkoutDialog.isMainCreated = true

        // Startup prompts, each handler passes on to the next one
        val feedbackHandler = FeedbackChainHandler(
            this,
            getIntent()?.getStringExtra(Obfuscator.decode("", ""))
        )
        // The handlers are built last-first so each next link can be set. They run in this order:
        // StartupChain, ConsentForm, NotificationPermission, FrequencyPrompt, InterstitialGate,
        // Feedback.
        val interstitialGate = InterstitialGate(this) {
        }
        interstitialGate.next = feedbackHandler
        val frequencyHandler = FrequencyPromptHandler(this)
        frequencyHandler.next = interstitialGate
        val notificationHandler = NotificationPermissionHandler(this) {
        }
        notificationHandler.next = frequencyHandler
        val consentHandler = ConsentFormHandler(this)
        consentHandler.next = notificationHandler
        val startupHandler = StartupChainHandler(this)
        startupHandler.next = consentHandler
        startupHandler.execute()

        // When the upgrade callback fires, the chain is entered at the notification-permission
        // handler, so the startup and consent handlers do not run again.
        val onUpdateHandled = {
            notificationHandler.execute()
        }
        Logger.tag(AppUpgradeHelper.logTag).debug(Obfuscator.decode("", "") + "MainActivity")
        // A weak reference lets the singleton helper reach this activity without keeping it alive
        // after it is destroyed.
        AppUpgradeHelper.activityRef = WeakReference(this)
        lifecycle.addObserver(AppUpgradeHelper)
        val updateLauncher = AppUpgradeHelper.upgradeManager
        // registerForActivityResult has to be called before the activity reaches STARTED, so this
        // stays in setup. The launcher and callback are set before startUpgrade runs.
        updateLauncher.launcher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            updateLauncher.onActivityResult(result)
        }
        updateLauncher.callback = UpdateCallback(onUpdateHandled)
        AppUpgradeHelper.startUpgrade()
    }

    /**
     * Sets non-light status bar icons and edge-to-edge layout before the views are built. onResume
     * later switches the status bar to light appearance.
     */
    override fun onPreInit() {
        ViewUtils.setStatusBarLight(this, false)
        WindowInsetsHelper.enableEdgeToEdge(this)
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        val animator: FragmentAnimator = DefaultHorizontalAnimator()
        animator.setEnter(R.anim.pull_in_from_right)
        animator.setExit(2130772009)
        animator.setPopEnter(R.anim.push_out_to_right)
        animator.setPopExit(2130772011)
        return animator
    }

    /**
     * Request 1002 means the check is part of trying engines in turn, and 1003 means a single
     * check. Both finish by saving voice_config or marking the check failed. The sign-in result
     * and super run for every request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val speechManager = SpeechManager.getInstance(this)
        if (requestCode == 1003 || requestCode == 1002) {
            var isSetNext = requestCode == 1002
            val jsonObject = JSONObject()
            var success = true
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // Once the default engine has been checked, engines are no longer tried in turn.
                if (TtsPreferences.getPrefs()?.getBoolean("has_checked_default_engine", false) == true) {
                    isSetNext = false
                }
                // currentEngine is non-null only while engines are being tried and
                // EngineState.index is within the engine list.
                val currentEngine: TextToSpeech.EngineInfo? =
                    if (isSetNext && EngineState.getInstance().index < EngineState.getInstance().engines.size) EngineState.getInstance().engines[EngineState.getInstance().index] else null
                // On a pass result, a null data intent throws NullPointerException here.
                val availableVoices = data!!.getSerializableExtra(TextToSpeech.Engine.EXTRA_AVAILABLE_VOICES) as ArrayList<String?>?
                if (availableVoices != null) {
                    var paramArray = JSONArray()
                    var isContainsSystemLangTts = false
                    val systemDefaultLocale = resources.configuration.locale
                    // Builds a list without duplicates. Each name is split on "-" and added unless
                    // an earlier name has the same number of parts and the same first part, or the
                    // same first two parts. For example, "en-US" and "en-GB" are both kept, a
                    // second "en-US" is dropped, and "en-US-a" drops a later "en-US-b".
                    for (voiceName in availableVoices) {
                        if (voiceName == null) {
                            continue
                        }
                        val voiceSplit = voiceName.split("-")
                        // Only two-part names are tested for the device language, by comparing the
                        // display language of the first part with that of the system locale.
                        if (isSetNext && voiceSplit.size == 2) {
                            // Is there a system language TTS?
                            val ttsLocal = Locale(voiceSplit[0])
                            if (systemDefaultLocale != null && TextUtils.equals(systemDefaultLocale.displayLanguage, ttsLocal.displayLanguage)) {
                                isContainsSystemLangTts = true
                            }
                        }

                        var isExistLang = false
                        try {
                            for (jsonIndex in 0..<paramArray.length()) {
                                val nStrArray = paramArray.getString(jsonIndex).split("-")
                                if (nStrArray.size != voiceSplit.size) {
                                    continue
                                }
                                if (nStrArray.size == 1) {
                                    if (nStrArray[0] == voiceSplit[0]) {
                                        isExistLang = true
                                        break
                                    }
                                } else {
                                    if (nStrArray.size > 1 && nStrArray[0] == voiceSplit[0] && nStrArray[1] == voiceSplit[1]) {
                                        isExistLang = true
                                        break
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        if (!isExistLang) {
                            paramArray.put(voiceName)
                        }
                    }

                    // When this engine is rejected while engines are tried in turn, the next
                    // engine is checked if one is left. After the last engine, the saved voices
                    // are used if any were kept; otherwise the list resets to the system default
                    // engine.
                    if (isSetNext && (!isContainsSystemLangTts || currentEngine == null || TextUtils.equals(currentEngine.name, ""))) {
                        success = false
                        // need set Next
                        if (isContainsSystemLangTts && currentEngine != null && TextUtils.equals(currentEngine.name, "")) {
                            EngineState.getInstance().hasSavedVoices = true
                            EngineState.getInstance().savedLabel = currentEngine.label
                            EngineState.getInstance().savedVoices = paramArray
                        }
                        if (EngineState.getInstance().index < EngineState.getInstance().engines.size - 1) {
                            EngineState.getInstance().index++
                            speechManager.checkTtsData(this, EngineState.getInstance().engines[EngineState.getInstance().index].name, true, true)
                        } else if (EngineState.getInstance().index == EngineState.getInstance().engines.size - 1) {
                            if (EngineState.getInstance().hasSavedVoices) {
                                paramArray = EngineState.getInstance().savedVoices
                                // The last engine object is updated in place with the saved label
                                // before it is reported on success.
                                currentEngine?.name = ""
                                currentEngine?.label = EngineState.getInstance().savedLabel
                                success = true
                            } else {
                                EngineState.getInstance().index = 0
                                EngineState.getInstance().engines.clear()
                                // A temporary TextToSpeech is created only to read the engines and
                                // the default engine, then shut down at once.
                                val tts = TextToSpeech(this, null)
                                val engines = tts.engines
                                TtsCallbacks.onEngineChosen(SpeechManager.findEngine(tts.defaultEngine, engines))
                                tts.shutdown()
                                // The not-hear dialog shows at most once: the flag is written even
                                // when the dialog could not be shown, because the manager's
                                // activity was not an AppCompatActivity or an exception was
                                // swallowed.
                                if (TtsPreferences.getPrefs()?.getBoolean("has_show_tts_not_available_dialog", false) != true) {
                                    TtsCallbacks.onEvent("", "")
                                    val manager = SpeechManager.getInstance(this)
                                    try {
                                        val dialog = TtsNotHearDialog()
                                        dialog.confirmListener = NotHearConfirmListener(manager)
                                        dialog.cancelListener = NotHearCancelListener(manager)
                                        val activity = manager.getActivity()
                                        if (activity != null && activity is AppCompatActivity) {
                                            dialog.show(activity.supportFragmentManager, "TTSLibNotHearDialog")
                                        }
                                    } catch (e: Exception) {
                                    }
                                    TtsPreferences.putBoolean(TtsPreferences.getPrefs(), "has_show_tts_not_available_dialog", true)
                                }
                            }
                        }
                    }

                    // On success, voice_config stores the result and the voice list, the chosen
                    // engine is reported, and the speech manager's check state is reset and
                    // finished.
                    if (success) {
                        try {
                            jsonObject.put("result", "success")
                            jsonObject.put("data", paramArray.toString())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        currentEngine?.let { TtsCallbacks.onEvent("", it.name) }
                        TtsCallbacks.onEngineChosen(currentEngine)
                        speechManager.resetState()
                        SpeechManager.getInstance(this).checkHandled = true
                        speechManager.finishCheck()
                        TtsPreferences.putString(TtsPreferences.getPrefs(), "voice_config", jsonObject.toString())
                    }
                } else {
                    success = false
                }
            } else {
                // A non-pass result still writes a non-empty voice_config, which stops
                // onInitListeners from starting another check on later launches.
                success = false
                try {
                    jsonObject.put("result", "failed")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                TtsPreferences.putString(TtsPreferences.getPrefs(), "voice_config", jsonObject.toString())
            }

            // The tip is shown only when checkHandled has not been set by an earlier successful
            // check.
            if (!success) {
                speechManager.markCheckFailed()
                if (!speechManager.checkHandled) {
                    speechManager.showNoTtsTip(this, true)
                }
            } else {
                speechManager.finishCheck()
            }
        }

        run {
            if (LoginManager.debugListener != null) {
                val msg = StringBuilder()
                msg.append("onActivityResult: requestCode=")
                msg.append(requestCode).append(", resultCode=")
                    .append(resultCode).append(", data=").append(data?.toUri(0))
            }
        }

        // Sign-in results are passed on for every request code before super runs.
        ObteNoHelper.handleSignInResult(this, requestCode, resultCode)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Cleared after super, so the splash screen stops treating the main screen as already
        // reached.
        SplashActivity.navigatedToMain = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super, so isActive is false by the time this instance is gone.
        isActive = false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this new intent, but startMode stays as
        // read from the original intent.
        setIntent(intent)
        val notificationManager = getSystemService(Obfuscator.decode("", "")) as NotificationManager
        notificationManager.cancel(5000)
        if (intent.getBooleanExtra(Obfuscator.decode("", ""), false)) {
            AppUpgradeHelper.completeUpdate()
        }
        // The three branches are: the reminder flag, which goes to tab one and opens
        // ExerciseActivity for the saved workout if there is one; a matching string extra, which
        // goes to tab 0 and opens workout detail on pager page 1; otherwise, a tab chosen by page
        // index.
        if (intent.getBooleanExtra(Obfuscator.decode("", ""), false)) {
            AppConstants.tag = Obfuscator.decode("", "")
            SpeechManager.getInstance(this).finishCheck()
            ReminderUtils.cancelAllNotifications(this)
            // Relies on mainFragment having been set in onInitListeners.
            mainFragment.bottomBar.setCurrentItem(MainTabsFragment.tabOne)
            val workout = WorkoutSp.workoutPref
            if (workout != null) {
                startActivity<ExerciseActivity>(
                    Obfuscator.decode("", "") to workout.workoutId,
                    Obfuscator.decode("", "") to workout.day
                )
            }
        } else if (intent.getStringExtra(Obfuscator.decode("", "")) == Obfuscator.decode("", "")) {
            MainTabsFragment.backPressed = true
            val isOne = intent.getBooleanExtra(Obfuscator.decode("", ""), false)
            val k = mainFragment
            k.bottomBar.setCurrentItem(0)
            val intent1 = AppRouter.getWorkoutDataDetailIntent(k.requireActivity())
            intent1.putExtra("workout_history_detail_pager_index", 1)
            intent1.putExtra(Obfuscator.decode("", ""), isOne)
            intent1.putExtra(Obfuscator.decode("", ""), Obfuscator.decode("", ""))
            k.requireActivity().startActivity(intent1)
        } else {
            val pageIndex = intent.getIntExtra(pageExtraKey, 1)
            val fragment = SupportHelper.findFragment(supportFragmentManager, MainTabsFragment::class.java)
            if (fragment != null) {
                // tabSwitchPending is set only when moving away from tab 0 to another page. Page
                // indexes outside 0..3 change no tab.
                if (pageIndex != 0) {
                    val selectedTab = fragment.currentTab
                    if (selectedTab == 0) {
                        MainTabsFragment.tabSwitchPending = true
                    }
                }
                if (pageIndex == 0) {
                    mainFragment.bottomBar.setCurrentItem(0)
                } else if (pageIndex == 1) {
                    mainFragment.bottomBar.setCurrentItem(MainTabsFragment.tabOne)
                } else if (pageIndex == 2) {
                    mainFragment.bottomBar.setCurrentItem(MainTabsFragment.tabTwo)
                } else if (pageIndex == 3) {
                    mainFragment.bottomBar.setCurrentItem(MainTabsFragment.tabThree)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request 666 runs the pending permission callback once, clears it so it cannot run twice,
        // then rechecks permissions.
        if (requestCode == 666) {
            NotificationPermissionHelper.pendingPendingCallBack?.invoke()
            NotificationPermissionHelper.pendingPendingCallBack = null
            checkPermissionsAndSync(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, which overrides the non-light status bar set in onPreInit.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        // After the user has been sent to app settings, notification permission is requested again
        // when they come back.
        if (NotificationPermissionHelper.launchedAppSettings) {
            NotificationPermissionHelper.requestNotificationPermission(PermissionHelper.newBuilder(this), this, Obfuscator.decode("", ""), null, {}, null)
        }

        val callbackWithText = SyncCallbackWrapper({}, {}, UpgradeAccountListener(this))
        val tip: String = getString(R.string.coming_upgrage_account_hint)
        LoginCallback.showUpgradeHint(this, tip, callbackWithText, false, null)

        // The flag is reset before the call, so it is consumed once per delay and the next delay
        // can set it again.
        if (delayElapsed) {
            delayElapsed = false
            checkPermissionsAndSync(this)
        }

        // Only when adFreeFlag is set, a short chain runs on each resume: notification permission,
        // then ResumeChainHandler.
        if (WorkoutSettings.adFreeFlag) {
            val chainHandler = NotificationPermissionHandler(this) {
            }
            chainHandler.next = ResumeChainHandler(this)
            chainHandler.execute()
        }
    }

    /**
     * Logs when notification permission is still needed. If exact alarms are also not allowed, it
     * sets delayElapsed after one second so the next onResume checks again; this repeats on each
     * return while both conditions hold.
     */
    fun checkPermissionsAndSync(activity: MainActivity) {
        if (NotificationPermissionHelper.needsNotificationPermission(activity)) {
            EventLogger.showJoinedMessage(Obfuscator.decode("", ""))
            PremiumState.trackUserEvent(Obfuscator.decode("", ""), Obfuscator.decode("", ""))
        }
        if (NotificationPermissionHelper.needsNotificationPermission(activity) && !ExactAlarmHelper.canScheduleExactAlarms2(activity)) {
            // The delay runs in this activity's lifecycleScope, so it is cancelled if the activity
            // is destroyed first, and then the flag is never set.
            lifecycleScope.launch {
                delay(1000L)
                activity.delayElapsed = true
            }
        }
    }

    /**
     * Returns true only when the active network is available, is Wi-Fi and is connected. A null
     * ConnectivityManager throws at the !! and is caught, which returns false.
     */
    private fun isNetworkAvailable(): Boolean {
        try {
            val cm = this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (cm!!.activeNetworkInfo != null) {
                if (cm.activeNetworkInfo!!.isAvailable) {
                    if (cm.activeNetworkInfo != null && (cm.activeNetworkInfo!!.type == ConnectivityManager.TYPE_WIFI) && cm.activeNetworkInfo!!.isConnected) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Flips the boolean on every start, so the flow's value changes each time the activity
        // comes to the foreground.
        val value = !FirstWorkoutDialog.sWindowFlow.value
        FirstWorkoutDialog.sWindowFlow.value = value
    }

    /** Told by the speech-engine guide when no engine is installed; opens feedback from this screen. */
    /** Waits a second, then marks the start delay as elapsed (as the launch in checkPermissionsAndSync). */
    class ResumeDelayCoroutine(
        private val activity: MainActivity,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * Setting the flag does nothing on its own; the next onResume acts on it.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            kotlinx.coroutines.delay(1000L)
            activity.delayElapsed = true
        }
    }

    /**
     * Registered as TtsManager.listener in onInitListeners when no speech engine is installed.
     */
    class TtsListener(@JvmField val activity: MainActivity)
}
