package app.exercise.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.actionplayview.ActionPlayView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.process.view.ProgressLayout
import com.zaldadex.exercisevideodownloader.ExercisePlayView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import databinding.FragmentDoActionBinding
import ralrerio.dumbbellapp.homeworkout.view.BtnProgressLayout
import strings.StringDecoder

/**
 * 为 [MyDoActionFragment] 绑定视图的 [Function1]：
 * 逐个查找必需的子视图，缺少任何一个时抛出带资源名的异常。
 */
class PlayViewBinder : Function1<androidx.fragment.app.Fragment, FragmentDoActionBinding> {
    override fun invoke(fragment: androidx.fragment.app.Fragment): FragmentDoActionBinding {
        val view = fragment.v0()
        A4.L_2.g(2131361869, view) as ImageButton?
        var id = 2131361870
        // each required child is looked up in turn; a missing one ends the loop with its id
        bind@ do {
            if ((A4.L_2.g(id, view) as FloatingActionButton?) == null) break@bind
            id = 2131361871
            if ((A4.L_2.g(id, view) as LinearLayout?) == null) break@bind
            id = 2131361872
            if ((A4.L_2.g(id, view) as LinearLayout?) == null) break@bind
            id = 2131361876
            if ((A4.L_2.g(id, view) as FloatingActionButton?) == null) break@bind
            id = 2131361878
            if ((A4.L_2.g(id, view) as ActionPlayView?) == null) break@bind
            id = 2131361883
            if ((A4.L_2.g(id, view) as ImageView?) == null) break@bind
            id = 2131361884
            if ((A4.L_2.g(id, view) as ImageView?) == null) break@bind
            id = 2131361885
            if ((A4.L_2.g(id, view) as ImageView?) == null) break@bind
            id = 2131361886
            if ((A4.L_2.g(id, view) as ImageView?) == null) break@bind
            id = 2131361887
            if ((A4.L_2.g(id, view) as ImageView?) == null) break@bind
            id = 2131361888
            if ((A4.L_2.g(id, view) as ImageView?) == null) break@bind
            id = 2131361889
            if ((A4.L_2.g(id, view) as ImageView?) == null) break@bind
            id = 2131361890
            if ((A4.L_2.g(id, view) as ImageView?) == null) break@bind
            view as ConstraintLayout
            id = 2131361903
            if ((A4.L_2.g(id, view) as ProgressLayout?) == null) break@bind
            id = 2131361904
            if ((A4.L_2.g(id, view) as LinearLayout?) == null) break@bind
            id = 2131361906
            if ((A4.L_2.g(id, view) as LinearLayout?) == null) break@bind
            id = 2131361907
            if ((A4.L_2.g(id, view) as TextView?) == null) break@bind
            id = 2131361916
            if ((A4.L_2.g(id, view) as ProgressBar?) == null) break@bind
            id = 2131361918
            if ((A4.L_2.g(id, view) as AppCompatTextView?) == null) break@bind
            id = 2131361919
            if ((A4.L_2.g(id, view) as AppCompatTextView?) == null) break@bind
            id = 2131361920
            if ((A4.L_2.g(id, view) as TextView?) == null) break@bind
            id = 2131361924
            if ((A4.L_2.g(id, view) as ExercisePlayView?) == null) break@bind
            id = 2131362151
            val firstView = (A4.L_2.g(id, view) as View?) ?: break@bind
            id = 2131362324
            if ((A4.L_2.g(id, view) as Guideline?) == null) break@bind
            id = 2131362325
            if ((A4.L_2.g(id, view) as Guideline?) == null) break@bind
            id = 2131362326
            if ((A4.L_2.g(id, view) as Guideline?) == null) break@bind
            id = 2131362327
            if ((A4.L_2.g(id, view) as Guideline?) == null) break@bind
            id = 2131362625
            val firstFrame = (A4.L_2.g(id, view) as FrameLayout?) ?: break@bind
            id = 2131363043
            if ((A4.L_2.g(id, view) as ImageView?) == null) break@bind
            id = 2131363086
            if ((A4.L_2.g(id, view) as ImageView?) == null) break@bind
            id = 2131363102
            if ((A4.L_2.g(id, view) as ImageView?) == null) break@bind
            id = 2131363453
            if ((A4.L_2.g(id, view) as BtnProgressLayout?) == null) break@bind
            id = 2131363458
            val secondFrame = (A4.L_2.g(id, view) as FrameLayout?) ?: break@bind
            id = 2131363838
            if ((A4.L_2.g(id, view) as ProgressBar?) == null) break@bind
            id = 2131363955
            if ((A4.L_2.g(id, view) as AppCompatTextView?) == null) break@bind
            id = 2131363956
            if ((A4.L_2.g(id, view) as AppCompatTextView?) == null) break@bind
            id = 2131363962
            if ((A4.L_2.g(id, view) as AppCompatTextView?) == null) break@bind
            id = 2131363963
            if ((A4.L_2.g(id, view) as AppCompatTextView?) == null) break@bind
            id = 2131363871
            val labelText = (A4.L_2.g(id, view) as TextView?) ?: break@bind
            id = 2131363906
            if ((A4.L_2.g(id, view) as TextView?) == null) break@bind
            id = 2131364068
            if ((A4.L_2.g(id, view) as AppCompatTextView?) == null) break@bind
            id = 2131363939
            if ((A4.L_2.g(id, view) as TextView?) == null) break@bind
            id = 2131364159
            val secondView = (A4.L_2.g(id, view) as View?) ?: break@bind
            id = 2131364175
            val thirdView = (A4.L_2.g(id, view) as View?) ?: break@bind
            id = 2131364185
            val thirdFrame = (A4.L_2.g(id, view) as FrameLayout?) ?: break@bind
            id = 2131364186
            val fourthView = (A4.L_2.g(id, view) as View?) ?: break@bind
            id = 2131364204
            val fifthView = (A4.L_2.g(id, view) as View?) ?: break@bind
            id = 2131364211
            val sixthView = (A4.L_2.g(id, view) as View?) ?: break@bind
            id = 2131364212
            val seventhView = (A4.L_2.g(id, view) as View?) ?: break@bind
            return FragmentDoActionBinding(
                firstView, firstFrame, secondFrame,
                labelText, secondView, thirdView, thirdFrame, fourthView,
                fifthView, sixthView, seventhView
            )
        } while (false)
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }
}
