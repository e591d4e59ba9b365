package ralrerio.dumbbellapp.homeworkout.ui.adapter

import app.ui.listeners.PageInfo
import app.ui.listeners2.ItemClickListener
import app.ui.listeners2.MusicChooseClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MusicAdapter : BaseQuickAdapter<Any?, BaseViewHolder> {
    @JvmField
    var adapterListener: ItemClickListener? = null

    // Not usable: this constructor always fails
    constructor() : super(0) {
        throw NullPointerException()
    }

    constructor(layoutResId: Int, data: MutableList<Any?>?) : super(
        layoutResId,
        data
    ) {
    }

    override fun convert(helper: BaseViewHolder, pageInfo: Any?) {
        if (pageInfo == null) {
            return
        }
        val pageInfo1 = pageInfo as PageInfo
        helper.setImageResource(2131363068, pageInfo1.count)
        val musicName = pageInfo1.name
        helper.setText(2131364116, musicName)
        helper.setText(2131364104, mContext.getString(2131952521, musicName))

        // 添加点击事件
        helper.setOnClickListener(
            2131363227,
            MusicChooseClickListener(this, pageInfo1)
        )
    }
}
