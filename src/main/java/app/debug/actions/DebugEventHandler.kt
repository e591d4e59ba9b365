/*
 * Implements four callbacks around one untyped listener field, casting it differently in each. A
 * row click flips toggle row 1003 on a DebugActivity and stores the new state as the
 * unlock-all-plan debug flag. The view factory makes a SwitchSettingView only for SwitchItemData.
 * The visibility callback checks the tracker's help view and root view before scheduling or
 * cancelling its task, and the listener-set event forwards the snapshot's playback parameters.
 */
package app.debug.actions

import android.view.View
import com.google.android.exoplayer2.util.ListenerSet as ListenerList
import com.zaldadex.workout.debuglab.DebugAdActivity
import com.cytevex.widget.setting.view.ContainerView
import app.debugmenu.DebugPrefs
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivity
import com.cytevex.widget.setting.base.BaseRowView as BaseCardView
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.OnRowClickListener as ItemActionListener
import com.google.android.exoplayer2.Player as Playback
import player.PlaybackSnapshot
import app.settings.SwitchItemData
import com.cytevex.widget.setting.view.ToggleRowDescriptor
import app.settings.SwitchSettingView
import auth.Logger2 as TrackingLog

class DebugEventHandler(val listener: Any?) : ItemActionListener, com.my.target.v_2.a_2,
    ListenerList.Event<Any?>, ContainerView.CustomViewFactory {

    override fun onRowClick(b: BaseItem) {
        val activity = listener as DebugActivity

        val container = activity.containerView
        val data = container.getRow(1003) as ToggleRowDescriptor
        // Toggling before saving keeps the stored flag equal to the shown state, and updateRow
        // with the same id is what redraws the row.
        data.checked = !data.checked
        DebugPrefs.unlockAllPlan = data.checked
        val container2 = activity.containerView
        container2.updateRow(1003, data)
    }

    override fun createView(b: BaseItem): BaseCardView? {
        return if (b is SwitchItemData) SwitchSettingView(listener as DebugAdActivity) else null
    }

    override fun a(z: Boolean) {
        val tracker = listener as com.my.target.k_2
        val helpView = tracker.i?.get() as com.my.target.v_2?
        if (helpView == null) {
            TrackingLog.debug("ViewabilityTracker", "help view is null")
            tracker.i = null
            return
        }
        // The !== check needs the help view's parent to be exactly the root view. If it is not,
        // the listener is removed and the reference is cleared, so later calls stop at the null
        // check above.
        val viewParent = helpView.parent
        val rootView = tracker.h?.get() as View?
        if (viewParent == null || viewParent !== rootView) {
            TrackingLog.debug("ViewabilityTracker", "onStateChanged viewParent is null or not equals to rootView")
            helpView.setStateChangedListener(null)
            tracker.i!!.clear()
            tracker.i = null
            return
        }
        TrackingLog.debug("ViewabilityTracker", "onViewVisibilityChanged = $z")
        val task = tracker.e
        val scheduler = tracker.b
        // When visible, the task is scheduled only if f is set; when hidden, it is cancelled
        // whatever f is.
        if (z) {
            tracker.c()
            if (tracker.f) {
                scheduler.schedule(task)
            }
        } else {
            scheduler.cancel(task)
            tracker.b(false, 0f, rootView)
        }
    }

    override fun invoke(context: Any) {
        context as Playback.Listener

        val snapshot = listener as PlaybackSnapshot
        context.onPlaybackParametersChanged(snapshot.parameters)
    }
}
