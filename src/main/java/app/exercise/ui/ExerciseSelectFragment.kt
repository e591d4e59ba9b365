/*
 * Backs a dialog-style screen inside an exercise flow that has three option views plus close and
 * next buttons. newInstance stores an index and a name in the arguments bundle, and onInitView
 * reads them back into selectedIndex and argName. onInitData looks up each view in rootView and
 * attaches a listener object to it, passing this fragment and a small int. closeCurrentFragment
 * acts on the hosting ExerciseActivity's current fragment, resuming playback when that fragment is
 * an ExercisePlayFragment.
 */
package app.exercise.ui

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.base2.BaseFragment
import app.debug.actions.ActivityClickHandler
import app.debug.actions.DebugClickListener
import app.debug.actions.NavigationClickHandler
import app.debug.actions.ToolbarClickHandler
import app.params.decodeString
import app.settings.ViewClickListener
import app.support.BooleanLiveData
import app.support.FeedbackHelper
import app.exercise.ui.DispatchFunction as ReplaceSettings
import toast.ToastHelper
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity

class ExerciseSelectFragment : BaseFragment() {

    lateinit var closeButton: View
    /**
     * selectedIndex and argName keep their defaults of 0 and empty text when the fragment has no
     * arguments, for example when it is built without newInstance.
     */
    var selectedIndex = 0
    lateinit var optionOneView: View
    var argName = ""
    lateinit var optionTwoView: View
    lateinit var optionThreeView: View
    lateinit var nextButton: View

    override fun getLayoutId() = R.layout.dialog_settings_two

    /**
     * Adapts a DispatchFunction to a LiveData Observer by forwarding each emitted value, null
     * included, straight to it.
     */
    class CallbackObserver(private val callback: ReplaceSettings) :
        Observer<Any?> {
        override fun onChanged(v: Any?) {
            callback.invoke(v)
        }
    }

    override fun onInitView() {
        arguments?.let {
            // getInt yields 0 when the key is absent, and a null from getString falls back to
            // empty text.
            selectedIndex = it.getInt(decodeString("", ""))
            argName = it.getString(decodeString("", "")) ?: ""
        }
    }

    override fun onInitData() {
        optionOneView = rootView.findViewById(R.id.opt_1)
        optionTwoView = rootView.findViewById(R.id.opt_2)
        optionThreeView = rootView.findViewById(R.id.opt_3)
        closeButton = rootView.findViewById(R.id.dialog_close)
        nextButton = rootView.findViewById(R.id.dialog_next)
        rootView.findViewById<ConstraintLayout>(R.id.dialog_rect).setOnClickListener(
            NoOpClickListener()
        )
        closeButton.setOnClickListener(ViewClickListener(this, 5))
        optionOneView.setOnClickListener(
            DebugClickListener(
                this, 4
            )
        )
        optionTwoView.setOnClickListener(
            ActivityClickHandler(this, 4)
        )
        optionThreeView.setOnClickListener(NavigationClickHandler(this, 4))
        nextButton.setOnClickListener(
            ToolbarClickHandler(this, 4)
        )
        // Touches FeedbackHelper before the observer is registered
        FeedbackHelper.EMPTY_TEXT
        // The new BooleanLiveData is observed with this fragment as lifecycle owner, so the
        // callback gets values only while the fragment's lifecycle is active and is detached when
        // it is destroyed.
        BooleanLiveData().observe(this, CallbackObserver(
            ReplaceSettings(
                0,
                this
            )
        ))
    }

    fun closeCurrentFragment() {
        // Nothing happens unless the fragment is attached and hosted by ExerciseActivity; any
        // other current fragment type falls through the when untouched.
        if (isAdded && activity != null && activity is ExerciseActivity) {
            val fragment = (activity as ExerciseActivity).currentFragment
            when (fragment) {
                is MyDoActionFragment -> {
                    fragment.dismissTipFragment()
                }

                is ExercisePlayFragment -> {
                    // Unpauses and restarts the play view before looking for the tagged child
                    // fragment.
                    fragment.setActionPaused(false)
                    fragment.getExercisePlayView().play()
                    val manager = fragment.childFragmentManager
                    val transaction = manager.beginTransaction()
                    val alfragment = fragment.childFragmentManager.findFragmentByTag(decodeString("", ""))
                    // The transaction is committed, allowing state loss so it does not throw after
                    // state is saved, only when a child with that tag exists; isPaused is reset
                    // only in that case, while the toast below is shown either way.
                    alfragment?.let { alf ->
                        transaction.remove(alf)
                        transaction.commitAllowingStateLoss()
                        fragment.isPaused = false
                    }
                    ToastHelper.show(fragment.requireActivity(),
                        fragment.requireView(),
                        fragment.getString(R.string.to_choose_the_reason_for_feedback, ""))
                }
            }
        }
    }

    companion object {
        /**
         * Runs once when the companion is first initialized, and the decoded value is discarded.
         */
        init {
            decodeString("", "")
        }

        @JvmStatic
        fun newInstance(
            selectedIndex: Int, argName: String
        ): ExerciseSelectFragment {
            // The keys written here must match the ones read back in onInitView, or the fields
            // keep their defaults.
            return ExerciseSelectFragment().apply {
                arguments = Bundle().apply {
                    putInt(decodeString("", ""), selectedIndex)
                    putString(decodeString("", ""), argName)
                }
            }
        }
    }
}
