package app.home.workout.ui.listener

import android.view.View
import ralrerio.dumbbellapp.homeworkout.ui.fragment.MyInfoFragment

/** A tap on the dimmed area around the info page closes the page, as the back button does. */
class InfoClickListener(private val fragment: MyInfoFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.onBackPressed()
    }
}
