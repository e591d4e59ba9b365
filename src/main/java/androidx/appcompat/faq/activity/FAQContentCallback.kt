package androidx.appcompat.faq.activity

import androidx.recyclerview.widget.LinearLayoutManager
import app.parcel.HtmlText
import app.parcel.ListPayload
import common.FaqLoader

/**
 * Turns the loaded FAQ groups into the screen's tabs (one per group, spanning its rows) and rows
 * (a title row per group, then a row per question), and shows them on the main thread, opening
 * the tab and question the intent asked for. A screen with no groups closes.
 */
class FAQContentCallback(private val activity: FAQActivity) : FaqLoader.Callback {

    override fun onError() {
        activity.finish()
    }

    override fun onResult(list: ArrayList<*>) {
        val tabs = ArrayList<FAQActivity.FaqItem>()
        val rows = ArrayList<FAQActivity.ContentItem>()
        var openRow = -1
        for ((i, group) in list.withIndex()) {
            group as ListPayload
            val tab = activity.FaqItem()
            tab.title = text(group.source)
            tab.eventName = group.caption
            tab.startPosition = rows.size
            rows.add(activity.ContentItem().also { it.viewType = 1; it.question = tab.title })
            for ((j, question) in group.tags.withIndex()) {
                if (i == activity.initialTabPosition && j == activity.initialItemPosition) openRow = rows.size
                rows.add(activity.ContentItem().also { it.viewType = 2; it.answer = question as HtmlText })
            }
            tab.endPosition = rows.size - 1
            tabs.add(tab)
        }
        activity.runOnUiThread { show(tabs, rows, openRow) }
    }

    /** The string resource of that name, or the name itself when there is none. */
    private fun text(key: String?): String {
        if (key == null) return ""
        val id = activity.resources.getIdentifier(key, "string", activity.packageName)
        return if (id == 0) key else activity.getString(id)
    }

    private fun show(tabs: List<FAQActivity.FaqItem>, rows: List<FAQActivity.ContentItem>, openRow: Int) {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.faqItems.addAll(tabs)
        activity.contentItems.addAll(rows)
        activity.tabList?.let {
            it.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            activity.tabAdapter = activity.TabAdapter(activity.faqItems)
            it.adapter = activity.tabAdapter
        }
        val manager = LinearLayoutManager(activity)
        activity.layoutManager = manager
        activity.contentList.layoutManager = manager
        val adapter = activity.ContentAdapter(activity.contentItems)
        activity.contentAdapter = adapter
        activity.contentList.adapter = adapter
        val tab = activity.initialTabPosition
        if (tab in tabs.indices) {
            activity.tabAdapter?.selectedIndex = tab
            activity.selectTab(tab)
            if (openRow >= 0) {
                adapter.viewStateCache.openPosition = openRow
                manager.scrollToPositionWithOffset(openRow, 0)
            } else {
                activity.scrollToItem(tab)
            }
        }
    }
}
