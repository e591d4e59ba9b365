package app.views

import android.view.View
import androidx.fragment.app.Fragment

/** Finds a view by id in a fragment's view (the finder a [ViewLookup] uses for fragment properties). */
class FragmentViewIds private constructor() : (Fragment, Int) -> View? {

    override fun invoke(fragment: Fragment, id: Int): View? = fragment.view?.findViewById(id)

    companion object {
        @JvmField
        val viewFinder = FragmentViewIds()
    }
}
