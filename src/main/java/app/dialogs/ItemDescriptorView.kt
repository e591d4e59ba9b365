/*
 * Settings row that inflates one of two layouts, shows its inner container only for checked items,
 * and on click opens the permission dialog through ActivityClickListener.
 */
package app.dialogs

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytevex.widget.setting.base.BaseRowView as BaseCardView
import com.cytevex.widget.setting.base.BaseItem
import app.util.ContextChecks

/**
 * 作用：绑定描述项并处理点击。
 */
class ItemDescriptorView(val mActivity: Activity) : BaseCardView(mActivity, null, 0) {

    override fun initView() {
        val ctx = context
        val inflater = LayoutInflater.from(ctx)
        val layoutId = if (ContextChecks.useAlternateLayout(ctx)) 2131558928 else 2131558927
        inflater.inflate(layoutId, this)
        setupView()
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun bindItem(item: BaseItem) {
        // Only CheckItem is accepted; any other item type throws ClassCastException.
        val descriptor = item as CheckItem
        val rl = findViewById<ConstraintLayout>(2131362618)!!
        this.item = descriptor
        var visibility = View.GONE
        if (descriptor.checked) {
            visibility = View.VISIBLE
        }
        rl.visibility = visibility

        // Each bind replaces the click listener with one holding the container just updated, so a
        // reused row never keeps a stale listener.
        val listener = ActivityClickListener(this, rl)
        setOnClickListener(listener)
    }
}
