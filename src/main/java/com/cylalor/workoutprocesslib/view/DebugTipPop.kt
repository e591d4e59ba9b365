package com.cylalor.workoutprocesslib.view

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import ralrerio.dumbbellapp.homeworkout.R

/**
 * A small window under the video that shows the workout page's debug hint (its text view has the
 * id debug_tip_tv). Only shown while [com.cylalor.workoutprocesslib.ProcessConfig.isDebug] is on.
 */
class DebugTipPop(context: Context?) : PopupWindow(
    TextView(context).apply {
        id = R.id.debug_tip_tv
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#99000000"))
    },
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
)
