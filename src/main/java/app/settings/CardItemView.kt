/*
 * Builds a settings card that is visible only when its bound item is flagged. It inflates a layout
 * chosen by text direction and forwards clicks to two optional listeners. setupView inflates the
 * layout and checks its children, and bindItem sets visibility and registers the view as its own
 * click listener. onClick then reports the item id to clickHandler and passes the item to its own
 * clickCallback.
 */
package app.settings

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.params.decodeString
import com.cytevex.widget.setting.base.BaseRowView as BaseCardView
import com.cytevex.widget.setting.base.BaseItem
import app.views.ViewLookup
import localization.isRtl

class CardItemView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    BaseCardView(context, attributeSet, defStyleAttr), View.OnClickListener {

    override fun setupView() {
        val context = context
        var layoutId = R.layout.card_item
        if (context.isRtl) {
            layoutId = R.layout.card_item_rtl
        }
        // With attachToRoot false, root is the layout's own top view rather than this view, so it
        // must be added by hand, and the ConstraintLayout cast below applies to it.
        val root = LayoutInflater.from(context).inflate(layoutId, this, false)
        addView(root)
        var container = ViewLookup.findChild(R.id.card_container, root) as FrameLayout?
        val icon = ViewLookup.findChild(R.id.card_icon, root) as AppCompatImageView?
        val title = ViewLookup.findChild(R.id.card_text, root) as AppCompatTextView?
        if (container == null) {
            throw NullPointerException(decodeString(
                "",
                ""
            ) + root.resources.getResourceName(R.id.card_container))
        } else if (icon == null) {
            throw NullPointerException(decodeString(
                "",
                ""
            ) + root.resources.getResourceName(R.id.card_icon))
        } else if (title != null) {
            root as ConstraintLayout
            setupCommon()
            // Width is -1 (match parent) and height is -2 (wrap content). The 18 dp bottom margin
            // is converted to pixels and truncated, so density 2.625 gives 47.25, stored as 47.
            var lp = ViewGroup.MarginLayoutParams(-1, -2)
            lp.setMargins(0, 0, 0, (context.resources.displayMetrics.density * 18).toInt())
            layoutParams = lp
            return
        } else {
            throw NullPointerException(decodeString(
                "",
                ""
            ) + root.resources.getResourceName(R.id.card_text))
        }
    }

    override fun bindItem(baseItem: BaseItem?) {
        val flaggedItem = baseItem as FlaggedItem?
        this.item = flaggedItem
        // A null or unflagged item collapses the card to GONE, so it takes no space.
        if (flaggedItem != null && flaggedItem.flagged) {
            this.visibility = View.VISIBLE
            setOnClickListener(this)
        } else {
            this.visibility = View.GONE
        }
    }

    public override fun onClick(view: View?) {
        // Both listeners are optional. The cast holds because this listener is registered only
        // after bindItem stored a FlaggedItem.
        clickHandler?.onItemClick((this.item as FlaggedItem).id)
        val current = this.item
        (current as FlaggedItem).clickCallback?.onItemClicked(current)
    }
}
