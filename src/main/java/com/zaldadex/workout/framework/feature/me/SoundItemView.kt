package com.zaldadex.workout.framework.feature.me

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.BaseRowView
import lib.framework.main.common.locale.RtlUtils
import ralrerio.dumbbellapp.homeworkout.R

/** The row of a [SoundItem]: its title, a volume bar and a switch; the bar is dimmed while the sound is off. */
class SoundItemView(context: Context) : BaseRowView(context, null, 0) {
    private lateinit var container: LinearLayout
    private lateinit var titleView: TextView
    private lateinit var seekBar: SeekBar
    private lateinit var switchView: SwitchCompat

    override fun initView() {
        if (RtlUtils.isRtl(context)) {
            LayoutInflater.from(context).inflate(R.layout.layout_speed_setting_item_rtl, this)
            seekBar = findViewById(R.id.sb_progress)
            seekBar.rotation = 180f
        } else {
            LayoutInflater.from(context).inflate(R.layout.layout_speed_setting_item, this)
            seekBar = findViewById(R.id.sb_progress)
        }
        container = findViewById(R.id.container)
        titleView = findViewById(R.id.tv_title)
        switchView = findViewById(R.id.switch_view)
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun bindData(item: BaseItem?) {
        val soundItem = item as? SoundItem ?: return
        this.item = soundItem
        titleView.text = soundItem.title
        seekBar.progress = (soundItem.volume * 100).toInt()
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // As the first-commit SoundSeekListener: touching the bar stops what plays, letting
            // go sets the volume and plays the sample.
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(bar: SeekBar?) {
                soundItem.listener?.onStopRequested()
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
                soundItem.listener?.onVolumeChanged((bar?.progress ?: 0) / 100f)
            }
        })
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = soundItem.enabled
        showEnabled(soundItem.enabled)
        switchView.setOnCheckedChangeListener { button, isChecked ->
            soundItem.enabled = isChecked
            showEnabled(isChecked)
            if (button.isPressed) soundItem.listener?.onEnabledChanged(isChecked)
        }
    }

    private fun showEnabled(enabled: Boolean) {
        container.alpha = if (enabled) 1f else 0.5f
        seekBar.isEnabled = enabled
    }

    override fun onClick(v: View?) {}
}
