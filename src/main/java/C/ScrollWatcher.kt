package C

import androidx.appcompat.faq.activity.FAQActivity
import androidx.recyclerview.widget.RecyclerView

/** Lets the FAQ screen follow the scrolling of its content list. */
object ScrollWatcher {
    @JvmStatic
    fun attach(activity: FAQActivity, listener: RecyclerView.OnScrollListener) {
        activity.contentList.addOnScrollListener(listener)
    }
}
