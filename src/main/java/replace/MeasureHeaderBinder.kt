package replace

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

/** Draws a section header of the replace screen's candidate list: its title, or its string. */
class MeasureHeaderBinder : ItemViewBinder<MeasureHeaderItem, MeasureHeaderBinder.HeaderHolder>() {

    class HeaderHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HeaderHolder {
        val context = parent.context
        val dp = context.resources.displayMetrics.density
        val view = TextView(context)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val padH = (16 * dp).toInt()
        val padV = (8 * dp).toInt()
        view.setPadding(padH, padV, padH, padV)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // An opaque background, so the sticky copy of the header hides the rows under it
        val background = TypedValue()
        if (context.theme.resolveAttribute(android.R.attr.colorBackground, background, true)) {
            view.setBackgroundColor(background.data)
        }
        return HeaderHolder(view)
    }

    override fun onBindViewHolder(holder: HeaderHolder, item: MeasureHeaderItem) {
        holder.titleView.text = item.title
            ?: if (item.titleKey != 0) holder.titleView.context.getString(item.titleKey) else ""
    }
}
