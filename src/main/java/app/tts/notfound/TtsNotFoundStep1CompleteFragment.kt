/*
 * Shows the completed first of two setup steps: setupViews fills the step label with "1/2", wires
 * the button to Step1CompleteClickListener and logs a "show" event. Views come from
 * findCachedView, whose map is cleared in onDestroyView so a recreated view is looked up afresh.
 */
package app.tts.notfound

import android.view.View
import android.widget.TextView
import app.tts2.TtsManager

class TtsNotFoundStep1CompleteFragment : TtsNotFoundBaseFragment() {

    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int {
        return 2131558847
    }

    override fun setupViews() {
        (findCachedView(2131364098) as TextView).text = getString(2131952743, "1/2")
        (findCachedView(2131363986) as TextView).setOnClickListener(Step1CompleteClickListener(this))
        TtsManager.logEvent("TTSNotFoundStep1CompleteFragment", "show")
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    // Looks up a view in the fragment's view, caching it until the view is destroyed
    fun findCachedView(id: Int): View? {
        // The map is created on first lookup. A cached null counts as a miss, so an absent id is
        // searched again on each call; with no view, the method returns null without caching.
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var result = cache[id]
        if (result == null) {
            val root = view ?: return null
            result = root.findViewById(id)
            cache[id] = result
        }
        return result
    }
}
