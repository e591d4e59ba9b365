/*
 * A settings row whose two tappable labels act as a two-way choice, built from one of two layouts
 * depending on text direction. setupView binds the inherited icon, title and subtitle plus both
 * labels, and gives each label a click listener that carries this row and action 0.
 * updateSelection then highlights the label that matches the selected flag.
 */
package app.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.display.DimenUtils as DensityUtils
import lib.framework.main.common.locale.RtlUtils as LocaleUtils
import com.cytevex.widget.setting.view.ToggleRowView as LabeledRowView

class ToggleRowView(context: Context?, attributeSet: AttributeSet?, defStyle: Int) : LabeledRowView(
    context, attributeSet, defStyle
) {
    /**
     * Both labels are lateinit and assigned only in setupView, so reading them before it runs
     * throws.
     */
    lateinit var firstLabel: TextView
    lateinit var secondLabel: TextView

    override fun setupView() {
        // Right-to-left locales get their own layout, and both layouts must contain every id
        // looked up below.
        if (LocaleUtils.isRtl(context)) {
            LayoutInflater.from(context).inflate(2131558960, this)
        } else {
            LayoutInflater.from(context).inflate(2131558959, this)
        }
        // The 64dp minimum height and the 20dp side padding are converted to pixels for the
        // current screen density.
        setMinimumHeight(DensityUtils.dpToPx(getContext(), 64.0f))
        setPadding(DensityUtils.dpToPx(
            getContext(), 20.0f), 0, DensityUtils.dpToPx(getContext(), 20.0f), 0)
        setGravity(16)
        this.icon = findViewById(2131362700)
        this.title = findViewById(2131363821)
        this.subTitle = findViewById(2131363746)
        this.firstLabel = findViewById(2131363898)
        this.secondLabel = findViewById(2131363888)
        // Both listeners use action 0 with this row as the target; in ClickActionListener that
        // branch passes the state on only when the row's item is checked.
        this.firstLabel.setOnClickListener(ClickDispatcher(this, 0))
        this.secondLabel.setOnClickListener(ClickActionListener(this, 0))
    }

    /**
     * Only one label carries the highlight background and colour at a time: firstLabel when
     * selected is true, secondLabel otherwise, while the other loses its background and takes the
     * plain colour.
     */
    override fun updateSelection(selected: Boolean) {
        val context = this.context
        if (selected) {
            val textView = this.firstLabel
            textView.setBackgroundResource(2131230970)
            textView.setTextColor(ContextCompat.getColor(context, 2131100890))
            val textView2 = this.secondLabel
            textView2.setBackground(null)
            textView2.setTextColor(ContextCompat.getColor(context, 2131099714))
            return
        }
        val textView3 = this.secondLabel
        textView3.setBackgroundResource(2131230970)
        textView3.setTextColor(ContextCompat.getColor(context, 2131100890))
        val textView4 = this.firstLabel
        textView4.setBackground(null)
        textView4.setTextColor(ContextCompat.getColor(context, 2131099714))
    }

    /**
     * The empty override means taps on the row itself do nothing; only the two labels react.
     */
    override fun onClick(view: View?) {}
}
