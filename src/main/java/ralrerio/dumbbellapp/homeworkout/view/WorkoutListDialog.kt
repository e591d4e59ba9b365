/*
 * Shows one program's workouts in a bottom sheet and opens the instructions for a tapped workout.
 * Construction passes the inflated layout to the overridden setContentView, which fills the header
 * from workoutId, attaches the lazily built adapter and routes its taps to onItemClick. Some taps
 * first show a PlaybackSpeedDialog and continue only after a speed is picked. BottomSheetCallback
 * keeps the sheet expanded.
 */
package ralrerio.dumbbellapp.homeworkout.view

import app.dispatch.ActionClickListener
import app.dispatch.ViewPostRunnable
import app.workout.WorkoutData
import app.debug.actions.ActionDispatcher
import app.tables.WorkoutAdjustments
import app.premium.PremiumState
import app.dialogs.PlaybackSpeedDialog
import app.util2.CodeLabelHelper
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.workout.ui3.WorkoutItemsSupplier
import app.workout.ui3.WorkoutListAdapter
import app.params.decodeString
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.framework.data.WorkoutSp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ralrerio.dumbbellapp.homeworkout.data.RecentLevelSp
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity

class WorkoutListDialog(activity: Activity, @JvmField val workoutId: Long) :
    BottomSheetDialog(activity, 2132017539), BaseQuickAdapter.OnItemClickListener {

    /**
     * Declared above init so the Lazy already exists when the setContentView call in init reads
     * adapter.value.
     */
    private val adapter: Lazy<WorkoutListAdapter> = lazy(ActionDispatcher(this, 3) as () -> WorkoutListAdapter)
    @JvmField val headerAdapter = lazy(WorkoutItemsSupplier(activity, this))

    init {
        setContentView(layoutInflater.inflate(2131558740, null))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = this.adapter.value.getItem(position) as WorkoutData?
        if (data != null) {
            // All three checks must hold for the speed dialog to appear; otherwise the tap falls
            // through to the direct path below.
            if (WorkoutAdjustments.itemIds.contains(data.workoutId) && !WorkoutSp.isTutorialShown() && !PremiumState.isPremium()) {
                PlaybackSpeedDialog(
                    context,
                    WorkoutSp.volume,
                    decodeString("", ""),
                    true
                ).showWithListener(object : PlaybackSpeedDialog.OnSpeedChangedListener {
                    override fun onSpeedChanged(f: Float) {
                        // Marks the tutorial seen so later taps skip this dialog, and saves the
                        // picked value as WorkoutSp.volume.
                        WorkoutSp.markTutorialShown()
                        WorkoutSp.volume = f
                        val currentActivity = this@WorkoutListDialog.context
                        val longId: Long = data.workoutId
                        val day: Int = data.day
                        val string = decodeString("", "")
                        // Ids of 0 or below open nothing, yet the sheet still closes and the
                        // recent level is still saved.
                        if (longId > 0) {
                            val intent = Intent(currentActivity, MyWorkoutInstructionActivity::class.java)
                            intent.putExtra(decodeString("", ""), longId)
                            intent.putExtra(decodeString("", ""), day)
                            intent.putExtra(decodeString("", ""), string)
                            currentActivity.startActivity(intent)
                        }
                        this@WorkoutListDialog.dismiss()
                        RecentLevelSp.saveRecentLevel(this@WorkoutListDialog.workoutId, data.workoutId)
                    }
                })
                return
            }
            // Same steps as the listener above, run without the dialog.
            val longId: Long = data.workoutId
            val day: Int = data.day
            val string = decodeString("", "")
            if (longId > 0) {
                val intent = Intent(getContext(), MyWorkoutInstructionActivity::class.java)
                intent.putExtra(decodeString("", ""), longId)
                intent.putExtra(decodeString("", ""), day)
                intent.putExtra(decodeString("", ""), string)
                getContext().startActivity(intent)
            }
            dismiss()
            RecentLevelSp.saveRecentLevel(workoutId, data.workoutId)
        }
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        val ivTitle = view.findViewById<ImageView>(2131362991)
        val tvProgramTitle = view.findViewById<TextView>(2131363872)
        val tvProgramStatus = view.findViewById<TextView>(2131363904)
        val rcyWorkouts = view.findViewById<RecyclerView>(2131364284)
        val ivIcon = view.findViewById<ImageView>(2131363003)
        val ivClose = view.findViewById<ImageView>(2131362120)

        // Must follow super.setContentView, which puts the view inside the sheet container;
        // BottomSheetBehavior.from throws IllegalArgumentException if that parent has no
        // BottomSheetBehavior.
        val behavior = BottomSheetBehavior.from(view.parent as View)
        behavior.addBottomSheetCallback(BottomSheetCallback(behavior))
        // Ids 200000 to 200003 get one header image and title, and every other id gets the other:
        // 200003 takes the first branch, 200004 the second.
        if (workoutId >= 200000L && workoutId < 200004L) {
            ivTitle.setImageResource(2131231520)
            tvProgramTitle.setText(2131952031)
        } else {
            ivTitle.setImageResource(2131231522)
            tvProgramTitle.setText(2131953086)
        }
        tvProgramStatus.text = CodeLabelHelper.getStatusLabel(getContext(), workoutId)
        // Returning false stops the list from scrolling vertically by itself.
        rcyWorkouts.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rcyWorkouts.setAdapter(adapter.value)
        ivIcon.setImageResource(CodeLabelHelper.getIconResForCode(workoutId))
        ivClose.setOnClickListener(ActionClickListener(this, 5))
        adapter.value.setOnItemClickListener(this)
    }

    override fun show() {
        super.show()
        // Looked up after super.show(), once the content is attached; !! throws if the id is
        // absent. The runnable is posted to run later on the view's message queue.
        var findViewById = findViewById<View>(2131362409)!!
        findViewById.post(ViewPostRunnable(findViewById, 5))
    }

    class BottomSheetCallback(private val behavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(view: View, slideOffset: Float) {

        }

        /**
         * State 1 is STATE_DRAGGING and 3 is STATE_EXPANDED, so any drag snaps the sheet back to
         * expanded and it cannot be dragged down to collapse or hide.
         */
        override fun onStateChanged(view: View, i: Int) {
            if (i == 1) {
                behavior.state = 3
            }
        }
    }
}
