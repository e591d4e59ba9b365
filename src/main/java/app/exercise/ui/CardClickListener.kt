/*
 * Click listener that toggles the card5 selection in its owning fragment, passing fixed ids and
 * the card5 views.
 */
package app.exercise.ui

import android.view.View
import app.params.decodeString

class CardClickListener(val owner: WorkoutCardSelectFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        owner.toggleCardSelection(
            200003L, 200103L, owner.card5Background,
            owner.card5Icon, owner.card5Label, decodeString("", "")
        )

    }
}
