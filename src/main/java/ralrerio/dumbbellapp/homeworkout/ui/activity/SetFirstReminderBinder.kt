/*
 * Builds the view holder for the first-reminder sheet: it inflates the layout through
 * TimeAppender, looks up each required child by id and casts it to its expected type. A missing
 * child throws NullPointerException whose message ends with that id's resource name, and a child
 * of the wrong type throws ClassCastException from the cast. tv_title is looked up only to confirm
 * it exists and is not passed on. The root must be a ConstraintLayout.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView
import app.params.decodeString
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.view.FirstReminderPicker
import util.TimeAppender
import androidx.activity.ComponentActivity as InflaterSource
import kotlin.jvm.internal.Lambda
import layouts.ActionCandidate
import views.ViewFinder

/**
 * The activity passes arity 1, matching the single parameter of invoke.
 */
class SetFirstReminderBinder(
    arity: Int
) : Lambda<ActionCandidate>(arity),
    Function1<InflaterSource, ActionCandidate> {
    override fun invoke(source: InflaterSource): ActionCandidate {
        val root = TimeAppender.inflate("", "", source, source)
        val viewId = R.id.card_view
        // The nullable cast lets a missing view reach the elvis throw, while a view of another
        // type fails the cast first.
        val cardView = ViewFinder.findChildViewById(
            viewId,
            root
        ) as AppCompatTextView?
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId))
        val viewId2 = R.id.close_btn
        val closeBtn = ViewFinder.findChildViewById<android.view.View>(
            viewId2,
            root
        )
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId2))
        val viewId3 = R.id.content_layout
        val contentLayout = ViewFinder.findChildViewById(
            viewId3,
            root
        ) as ConstraintLayout?
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId3))
        val viewId4 = R.id.first_reminder_picker
        val firstReminderPicker = ViewFinder.findChildViewById(
            viewId4,
            root
        ) as FirstReminderPicker?
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId4))
        val viewId5 = R.id.reminder_btn
        val reminderBtn =
            ViewFinder.findChildViewById(
                viewId5,
                root
            ) as AppCompatTextView?
                ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId5))
        // tv_title is required but not kept in ActionCandidate.
        val viewId6 = R.id.tv_title
        ViewFinder.findChildViewById(
            viewId6,
            root
        ) as TextView?
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId6))
        val viewId7 = R.id.view_background
        val viewBackground = ViewFinder.findChildViewById<android.view.View>(
            viewId7,
            root
        )
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId7))
        // Only verifies the root type; a different root throws ClassCastException and the root
        // itself is not returned.
        root as ConstraintLayout
        // Only the six views the activity uses are handed to ActionCandidate.
        return ActionCandidate(
            cardView = cardView,
            closeBtn = closeBtn,
            contentLayout = contentLayout,
            firstReminderPicker = firstReminderPicker,
            reminderBtn = reminderBtn,
            viewBackground = viewBackground,
        )
    }
}
