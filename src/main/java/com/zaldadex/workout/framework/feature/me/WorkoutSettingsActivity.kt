/*
 * Builds the workout settings screen as five groups: display mode and level, voice, sound effects,
 * an app choice, and a final highlighted row. initListeners creates each group and its listeners,
 * hands the list to the ContainerView and renders it. The listeners write to the speech and sound
 * objects, the preference store and WorkoutSp, and each one logs through trackEvent. The audio
 * mute state is captured after setup and logged again beside the current state in onDestroy.
 */
package com.zaldadex.workout.framework.feature.me

import android.widget.RelativeLayout
import actions.DisplayGroupAction
import actions.LevelRowAction
import actions.SoundGroupAction
import actions.VoiceGroupAction
import analytics.ActivityLogger
import app.tts2.TtsPreferences as PrefStore
import app.tts2.SoundEffects as SoundConfig
import app.tts2.TtsManager as TtsHelper
import app.tts2.SpeechManager as VoiceConfig
import app.base.BaseActivity
import app.musicapps.AppChoiceItem
import com.zaldadex.workout.framework.data.WorkoutSp
import com.cytevex.widget.setting.view.ContainerView
import com.cytevex.widget.setting.view.GroupDescriptor as SettingGroup
import app.support.WorkoutAppList as Choices
import config.DisplayMode
import config.EventLog
import databinding.ContainerBinding
import app.video.FontLoader
import handlers.ChoiceRowAction
import handlers.HighlightedRowAction
import handlers.Refresher
import items.SwitchItem
import modes.ModeUtils
import rows.NormalRow
import strings.StringDecoder
import text.Strings as TextBuilder
import util.TimeAppender as ContentViews
import text.FormatterUtils
import viewbinding.ActivityViewBindingDelegate
import views.ViewFinder

class WorkoutSettingsActivity : BaseActivity() {

    // Binds the activity's root layout, which must hold the settings container.
    val binding: ContainerBinding by ActivityViewBindingDelegate { activity ->
        val root = ContentViews.rootOf("", "", activity, activity)
        root as RelativeLayout
        // The container is looked up inside the root layout when the binding is first read; a
        // missing id fails at once with the resource's name in a NullPointerException.
        val container = ViewFinder.findChild(2131363252, root) as ContainerView?
        if (container == null) {
            val resourceName = root.resources.getResourceName(2131363252)
            throw NullPointerException(StringDecoder.decode("", "") + resourceName)
        }
        ContainerBinding(container)
    }

    /**
     * The audioState snapshot taken at the end of initListeners; it stays empty until then and is
     * logged as the previous state in onDestroy.
     */
    var lastSettingsState: String = ""

    /** The binding of the settings list (the dialog and row callbacks update its rows). */
    fun getContainerView(): ContainerBinding = binding

    override fun getLayoutResId(): Int {
        return 2131558487
    }

