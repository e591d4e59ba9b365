/*
 * First setup step: setupViews wires a download button and an ignore view to listeners that
 * receive this fragment, then logs a "show" event. Views come from findCachedView, cleared on
 * destroy.
 */
package app.tts.notfound

import android.view.View
import android.widget.TextView
import app.tts2.TtsManager

class TtsNotFoundStep1Fragment : TtsNotFoundBaseFragment() {

    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int {
        return 2131558846
    }

    override fun setupViews() {
        (findCachedView(2131363985) as TextView).setOnClickListener(Step1DownloadClickListener(this))
        // The `!!` throws if the layout lacks this id, so the id is a precondition of setupViews.
        findCachedView(2131364181)!!.setOnClickListener(Step1IgnoreClickListener(this))
        TtsManager.logEvent("TTSNotFoundStep1Fragment", "show")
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
        // Lazily creates the map; a null entry is treated as a miss and looked up again, and null
        // is returned uncached while there is no view.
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
