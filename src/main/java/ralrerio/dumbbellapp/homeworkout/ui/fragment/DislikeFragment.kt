/*
 * Shows the reasons a user can give for disliking an exercise, logs the chosen reason, and then
 * closes the dialog through the screen that is showing. initData reads the item id from the
 * arguments before any click can use it. Each reason view sends an analytics event and calls
 * dispatchDislike. dispatchDislike looks up the current fragment of the hosting ExerciseActivity.
 * A MyDoActionFragment is asked to show its feedback. A MyReadyFragment gets its video resumed,
 * this fragment removed from its child fragments, and a toast shown.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment

import android.view.View
import app.base2.BaseFragment
import androidx.constraintlayout.widget.ConstraintLayout
import lib.workout.app.framework.MusicAppHelper
import app.util2.EventLogger
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity
import app.home.workout.level.LevelHelper
import app.util2.ActivityExtKt as Analytics

class DislikeFragment : BaseFragment() {

    /**
     * The item being disliked, read from the "id" argument in initData. It stays 0 when there are
     * no arguments or no "id" key.
     */
    private var dislikeId = 0
    private lateinit var hurtedTv: View
    private lateinit var hardTv: View
    private lateinit var dontknowTv: View
    private lateinit var closeTv: View
    override fun getLayout() = R.layout.layout_dislike

    override fun initData() {
        super.initData()
        arguments?.let {
            dislikeId = it.getInt("id", DEFAULT_INDEX)
        }

    }

    override fun initView() {
        super.initView()

        hardTv = rootView.findViewById(R.id.tv_too_hard)
        dontknowTv = rootView.findViewById(R.id.tv_dont_know)
        hurtedTv = rootView.findViewById(R.id.tv_hurted)
        closeTv = rootView.findViewById(R.id.tv_close)

        // Swallow clicks so they don't reach the views below
        requireView().findViewById<ConstraintLayout>(R.id.container).setOnClickListener {  }

        closeTv.setOnClickListener {
            // Every reason logs "<workout key>->dislikeId->reason", with reason 0 for close, 1 for
            // too hard, 2 for don't know and 3 for hurt. For example, dislikeId 7 with too hard
            // logs "<key>->7->1". The key comes from LevelHelper using the workout id and day.
            EventLogger.sendEvent(mActivity, "exe_click_dislike_reason", "${LevelHelper.getWorkoutKey(Analytics.getWorkoutId(this), Analytics.getWorkoutDay(this))}->$dislikeId->${0}")
            dispatchDislike(this)
        }
        hardTv.setOnClickListener {
            EventLogger.sendEvent(mActivity, "exe_click_dislike_reason", "${LevelHelper.getWorkoutKey(Analytics.getWorkoutId(this), Analytics.getWorkoutDay(this))}->$dislikeId->${1}")
            dispatchDislike(this)
        }
        dontknowTv.setOnClickListener {
            EventLogger.sendEvent(mActivity, "exe_click_dislike_reason", "${LevelHelper.getWorkoutKey(Analytics.getWorkoutId(this), Analytics.getWorkoutDay(this))}->$dislikeId->2")
            dispatchDislike(this)
        }
        hurtedTv.setOnClickListener {
            EventLogger.sendEvent(mActivity, "exe_click_dislike_reason", "${LevelHelper.getWorkoutKey(Analytics.getWorkoutId(this), Analytics.getWorkoutDay(this))}->$dislikeId->3")
            dispatchDislike(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun dispatchDislike(dislikeFragment: DislikeFragment) {
            // Nothing happens unless the fragment is attached and hosted by an ExerciseActivity.
            // Current fragments other than the two types below are ignored.
            if (dislikeFragment.isAdded) {

                if (dislikeFragment.activity == null)return

                if (dislikeFragment.mActivity !is ExerciseActivity)return
                val exerciseActivity = dislikeFragment.mActivity as? ExerciseActivity ?: return


                val topFragment = exerciseActivity.currFragment

                when(topFragment) {
                    is MyDoActionFragment -> {
                        topFragment.showDislikeFeedback()
                    }
                    is MyReadyFragment -> {
                        // Resets the ready screen's dislike flag and resumes its video. The
                        // DislikeFragment is then looked up by its class simple name as the tag.
                        topFragment.setDislikeResumed(false)
                        topFragment.exerciseVideoView.resume()
                        topFragment.let {
                            val trans = it.childFragmentManager.beginTransaction()
                            val dislikeFragment = it.childFragmentManager.findFragmentByTag(DislikeFragment::class.java.simpleName)
                            // Removal and clearing isDisLikeAdded only happen when the tag is
                            // found. commitAllowingStateLoss lets the commit run even after state
                            // has been saved.
                            if(dislikeFragment != null) {
                                trans.remove(dislikeFragment)
                                it.isDisLikeAdded = false
                                trans.commitAllowingStateLoss()
                            }
                        }
                        // The toast appears in the ready container whether or not a fragment was
                        // removed.
                        MusicAppHelper.showToast(topFragment.activity, topFragment.requireView().findViewById<ConstraintLayout>(R.id.ready_main_container), topFragment.getString(R.string.toast_feedback_text, ""))
                    }
                }

            }
        }
    }

}
