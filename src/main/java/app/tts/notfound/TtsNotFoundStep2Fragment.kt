/*
 * Second setup step: shows "2/2", writes the current resource locale's name into a text view,
 * wires the next button and logs "show". Views come from findCachedView, cleared on destroy.
 */
package app.tts.notfound

import android.view.View
import android.widget.TextView
import app.tts2.TtsManager

class TtsNotFoundStep2Fragment : TtsNotFoundBaseFragment() {

    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int {
        return 2131558849
    }

    override fun setupViews() {
        (findCachedView(2131364098) as TextView).text = getString(2131952743, "2/2")
        // The name is only set when the fragment is added and has a locale; otherwise the view
        // keeps its layout text and the next button is still wired.
        if (isAdded) {
            val locale = resources.configuration.locale
            if (locale != null) {
                val country = locale.displayCountry
                // An example in an English UI: en-US gives "English(United States)", while plain
                // "en" has an empty country and gives "English".
                val name = if (country.isNotEmpty()) "${locale.displayLanguage}(${locale.displayCountry})" else locale.displayLanguage
                (findCachedView(2131364055) as TextView).text = name
            }
        }
        (findCachedView(2131363986) as TextView).setOnClickListener(Step2NextClickListener(this))
        TtsManager.logEvent("TTSNotFoundStep2Fragment", "show")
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
        // Null entries are retried; with no view, null is returned and nothing cached.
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
