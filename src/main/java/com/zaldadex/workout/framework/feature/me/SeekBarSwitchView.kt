/*
 * Builds a settings row with a title, a seek bar and an on/off switch, and fills it from a
 * SpeedSettingItem. The item stores progress as a fraction that is shown as 0–100 on the bar. The
 * switch drives setViewStatus, which switches between a full-opacity look and a dimmed look. While
 * the switch is off, onInterceptTouchEvent swallows touches over the container so the seek bar
 * cannot be dragged. The item's listener hears about visibility changes only when the user presses
 * the switch.
 */
package com.zaldadex.workout.framework.feature.me

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.cytevex.widget.setting.base.BaseRowView as BaseCardView
import com.cytevex.widget.setting.base.BaseItem
import lib.framework.main.common.locale.RtlUtils as ContextChecks

/**
 * 包含seekbar和switch的自定义view
 */
class SeekBarSwitchView : BaseCardView, View.OnClickListener {

    /**
     * Holds the seek bar area that is dimmed and made untouchable while the switch is off.
     */
    private lateinit var container: LinearLayout
    private lateinit var titleView: TextView
    private lateinit var seekBar: SeekBar
    private lateinit var switchView: SwitchCompat

    constructor(context: Context) : super(context, null, 0)

    override fun initView() {
        // RTL uses its own layout and rotates the bar 180 degrees, so progress fills from the
        // right.
        if (ContextChecks.isRtl(context)) {
            LayoutInflater.from(context).inflate(
                R.layout.layout_speed_setting_item_rtl,
                this
            )
            seekBar = rootView.findViewById<SeekBar>(R.id.sb_progress).apply {
                rotation = 180f
            }
        } else {
            LayoutInflater.from(context).inflate(
                R.layout.layout_speed_setting_item,
                this
            )
            seekBar = rootView.findViewById(R.id.sb_progress)
        }

        container = rootView.findViewById(R.id.container)
        titleView = rootView.findViewById(R.id.tv_title)
        switchView = rootView.findViewById(R.id.switch_view)
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun onClick(v: View?) {
    }

    override fun bindData(item: BaseItem?) {
        // The item must be a SpeedSettingItem or null; any other BaseItem throws a
        // ClassCastException here.
        val speedItem = item as SpeedSettingItem?
        this.item = speedItem
        if (speedItem != null) {
            titleView.text = speedItem.label
            val titleTextSize = speedItem.titleSize
            if (titleTextSize > 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize.toFloat())
            }
            // The fraction is scaled to a percentage and truncated, e.g. 0.756 becomes 75.
            seekBar.progress = (speedItem.progress * 100).toInt()
            seekBar.setOnSeekBarChangeListener(SpeedSeekListener(speedItem))
            switchView.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                onSwitchChecked(this, buttonView, isChecked)
            })
            switchView.isChecked = speedItem.visible
            setViewStatus(speedItem.visible)
        }
    }

    /**
     * Reused on every intercepted touch rather than allocated per event.
     */
    val rect = Rect()
    val location = IntArray(2)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!switchView.isChecked && ev != null) {
            val x = ev.rawX.toInt()
            val y = ev.rawY.toInt()
            // The drawing rect is in local coordinates. Shifting it by the on-screen location lets
            // it be compared with raw coordinates, e.g. (0,0,300,80) at (20,400) becomes
            // (20,400,320,480).
            container.getDrawingRect(rect)
            container.getLocationOnScreen(location)
            rect.offset(location[0], location[1])
            if (rect.contains(x, y)) {
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    private fun setViewStatus(b: Boolean) {
        if (b) {
            container.alpha = 1.0f
            // Assumes bindData has already stored a SpeedSettingItem in item.
            seekBar.progress = ((this.item as SpeedSettingItem).progress * 100).toInt()
            seekBar.progressDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.me_speed_progress
            )
            seekBar.thumb = ContextCompat.getDrawable(
                context,
                R.drawable.me_speed_thumb
            )
        } else {
            container.alpha = 0.5f
            // Only the bar is reset to 0 for display; the item's progress field is not changed by
            // this line.
            seekBar.progress = 0
            seekBar.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.me_speed_progress_disable)
            seekBar.thumb =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.me_speed_thumb_disable
                )
        }
    }

    private fun onSwitchChecked(
        speedSetting: SeekBarSwitchView,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        speedSetting.setViewStatus(isChecked)
        // Changes made in code are not pressed, so only user taps reach onVisibilityChanged. A
        // null buttonView throws here.
        if (!buttonView!!.isPressed) {
            return
        }
        (speedSetting.item as SpeedSettingItem?)?.listener?.onVisibilityChanged(isChecked)
    }

}
