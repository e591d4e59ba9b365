/*
 * Lets the user adjust voice and sound-effect volume and their on/off state. initListeners runs
 * two signature checks, fills the seek bars from SpeechManager and SoundEffects volumes and the
 * switches from the mute flags, attaches listeners, and then greys out and zeroes the controls
 * whose source is muted. savedSettings records a string of the two switch states at start, and
 * onDestroy logs the current string together with it. Orientation changes resize the warning text
 * and reapply the layout's constraints to the content root.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import android.content.res.Configuration
import androidx.constraintlayout.widget.ConstraintSet
import app.tts2.SoundEffects
import app.tts2.SpeechManager
import app.tts2.TtsManager
import app.base.BaseActivity
import app.settings.ClickActionListener
import app.params.decodeString
import com.zaldadex.workout.framework.data.WorkoutSp
import viewbinding.ActivityViewBindingDelegate
import ralrerio.dumbbellapp.homeworkout.R
import text.FormatterUtils
import java.util.Arrays
import guard.SecondIntegrityChecker as LicenseCheck
import app.ui.listeners.SoundMuteListener
import app.ui.listeners.SoundSeekListener
import app.ui.listeners.SoundToggleListener
import app.ui.listeners.TtsVolumeSeekListener
import app.ui.listeners.VoiceMuteListener
import app.support.WindowInsetsHelper
import text.Strings
import app.util2.logActivityError
import app.util2.setFullscreen
import app.util2.setTranslucentStatusBar
import v7.KeyboardHider
import guard.SecondIntegrityChecker as PackageCheck

class SoundSettingActivity : BaseActivity() {
    /**
     * SoundSettingBinder supplies every view used here, with constraintLayoutContent being the
     * inflated root.
     */
    val binding by ActivityViewBindingDelegate(SoundSettingBinder(1))
    /**
     * Empty until the end of initListeners, when it takes the starting switch states for
     * comparison in onDestroy.
     */
    var savedSettings: String = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_sound
    }

    override fun initListeners() {
        // Compares either a prefix of random length or the whole value with the expected bytes
        try {
            // The substring takes 31 characters (954 until 985); a shorter signature throws and
            // the catch calls fail().
            val checked = LicenseCheck.getSignature(this).substring(954, 985)
            val actual = checked.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = LicenseCheck.random.nextInt(0, actual.size / 2)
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
                // 134217728 equals 0x8000000, so only a prefix that matched past limit gives zero;
                // a mismatch leaves 16 and calls fail().
                if ((result xor 0x8000000) != 0) {
                    LicenseCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                LicenseCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LicenseCheck.fail()
        }
        try {
            // Same check as above over characters 1107 until 1138.
            val checked = PackageCheck.getSignature(this).substring(1107, 1138)
            val actual = checked.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = PackageCheck.random.nextInt(0, actual.size / 2)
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
                    PackageCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                PackageCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PackageCheck.fail()
        }

        logActivityError(this, decodeString("", ""), "")

        binding.tvTitle.setOnClickListener(ClickActionListener(this, 3))

        // Volume is multiplied by 100 and truncated, e.g. 0.759 gives progress 75.
        binding.sbTts.progress = (SpeechManager.volume * 100).toInt()
        binding.switchVoice.isChecked = !TtsManager.isVoiceMuted()
        // With voice muted, the sound-effects switch is forced off, disabled and half transparent,
        // so it depends on the voice switch.
        if (TtsManager.isVoiceMuted()) {
            binding.switchSoundEffects.isChecked = false
            binding.switchSoundEffects.isEnabled = false
            binding.switchSoundEffects.alpha = 0.5f
        } else {
            binding.switchSoundEffects.isChecked = WorkoutSp.soundEnabled
            binding.switchSoundEffects.isEnabled = true
            binding.switchSoundEffects.alpha = 1f
        }
        // The initial values above are set before any listener is attached, so they fire none; the
        // progress changes made by the enable and disable calls below come after attachment.
        binding.sbTts.setOnSeekBarChangeListener(TtsVolumeSeekListener(this))

        binding.switchVoice.setOnCheckedChangeListener(VoiceMuteListener(this))
        binding.switchSoundEffects.setOnCheckedChangeListener(SoundToggleListener())

        binding.sbSound.progress = (SoundEffects.volume * 100).toInt()
        // switchVibration is driven by SoundEffects.muted and shows checked when it is not muted.
        binding.switchVibration.isChecked = !SoundEffects.muted
        binding.sbSound.setOnSeekBarChangeListener(SoundSeekListener(this))

        binding.switchVibration.setOnCheckedChangeListener(SoundMuteListener(this))

        setTranslucentStatusBar(this)
        setFullscreen(this)

        // disableVibrationControls and enableVibrationControls act on sbTts and its icons, so they
        // follow the voice mute flag.
        if (TtsManager.isVoiceMuted()) {
            disableVibrationControls()
        } else {
            enableVibrationControls()
        }
        if (SoundEffects.muted) {
            disableSoundEffects()
        } else {
            enableSoundEffects()
        }

        // ✅ Save initial settings
        savedSettings = buildSettingsString()
    }

    override fun initViews() {
        KeyboardHider.setupDefault(this)
    }

    /**
     * Progress reads 0 while disabled; enableSoundEffects restores it from SoundEffects.volume.
     */
    fun disableSoundEffects() {
        binding.backIv.alpha = 0.5f
        binding.beepIv.alpha = 0.5f
        binding.sbSound.alpha = 0.5f
        binding.sbSound.progress = 0
        binding.sbSound.isEnabled = false
    }

    /**
     * Zeroes and disables the TTS seek bar and dims its two icons; enableVibrationControls undoes
     * this from SpeechManager.volume.
     */
    fun disableVibrationControls() {
        binding.buzzIv.alpha = 0.5f
        binding.cheeringIv.alpha = 0.5f
        binding.sbTts.alpha = 0.5f
        binding.sbTts.progress = 0
        binding.sbTts.isEnabled = false
    }

    fun enableSoundEffects() {
        binding.backIv.alpha = 1.0f
        binding.beepIv.alpha = 1.0f
        binding.sbSound.alpha = 1.0f
        val soundPool = SoundEffects.soundPool
        binding.sbSound.progress = (SoundEffects.volume * 100).toInt()
        binding.sbSound.isEnabled = true
    }

    fun enableVibrationControls() {
        binding.buzzIv.alpha = 1.0f
        binding.cheeringIv.alpha = 1.0f
        binding.sbTts.alpha = 1.0f
        binding.sbTts.progress = (SpeechManager.volume * 100).toInt()
        binding.sbTts.isEnabled = true
    }

    /**
     * Only the voice and vibration switch states go into the string; volumes are not included.
     */
    fun buildSettingsString(): String {
        val ttsState =
            if (binding.switchVoice.isChecked) decodeString("", "") else
                decodeString("", "")
        val soundState =
            if (binding.switchVibration.isChecked) decodeString("", "") else
                decodeString("", "")

        return Strings.concat("", "", soundState, FormatterUtils.format(ttsState))
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        // The new orientation is copied into the resources' configuration before super so later
        // resource lookups see it.
        resources.configuration.orientation = newConfig.orientation
        resources.updateConfiguration(
            resources.configuration, resources.displayMetrics
        )
        super.onConfigurationChanged(newConfig)
        WindowInsetsHelper.enableEdgeToEdge(this)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 40sp in landscape and 22sp
            // otherwise.
            binding.tvVibrationWarning.setTextSize(2, 40.0f)
        } else {
            binding.tvVibrationWarning.setTextSize(2, 22.0f)
        }

        // Cloning from the layout resource reloads the constraints for the current configuration
        // and applies them to the root content layout.
        val constraintSet = ConstraintSet()
        constraintSet.clone(this, R.layout.activity_sound)
        constraintSet.applyTo(binding.constraintLayoutContent)
    }

    override fun onDestroy() {
        // Logged before super.onDestroy with the current settings string first and the saved one
        // second.
        logActivityError(
            this,
            decodeString(
                "",
                ""
            ), Strings.concat("", "", buildSettingsString(), FormatterUtils.format(savedSettings))
        )
        super.onDestroy()
    }
}
