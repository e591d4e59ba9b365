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

    /** The player apps to list ([fetchData] shows them). */
    private var players: List<PageInfo> = emptyList()

    /** A list of [players] in item_music_app rows; a click on a row goes to [listener]. */
    constructor(players: List<PageInfo>, listener: ItemClickListener?) : this(
        ralrerio.dumbbellapp.homeworkout.R.layout.item_music_app,
        ArrayList<Any?>()
    ) {
        this.players = players
        adapterListener = listener
    }

    /** Shows the player apps given to the adapter. */
    fun fetchData() {
        setNewData(ArrayList<Any?>(players))
    }

    override fun convert(helper: BaseViewHolder, pageInfo: Any?) {
        if (pageInfo == null) {
            return
        }
        val pageInfo1 = pageInfo as PageInfo
        helper.setImageResource(2131363068, pageInfo1.count)
        val musicName = pageInfo1.subtitle
        helper.setText(2131364116, musicName)
        helper.setText(2131364104, mContext.getString(2131952521, musicName))

        // 添加点击事件
        helper.setOnClickListener(
            2131363227,
            MusicChooseClickListener(this, pageInfo1)
        )
    }
}
