package items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.BaseRowView
import lib.framework.main.common.locale.RtlUtils
import ralrerio.dumbbellapp.homeworkout.R

/** The row of a [SwitchItem]: title, subtitle and a switch; a tap on the row flips the switch. */
class SwitchItemView(context: Context) : BaseRowView(context, null, 0) {
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var iconView: ImageView
    private lateinit var switchView: SwitchCompat

    override fun initView() {
        val layout = if (RtlUtils.isRtl(context)) R.layout.view_switch_setting_rtl else R.layout.view_switch_setting
        LayoutInflater.from(context).inflate(layout, this)
        titleView = findViewById(R.id.title_view)
        subtitleView = findViewById(R.id.subtitle_view)
        iconView = findViewById(R.id.icon_view)
        switchView = findViewById(R.id.switch_view)
        gravity = android.view.Gravity.CENTER_VERTICAL
    }

    override fun bindData(item: BaseItem?) {
        val switchItem = item as? SwitchItem ?: return
        this.item = switchItem
        titleView.text = switchItem.title
        subtitleView.text = switchItem.subtitle
        subtitleView.visibility = if (switchItem.subtitle.isEmpty()) View.GONE else View.VISIBLE
        iconView.visibility = View.GONE
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = switchItem.checked
        switchView.setOnCheckedChangeListener { _, isChecked ->
            switchItem.checked = isChecked
            switchItem.listener?.onChecked(isChecked)
        }
        setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        switchView.toggle()
    }
}
