package kotlinx.android.synthetic.main.wp_fragment_ready

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import ralrerio.dumbbellapp.homeworkout.R

// Views of layout wp_fragment_ready by id, as the synthetic-view imports gave them.

val Fragment.action_iv_more: ImageView
    get() = requireView().findViewById(R.id.action_iv_more)

val Fragment.action_iv_dislike: ImageView?
    get() = view?.findViewById(R.id.action_iv_dislike)

val Fragment.action_iv_like: ImageView?
    get() = view?.findViewById(R.id.action_iv_like)

val Fragment.action_iv_music: ImageView?
    get() = view?.findViewById(R.id.action_iv_music)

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

val Fragment.ready_main_container: ConstraintLayout
    get() = requireView().findViewById(R.id.ready_main_container)
