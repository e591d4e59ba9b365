/*
 * Completion screen for step two: wires test, finish and problem views to their listeners and logs
 * "show". The test view must exist and the finish view must be a TextView, while the problem view
 * may be absent.
 */
package app.tts.notfound

import android.view.View
import android.widget.TextView
import app.tts2.TtsManager

class TtsNotFoundStep2CompleteFragment : TtsNotFoundBaseFragment() {

    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int {
        return 2131558850
    }

    override fun setupViews() {
        findCachedView(2131364179)!!.setOnClickListener(Step2TestClickListener(this))
        (findCachedView(2131364038) as TextView).setOnClickListener(Step2FinishClickListener(this))
        // The ?. call skips the listener when the layout has no such view, unlike the `!!` above.
        findCachedView(2131364214)?.setOnClickListener(Step2ProblemClickListener())
        TtsManager.logEvent("TTSNotFoundStep2CompleteFragment", "show")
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
        // Creates the map on first use; null entries are retried, and null is returned uncached
        // while there is no view.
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
