/*
 * Single-argument function keyed by kind that performs one action on the stored target. The
 * actions are two forwarding calls, adding a picked image file to the feedback screen's list, and
 * handling the exercise walkthrough's action button. The rest open the calories detail screen,
 * wrap a WebView in a new full-size container, or, for any other kind, run a TaskAction and return
 * its result.
 */
package app.dispatch

import analytics.ActivityLogger as Analytics
import analytics.ActivityLogger as EventTracker
import android.app.dly.router.DailyRouter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.zaldadex.workout.framework.feature.me.FeedbackActivity
import com.zaldadex.workout.framework.viewmodel.ImageItem
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ff_2
import com.inmobi.media.Jc_2
import com.inmobi.media.gi_2
import com.inmobi.media.t7_2
import app.exercise.ui.MyDailyFragment
import ralrerio.dumbbellapp.homeworkout.R
import app.dispatch.ExerciseWalkthroughActivity as MyWorkoutInstructionActivity
import feedback.ImageItemComparator
import feedback.ImageTypeComparator
import java.io.File
import routing.RouterProvider
import task.TaskAction
import codec.StringCodec

class ViewActionFunction(@JvmField val target: Any?, @JvmField val kind: Int) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? = when (kind) {
        0 -> Jc_2.g(target as Jc_2, p1 as InMobiNative)
        1 -> t7_2.a(target as Ff_2, p1 as gi_2)
        2 -> {
            val path = p1 as File
            val viewModel = (target as FeedbackActivity).viewModel
            val items = viewModel.imagesFlow.value.toMutableList()
            // At most five type-2 items are kept; a file that arrives when five already exist is
            // dropped, and the flow is left unchanged.
            if (items.count { it.type == 2 } < 5) {
                items.add(ImageItem(2, path))
                items.sortWith(ImageItemComparator(0))
                val attachmentCount = items.count { it.type == 2 }
                // The count is taken again after adding. With 3 existing items the list now holds
                // 4, so a type-1 item is put first if none is present. With 4 existing items the
                // fifth reaches the limit, so the list is re-sorted by ImageTypeComparator and a
                // type-3 item goes to index 0.
                if (attachmentCount < 5) {
                    if (items.firstOrNull { it.type == 1 } == null) {
                        items.add(0, ImageItem(1))
                    }
                } else {
                    items.sortWith(ImageTypeComparator())
                    items.add(0, ImageItem(3))
                }
                // The edited copy replaces the flow value before updateSubmitState runs, so that
                // call sees the new images.
                viewModel.imagesFlow.value = items
                viewModel.updateSubmitState()
            }
            Unit
        }
        3 -> {
            p1 as View
            (target as MyWorkoutInstructionActivity).also {
                it.hasInteracted = true
                // Compound drawables on the action view are cleared on every press, before either
                // branch runs.
                it.getActionView().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null,
                        null)
                // The branch depends on the button's current text. When it matches the show-video
                // string, the current exercise's video plays and an event is tracked. Otherwise
                // the press moves to the next exercise, or completes the walkthrough when
                // currentIndex equals finalIndex.
                if (it.getActionView().text.toString().trim() == it.getString(R.string.worktve_show_video)) {
                    it.showVideo(it.currentExercise, it.videoPlayer)
                    EventTracker.track(it, StringCodec.decode("", ""), "")
                } else {
                    if (it.currentIndex == it.finalIndex) {
                        it.completeInstruction()
                    } else {
                        it.switchTo(it.nextIndex())
                    }
                }
            }
            Unit
        }
        4 -> {
            p1 as CardView
            Analytics.log(StringCodec.decode("", ""))
            val router: DailyRouter = RouterProvider.get()
            val fragment = target as MyDailyFragment
            fragment.startActivity(router.getCaloriesDetailIntent(
                    fragment.requireContext()))

            Unit
        }
        5 -> {
            p1 as Context
            val container: ViewGroup = FrameLayout(p1)
            val webView = target as WebView
            webView.apply {
                // The WebView is made transparent with color 0 and then made visible.
                setBackgroundColor(0)
                visibility = View.VISIBLE
            }
            // The -1 by -1 params mean MATCH_PARENT in both directions. addView throws
            // IllegalStateException if the WebView already has a parent, and the container is the
            // returned value.
            container.addView(webView, ViewGroup.LayoutParams(-1, -1))
            container
        }
        else -> {
            (target as TaskAction).invoke()
        }

    }


}
