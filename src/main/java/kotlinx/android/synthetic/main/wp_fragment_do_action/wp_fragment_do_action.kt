package kotlinx.android.synthetic.main.wp_fragment_do_action

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import ralrerio.dumbbellapp.homeworkout.R

// Views of layout wp_fragment_do_action by id, as the synthetic-view imports gave them.

val Fragment.action_iv_more: ImageView
    get() = requireView().findViewById(R.id.action_iv_more)

val Fragment.view_speed_bg: View
    get() = requireView().findViewById(R.id.view_speed_bg)

val Fragment.view_speed_icon_bg: View
    get() = requireView().findViewById(R.id.view_speed_icon_bg)

val Fragment.iv_speed: ImageView
    get() = requireView().findViewById(R.id.iv_speed)

val Fragment.action_iv_music: ImageView?
    get() = view?.findViewById(R.id.action_iv_music)

val Fragment.iv_check: ImageView
    get() = requireView().findViewById(R.id.iv_check)

val Fragment.btn_finish: View
    get() = requireView().findViewById(R.id.btn_finish)

val Fragment.view_bg_pause_btn: View
    get() = requireView().findViewById(R.id.view_bg_pause_btn)

val Fragment.action_iv_rotate: ImageView
    get() = requireView().findViewById(R.id.action_iv_rotate)

val Fragment.cutout_line_left: Guideline?
    get() = view?.findViewById(R.id.cutout_line_left)

val Fragment.cutout_line_right: Guideline?
    get() = view?.findViewById(R.id.cutout_line_right)

val Fragment.cutout_line_top: Guideline?
    get() = view?.findViewById(R.id.cutout_line_top)

val Fragment.cutout_line_bottom: Guideline?
    get() = view?.findViewById(R.id.cutout_line_bottom)

val Fragment.action_main_container: ConstraintLayout
    get() = requireView().findViewById(R.id.action_main_container)

val Fragment.tv_action_progress_next_btn: TextView
    get() = requireView().findViewById(R.id.tv_action_progress_next_btn)

val Fragment.tv_action_progress_pre_btn: TextView
    get() = requireView().findViewById(R.id.tv_action_progress_pre_btn)

val Fragment.tv_action_btn_pre: TextView
    get() = requireView().findViewById(R.id.tv_action_btn_pre)

val Fragment.tv_action_btn_next: TextView
    get() = requireView().findViewById(R.id.tv_action_btn_next)

val Fragment.action_progress_tv: TextView
    get() = requireView().findViewById(R.id.action_progress_tv)

val Fragment.action_tv_action_name: TextView
    get() = requireView().findViewById(R.id.action_tv_action_name)

val Fragment.action_tv_alternation: TextView
    get() = requireView().findViewById(R.id.action_tv_alternation)
