/*
 * One function object whose behaviour is picked by kind. Kind 0 casts the owner to
 * ExerciseSelectFragment, shows a notice and closes the fragment when the value is true, and
 * returns Unit. Any other kind casts the owner to MyDoActionFragment and returns
 * sequenceIndex.getAndIncrement().
 */
package app.exercise.ui

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ralrerio.dumbbellapp.homeworkout.R
import toast.ToastHelper

class DispatchFunction(
    private val kind: Int,
    private val owner: Fragment,
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            owner as ExerciseSelectFragment
            // A false value only returns Unit; a null or non-Boolean value fails this cast.
            if (value as Boolean) {
                ToastHelper.showMessage(
                    owner.requireActivity(),
                    owner.rootView as ViewGroup,
                    owner.getString(R.string.notice_recheck)
                )
                owner.closeCurrentFragment()
            }
            Unit
        }

        else -> {
            owner as MyDoActionFragment
            owner.sequenceIndex.getAndIncrement()
        }
    }
}