    override fun initListeners() {
        // The visit is recorded before any group is built.
        WorkoutSp.settingsVisited = true
        EventLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        ActivityLogger.log(this, StringDecoder.decode("", ""), "")
        val list = ArrayList<SettingGroup>()

        val displayGroup = SettingGroup()
        displayGroup.enabled = true
        displayGroup.clickListener = DisplayGroupAction(this, 2)
        val modeSwitch = SwitchItem()
        // The switch starts from whether the current DisplayMode counts as enabled.
        modeSwitch.checked = ModeUtils.isEnabled(DisplayMode.mode)
        modeSwitch.listener = object : SwitchItem.OnCheckedListener {
            override fun onChecked(checked: Boolean) {
                val action = StringDecoder.decode("", "")
                trackEvent(action)
                // Checked selects mode 1 and unchecked selects mode 2; the log below reads the
                // mode after this change.
                if (checked) {
                    DisplayMode.setMode(1)
                } else {
                    DisplayMode.setMode(2)
                }
                Refresher.refresh()
                WorkoutSp.displayModeChanged = true
                val event = StringDecoder.decode("", "")
                val modeName = DisplayMode.modeName()
                ActivityLogger.log(
                    this@WorkoutSettingsActivity, event,
                    TextBuilder.build(
                        "", "",
                        if (ModeUtils.isEnabled(DisplayMode.mode)) StringDecoder.decode("", "") else StringDecoder.decode("", ""),
                        FormatterUtils.format(modeName)
                    )
                )
            }
        }
        displayGroup.add(modeSwitch)
        val levelRow = NormalRow(2131363313)
        levelRow.titleRes = 2131952627
        // The label is computed once while the screen is built, from WorkoutSp.levelOffset.
        levelRow.rightText = levelText()
        levelRow.rightIconRes = 2131231465
        levelRow.onClick = LevelRowAction(this, 2)
        displayGroup.add(levelRow)
        list.add(displayGroup)

        val voiceGroup = SettingGroup()
        voiceGroup.enabled = true
        voiceGroup.clickListener = VoiceGroupAction(this, 2)
        val voiceItem = VoiceItem()
        val title = getString(2131952819)
        voiceItem.title = title
        val hint = getString(2131951910)
        voiceItem.hint = hint
        voiceItem.volume = VoiceConfig.volume
        // voiceEnabled is the inverse of the muted flag, so a muted engine shows the switch off.
        voiceItem.voiceEnabled = !TtsHelper.isMuted()
        voiceItem.tipsChecked = WorkoutSp.voiceTipsEnabled
        voiceItem.listener = object : VoiceItem.Listener {
            // Updates the live volume and persists it under "tts_voice_volume". It also mirrors
            // the value into the item, so setViewStatus restores it after the switch is toggled,
            // then speaks a string at the new volume.
            override fun onVolumeChanged(volume: Float) {
                val action = StringDecoder.decode("", "")
                trackEvent(action)
                VoiceConfig.volume = volume
                PrefStore.putFloat(PrefStore.prefs(), "tts_voice_volume", volume)
                voiceItem.volume = volume
                TtsHelper.speak(this@WorkoutSettingsActivity, getString(2131952823))
            }

            override fun onStopRequested() {
                TtsHelper.stop(this@WorkoutSettingsActivity)
            }

            override fun onEnabledChanged(enabled: Boolean) {
                val action = StringDecoder.decode("", "")
                trackEvent(action)
                // Stores the inverse under "voice_mute", the same inversion used when the item was
                // created.
                PrefStore.putBoolean(PrefStore.prefs(), "voice_mute", !enabled)
            }

            override fun onTipsChanged(enabled: Boolean) {
                val action = StringDecoder.decode("", "")
                trackEvent(action)
                // This is the value the row's switch listener reads when voice is re-enabled.
                WorkoutSp.voiceTipsEnabled = enabled
            }
        }
        voiceGroup.add(voiceItem)
        list.add(voiceGroup)

        val soundGroup = SettingGroup()
        soundGroup.enabled = true
        soundGroup.clickListener = SoundGroupAction(this, 1)
        val soundItem = SoundItem()
        val soundTitle = getString(2131952715)
        soundItem.title = soundTitle
        soundItem.volume = SoundConfig.volume
        soundItem.enabled = !SoundConfig.muted
        soundItem.listener = object : SoundItem.Listener {
            override fun onVolumeChanged(volume: Float) {
                val action = StringDecoder.decode("", "")
                trackEvent(action)
                SoundConfig.volume = volume
                soundItem.volume = volume
                // Plays sound 0 right after the change, at the new volume.
                SoundConfig.playSound(0)
            }

            override fun onStopRequested() {
                TtsHelper.stop(this@WorkoutSettingsActivity)
            }

            // Updates the runtime mute flag and the "sound_mute" preference together; disabling
            // sound also stops speech.
            override fun onEnabledChanged(enabled: Boolean) {
                val action = StringDecoder.decode("", "")
                trackEvent(action)
                val muted = !enabled
                SoundConfig.muted = muted
                PrefStore.putBoolean(PrefStore.prefs(), "sound_mute", muted)
                if (!enabled) {
                    TtsHelper.stop(this@WorkoutSettingsActivity)
                }
            }
        }
        soundGroup.add(soundItem)
        list.add(soundGroup)

        val choiceGroup = SettingGroup()
        choiceGroup.enabled = true
        val choiceRow = NormalRow(2131363286)
        choiceRow.titleRes = 2131951974
        // find returns null when the stored selection matches no entry; the row then shows
        // fallback text instead of a name.
        val choice: AppChoiceItem? = Choices.find(WorkoutSp.selectedChoice)
        choiceRow.rightText = if (choice != null) choice.name else StringDecoder.decode("", "")
        choiceRow.rightIconRes = 2131231465
        choiceRow.onClick = ChoiceRowAction(this)
        choiceGroup.add(choiceRow)
        list.add(choiceGroup)

        val lastGroup = SettingGroup()
        lastGroup.enabled = true
        val highlightedRow = NormalRow(2131363314)
        highlightedRow.titleRes = 2131952629
        highlightedRow.titleColorRes = 2131099985
        highlightedRow.onClick = HighlightedRowAction(this, 1)
        lastGroup.add(highlightedRow)
        list.add(lastGroup)

        // Groups and styles must be set on the container before render(), which draws the list
        // from them.
        val container = binding.container
        container.groups = list
        container.callback = null
        val typeface = FontLoader.load(2131296264, this)
        binding.container.setTitleStyle(typeface)
        binding.container.setSubTitleStyle(typeface)
        binding.container.setRightTextStyle(typeface)
        binding.container.setRightTextSize(16)
        binding.container.setTitleColor(2131099714)
        binding.container.setRightTextColor(2131100828)
        binding.container.render()
        // The snapshot is taken after the UI is built, so only changes made through this screen
        // differ from it in onDestroy.
        lastSettingsState = audioState()
    }

    override fun setupToolbar() {
        enableBackButton()
        setToolbarTitle(2131953084)
    }

    // Maps the stored level offset (-10, -5, 0, 5, 10) to its label; other values use the middle one.
    fun levelText(): String {
        val level = WorkoutSp.levelOffset
        // The array needs at least five entries, because levelText reads indexes 0 to 4.
        val stringArray = resources.getStringArray(2130903065)
        return when (level) {
            -10 -> stringArray[0]
            -5 -> stringArray[1]
            0 -> stringArray[2]
            5 -> stringArray[3]
            10 -> stringArray[4]
            else -> stringArray[2]
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val event = StringDecoder.decode("", "")
        val previous = lastSettingsState
        // Logs the current audio state together with the one captured at setup, so a single event
        // covers the changes made on this screen.
        ActivityLogger.log(this, event, TextBuilder.build("", "", audioState(), FormatterUtils.format(previous)))
    }

    companion object {

        // Describes the current voice and sound mute state for logging.
        fun audioState(): String {
            // Voice counts as on when TtsHelper reports it is not muted; sound counts as on when
            // SoundConfig.muted is false.
            val voice = if (!TtsHelper.isMuted()) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            return TextBuilder.build(
                "", "",
                if (!SoundConfig.muted) StringDecoder.decode("", "") else StringDecoder.decode("", ""),
                FormatterUtils.format(voice)
            )
        }

        /**
         * Every listener on this screen routes its action string through here, always under the
         * same two decoded category values.
         */
        fun trackEvent(action: String) {
            EventLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""), action)
        }
    }
}
