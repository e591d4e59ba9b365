/*
 * Waiting state of step two: shows "2/2", inserts the locale name into a formatted tip as blue
 * underlined text, and makes that tip and a download button clickable before logging "show". Views
 * come from findCachedView, cleared on destroy.
 */
package app.tts.notfound

import android.text.Html
import android.view.View
import android.widget.TextView
import app.tts2.TtsManager

class TtsNotFoundStep2WaitingFragment : TtsNotFoundBaseFragment() {

    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int {
        return 2131558851
    }

    override fun setupViews() {
        (findCachedView(2131364098) as TextView).text = getString(2131952743, "2/2")
        // Skipped when the fragment is not added or has no locale; the tip then keeps its layout
        // text, but both listeners below are still attached.
        if (isAdded) {
            val locale = resources.configuration.locale
            if (locale != null) {
                val country = locale.displayCountry
                val name = if (country.isNotEmpty()) "${locale.displayLanguage}(${locale.displayCountry})" else locale.displayLanguage
                // Only the inserted name is wrapped in font and underline tags, so Html.fromHtml
                // renders, say, "English(United States)" blue and underlined, and the rest of the
                // sentence plain.
                var tip = getString(2131952012, "<font color='#004AFF'><u>$name</u></font>")
                (findCachedView(2131364104) as TextView).text = Html.fromHtml(tip)
            }
        }
        (findCachedView(2131364104) as TextView).setOnClickListener(Step2WaitingTipClickListener(this))
        (findCachedView(2131363985) as TextView).setOnClickListener(Step2WaitingDownClickListener(this))
        TtsManager.logEvent("TTSNotFoundStep2WaitingFragment", "show")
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
        // Null entries are retried, and null is returned uncached while there is no view.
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
