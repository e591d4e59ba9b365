package app.views

import android.app.Activity
import android.view.View

/** Finds a view by id in an activity (the finder a [ViewFinder] uses for activity properties). */
class ActivityViewIds private constructor() : (Activity, Int) -> View? {

    override fun invoke(activity: Activity, id: Int): View? = activity.findViewById(id)

    companion object {
        @JvmField
        val INSTANCE = ActivityViewIds()
    }
}
