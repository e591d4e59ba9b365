/*
 * Shows the stored recent workouts as a list and lets the user open or soft-delete each one.
 * onInitData reads the records on a background thread, then builds and attaches the adapter on the
 * UI thread. Only there are the lateinit mDataList and mAdapter set, so item clicks and the
 * refresh event depend on that load having finished. A tap forwards the item's workoutId and day
 * to the host when it is a WorkoutDataDetailActivity. A long press asks for confirmation before
 * the record is marked deleted. The "daily_history_refresh" event either just redraws the rows or
 * reloads the whole list.
 */
package app.workout.daily

import ralrerio.dumbbellapp.homeworkout.R
import android.app.dly.detail.workouts.WorkoutDataDetailActivity
import android.app.dly.detail.workouts.adapter.RecentAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldadex.workout.data.model.RecentWorkout
import app.base2.BaseFragment as BaseWorkoutFragment
import app.database.WorkoutRepository
import app.ui.events.ClickDispatchListener
import app.workout.calendar.TipPopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import analytics.ActivityLogger
class HistoryFragment : BaseWorkoutFragment(),
        BaseQuickAdapter.OnItemLongClickListener,
        BaseQuickAdapter.OnItemClickListener {

    companion object {
        const val initialPage = 0


    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_workout_list_view

    }


    lateinit var mDataList: ArrayList<RecentWorkout>
    lateinit var mAdapter: RecentAdapter
    override fun onInitData() {
      // If the layout has no recyclerView, the fragment returns here and never loads or binds any
      // data.
      val rv = rootView.findViewById<RecyclerView>(R.id.recyclerView) ?: return

            rv.layoutManager = LinearLayoutManager(hostActivity)
        doAsync {

            // The query runs off the main thread, and mDataList is assigned before the uiThread
            // block reads it.
            mDataList = WorkoutRepository.getAllRecentWorkouts()

            uiThread {
                // The host activity may build the adapter itself; any other host gets a plain
                // RecentAdapter over the same list.
                if(hostActivity is WorkoutDataDetailActivity){
                    mAdapter = (hostActivity as WorkoutDataDetailActivity).createRecentAdapter(mDataList)
                }else{
                    mAdapter = RecentAdapter(mDataList)
                }

                rv.adapter = mAdapter
                // The recycler view is passed only for layout params, with attachToRoot false, so
                // the adapter alone decides when the empty view is shown.
                val emptyView = LayoutInflater.from(hostActivity).inflate(R.layout.common_empty_view, rootView.findViewById<RecyclerView>(R.id.recyclerView) as ViewGroup    ,false)

                mAdapter.setEmptyView(emptyView)
                emptyView.findViewById<TextView>(R.id.btnAddExercise).setOnClickListener(ClickDispatchListener(this@HistoryFragment, 3))

                mAdapter.setOnItemLongClickListener(this@HistoryFragment)
                mAdapter.setOnItemClickListener(this@HistoryFragment)

            }


        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun getEventNames(): Array<String> {
        return arrayOf("daily_history_refresh")
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A null item from getItem ends the click with no effect, and a host of any other type
        // ignores the tap.
        val item = this@HistoryFragment.mAdapter.getItem(position) as RecentWorkout? ?: return
        if (hostActivity is WorkoutDataDetailActivity) {
            (hostActivity as WorkoutDataDetailActivity).onWorkoutSelected(item.workoutId, item.day, true)
        }


    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int): Boolean {

        // Returning true reports the long press as handled even when no item exists at that
        // position.
        val item = this@HistoryFragment.mAdapter.getItem(position) as RecentWorkout? ?: return true
        // The half-transparent row marks the pending choice, and both onConfirm and onCancel set
        // the alpha back to 1.
        view.alpha = 0.5f

        TipPopupWindow(activity!!).showAt(view, object : TipPopupWindow.TipListener {
            override fun onConfirm() {
                // The row leaves the in-memory list first, so it disappears even if the database
                // step below finds no session or record.
                mDataList.removeAt(position)
                val id: Long = item.workoutId

                // This is a soft delete: the stored row is kept, flagged isDeleted, stamped with
                // the current time and given a workedCount of 0.
                val workout = WorkoutRepository.daoSession?.recentWorkoutDao?.load(id)
                (workout as RecentWorkout?)?.let {
                    it.isDeleted = true
                    it.lastTime = System.currentTimeMillis()
                    it.workedCount = 0
                    WorkoutRepository.daoSession?.recentWorkoutDao?.update(it)
                }

                // The host receives the same adapter so it can react to the deletion before the
                // list is redrawn.
                if (hostActivity is WorkoutDataDetailActivity) {
                    val act = hostActivity as WorkoutDataDetailActivity
                    act.onRecentWorkoutDeleted(this@HistoryFragment.mAdapter)
                }


                this@HistoryFragment.mAdapter.notifyDataSetChanged()
                view.alpha = 1f
                ActivityLogger.logEvent(activity, "count_workout_rec_delete", "")
            }

            override fun onCancel() {
                view.alpha = 1f
            }
        })

        return true
    }

    override fun onEvent(name: String, vararg args: Any) {
        when (name) {
            "daily_history_refresh" -> {

                doAsync {
                    val lastRecentWorkout = WorkoutRepository.getLatestRecentWorkout()

                    // Nothing happens when the database has no latest record or when onInitData
                    // has not yet set mDataList.
                    lastRecentWorkout?.takeIf { this@HistoryFragment::mDataList.isInitialized }?.let {
                        val listLatestRecentWorkout = mDataList.lastOrNull()
                        // Only lastTime is compared. For example, list entry 1000 against stored
                        // 1000 only redraws the rows, while stored 2000 reloads the whole list.
                        if (listLatestRecentWorkout?.lastTime == lastRecentWorkout.lastTime) {
                            uiThread {

                                mAdapter.notifyDataSetChanged()
                            }
                        } else {

                            // The list is re-read on this background thread, and the adapter swaps
                            // to it only on the UI thread below.
                            mDataList = WorkoutRepository.getAllRecentWorkouts()
                            uiThread {

                                // The view scrolls to the top before the new data replaces the old
                                // rows.
                                rootView.findViewById<RecyclerView>(R.id.recyclerView)?.let {
                                    it.scrollToPosition(0)
                                    mAdapter.setNewData(mDataList)

                                }
                            }

                        }
                    }



                }
            }
        }
    }

}
