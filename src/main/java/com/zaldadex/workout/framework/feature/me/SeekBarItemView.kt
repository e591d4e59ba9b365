/*
 * Shows one settings row for a VoiceItem: a title, a hint, a volume slider, a main switch and a
 * secondary tips switch. initView inflates the layout and fills the lateinit views, so it must run
 * before bindData or setViewStatus. bindData copies the item into the views and wires the
 * listeners. The main switch's listener dims the volume area and turns off the tips switch when
 * unchecked, and restores both when checked. onInterceptTouchEvent uses the shared touchRect and
 * location buffers to block slider touches while the main switch is off.
 */
package com.zaldadex.workout.framework.feature.me

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.cytevex.widget.setting.base.BaseRowView as BaseCardView
import com.cytevex.widget.setting.base.BaseItem
import com.zaldadex.workout.framework.data.WorkoutSp
import lib.framework.main.common.locale.RtlUtils as ContextChecks
import widgets.TipsSwitchListener

class SeekBarItemView(context: Context) : BaseCardView(context, null, 0), View.OnClickListener {
    lateinit var volumeSeekBar: SeekBar
    lateinit var volumeContainer: LinearLayout
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
    lateinit var seekBarSwitch: SwitchCompat
    lateinit var muteSwitch: SwitchCompat
    /**
     * touchRect and location are scratch buffers that each intercepted touch reuses, so the hit
     * test allocates nothing per event.
     */
    val touchRect = Rect()
    val location = IntArray(2)

    /**
     * Requires item to be a VoiceItem, because the enabled branch casts it. Disabling only shows
     * zero progress and does not change the stored volume, so re-enabling restores the item's
     * volume.
     */
    private fun setViewStatus(enabled: Boolean) {
        if (enabled) {
            volumeContainer.alpha = 1.0f
            // The volume is a fraction scaled to the slider's 0–100 range and truncated, e.g.
            // 0.755 → 75.
            volumeSeekBar.progress = ((item as VoiceItem).volume * 100).toInt()
            volumeSeekBar.progressDrawable = ContextCompat.getDrawable(context, 2131232189)
            volumeSeekBar.thumb = ContextCompat.getDrawable(context, 2131232191)
        } else {
            volumeContainer.alpha = 0.5f
            volumeSeekBar.progress = 0
            volumeSeekBar.progressDrawable = ContextCompat.getDrawable(context, 2131232190)
            volumeSeekBar.thumb = ContextCompat.getDrawable(context, 2131232192)
        }
    }

    override fun initView() {
        // In right-to-left locales a separate layout is inflated and the seek bar is rotated 180
        // degrees, so it fills from the right while progress values stay the same.
        if (ContextChecks.isRtl(context)) {
            LayoutInflater.from(context).inflate(2131558958, this)
            rootView.findViewById<SeekBar>(2131363627).rotation = 180.0f
        } else {
            LayoutInflater.from(context).inflate(2131558957, this)
        }
        // These lookups work for both layouts, so both must contain the same view ids.
        volumeSeekBar = rootView.findViewById(2131363627)
        volumeContainer = rootView.findViewById(2131363626)
        titleView = rootView.findViewById(2131363931)
        subtitleView = rootView.findViewById(2131363864)
        seekBarSwitch = rootView.findViewById(2131363758)
        muteSwitch = rootView.findViewById(2131363756)
        setGravity(16)
    }

    /**
     * A null item still replaces the stored item, but the views keep whatever they showed before.
     */
    override fun bindData(data: BaseItem?) {
        val voiceItem = data as VoiceItem?
        item = voiceItem
        if (voiceItem != null) {
            titleView.text = voiceItem.title
            subtitleView.text = voiceItem.hint
            volumeSeekBar.progress = (voiceItem.volume * 100).toInt()
            volumeSeekBar.setOnSeekBarChangeListener(VolumeSeekBarListener(voiceItem))
            // The listener is attached before isChecked is set below, so that assignment fires it
            // when the checked state actually changes.
            seekBarSwitch.setOnCheckedChangeListener { button, isChecked ->
                setViewStatus(isChecked)
                // isPressed is true only for a user tap, so the checked state set during binding
                // is not reported back to the item's listener.
                if (button.isPressed) {
                    (item as VoiceItem?)?.listener?.onEnabledChanged(isChecked)
                }
                if (!isChecked) {
                    muteSwitch.isChecked = false
                    muteSwitch.isEnabled = false
                    muteSwitch.alpha = 0.5f
                } else {
                    muteSwitch.isEnabled = true
                    muteSwitch.alpha = 1.0f
                    // When voice is re-enabled, the tips switch is restored from WorkoutSp rather
                    // than from the item's tipsChecked.
                    muteSwitch.isChecked = WorkoutSp.voiceTipsEnabled
                }
            }
            // Attached before the tips switch's checked state is set below, so that assignment can
            // reach this listener.
            muteSwitch.setOnCheckedChangeListener(TipsSwitchListener(this))
            seekBarSwitch.isChecked = voiceItem.voiceEnabled
            // This repeats the listener's logic because setting isChecked fires the listener only
            // when the value changes. For example, a reused row that is already unchecked and
            // binds another disabled item would otherwise keep its old tips-switch state.
            if (!voiceItem.voiceEnabled) {
                muteSwitch.isChecked = false
                muteSwitch.isEnabled = false
                muteSwitch.alpha = 0.5f
            } else {
                muteSwitch.isEnabled = true
                muteSwitch.alpha = 1.0f
                muteSwitch.isChecked = voiceItem.tipsChecked
            }
            // Called directly for the same reason: the switch listener may not fire during
            // binding.
            setViewStatus(voiceItem.voiceEnabled)
        }
    }

    override fun onClick(view: View?) {}

    // While the voice switch is off, touches inside the volume area are swallowed.
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (!seekBarSwitch.isChecked && event != null) {
            val container = volumeContainer
            val x = event.rawX.toInt()
            val y = event.rawY.toInt()
            // getDrawingRect gives coordinates local to the view, so they are shifted by its
            // on-screen position to match rawX and rawY. Example: a 200×60 container at screen
            // (40, 300) becomes (40, 300)–(240, 360), so a touch at (100, 320) lies inside.
            container.getDrawingRect(touchRect)
            container.getLocationOnScreen(location)
            touchRect.offset(location[0], location[1])
            if (touchRect.contains(x, y)) {
                // Returning true claims the gesture, so the seek bar under it never receives these
                // touches.
                return true
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
