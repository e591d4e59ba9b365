/*
 * Waiting state of step one: shows "1/2", turns the tip string's bold tags into blue underlined
 * text, and makes that tip and a download button clickable before logging "show". Views come from
 * findCachedView, cleared on destroy.
 */
package app.tts.notfound

import android.text.Html
import android.view.View
import android.widget.TextView
import app.tts2.TtsManager

class TtsNotFoundStep1WaitingFragment : TtsNotFoundBaseFragment() {

    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int {
        return 2131558848
    }

    override fun setupViews() {
        var tip = getString(2131951905)
        // Both tags are replaced before Html.fromHtml, so "<b>Open</b>" becomes "<font
        // color='#004AFF'><u>Open</u></font>" and renders blue and underlined instead of bold.
        // Matching is case-sensitive, and a tip without these tags is shown unchanged.
        tip = tip.replace("<b>", "<font color='#004AFF'><u>", false)
        tip = tip.replace("</b>", "</u></font>", false)
        (findCachedView(2131364098) as TextView).text = getString(2131952743, "1/2")
        (findCachedView(2131364020) as TextView).text = Html.fromHtml(tip)
        (findCachedView(2131363985) as TextView).setOnClickListener(Step1WaitingDownloadClickListener(this))
        (findCachedView(2131364020) as TextView).setOnClickListener(Step1WaitingTipClickListener(this))
        TtsManager.logEvent("TTSNotFoundStep1WaitingFragment", "show")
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
        // A null entry counts as a miss and is looked up again; with no view, null is returned and
        // nothing is cached.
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
