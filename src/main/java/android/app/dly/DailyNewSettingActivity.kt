/*
 * Lets the user reorder the daily cards in a drag-and-drop list, switch them on or off, and store
 * the result. The card order and the on/off map are read lazily from DailySp, or from defaults,
 * and handed to NewSettingAdapter, which reports back through the selection listener.
 * updateSaveBar compares them with a second, separately read copy to show or hide the save bar,
 * and the back key asks before leaving while that bar is showing. saveSettings stores a new
 * DailyCardConfig, logs the card order and closes with RESULT_OK.
 */
package android.app.dly

import ralrerio.dumbbellapp.homeworkout.R
import android.app.Activity
import android.app.dly.data.DailySp
import android.app.dly.model.DailyCardConfig
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.debug.actions.NavigationClickHandler
import analytics.ActivityLogger
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator as DragItemAnimator
import app.base2.BaseActivity
import cards.NewSettingAdapter
import androidx.core.content.ContextCompat as ColorCompat
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import daily.home.DailyNewSettingClickListener
import listeners.LiveDataImpl
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager as CardDragHelper
import app.swipe.WorkoutCardAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils

open class DailyNewSettingActivity : BaseActivity(),
    NewSettingAdapter.ItemSelectionListener {

    /**
     * Set in onInitListeners and released in onDestroy, so onDestroy throws if the activity is
     * destroyed before onInitListeners ran.
     */
    private lateinit var mRecyclerViewDragDropManager: CardDragHelper
    private lateinit var wrappedAdapter: WorkoutCardAdapter

    /**
     * Read once, on first access; saveSettings and updateSaveBar both read this same list
     * instance.
     */
    private val dataList by lazy {
        var configList = DailySp.dailyCardConfig2?.configList
            ?: DailyCardConfig.defaultNewConfigList()
        // 列表中没有卡片4时，在最前面加上卡片4和5
        if (!configList.contains(4)) {
            // Inserting 5 and then 4 at index 0 leaves 4 before 5 at the front, so [2, 3, 1]
            // becomes [4, 5, 2, 3, 1].
            configList.add(0, 5)
            configList.add(0, 4)
        }
        configList
    }

    /**
     * Maps a card id to whether it is enabled; saveSettings copies it as a whole.
     */
    private val statusMap by lazy {
        DailySp.dailyCardConfig2?.cardStatusMap ?: DailyCardConfig.defaultStatusMap()
    }

    private val adapter by lazy {
        val settingAdapter = NewSettingAdapter(0)
        settingAdapter.dataList = dataList
        settingAdapter.statusMap = statusMap
        settingAdapter.listener = this
        // Fallback divider past the end. The check below replaces it when a card is disabled.
        settingAdapter.dividerPosition = dataList.size + 1
        settingAdapter.setHasStableIds(true)
        // 第一个状态为 false 的卡片的下一个位置
        val index = dataList.indexOfFirst { settingAdapter.statusMap[it] == false }
        if (index >= 0) {
            settingAdapter.dividerPosition = index + 1
        }
        settingAdapter
    }

    /**
     * Built the same way as dataList and used only as the baseline that updateSaveBar compares
     * against.
     */
    private val originalDataList by lazy {
        var configList = DailySp.dailyCardConfig2?.configList
            ?: DailyCardConfig.defaultNewConfigList()

        // 列表中没有卡片4时，在最前面加上卡片4和5
        if (!configList.contains(4)) {
            configList.add(0, 5)
            configList.add(0, 4)

        }
        configList
    }

    private val originalStatusMap by lazy {
        DailySp.dailyCardConfig2?.cardStatusMap ?: DailyCardConfig.defaultStatusMap()
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun onPreInit() {
        setLightStatusBar()
        toolbar?.setTitle(R.string.title_dsb_edit)
    }

    override fun onInitListeners() {
        ActivityLogger.log(this, "count_sequence_show", "")
        mRecyclerViewDragDropManager = CardDragHelper()
        // A null drawable passes this nullable cast, but a drawable that is not a nine-patch would
        // throw here.
        val drawable = ColorCompat.getDrawable(
            this,
            R.drawable.material_shadow_z3
        ) as NinePatchDrawable?
        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable(drawable)
        // The RecyclerView is given the wrapper from createWrappedAdapter, not the plain adapter,
        // so that the drag manager can move rows.
        wrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(adapter)
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_list).adapter = wrappedAdapter
        findViewById<RecyclerView>(R.id.rv_list).itemAnimator = DragItemAnimator()
        mRecyclerViewDragDropManager.attachRecyclerView(findViewById<RecyclerView>(R.id.rv_list))
        findViewById<TextView>(R.id.tv_save).setOnClickListener(NavigationClickHandler(this, 5))
    }


    /**
     * Copies the current order and status map into a fresh DailyCardConfig before storing it. The
     * log string joins one two-letter tag per known id in list order, so [4, 5, 2, 3, 1] gives
     * "st.wa.wo.cl.we.", and any id outside 1 to 5 adds nothing.
     */
    fun saveSettings() {
        val dailyCardConfig = DailyCardConfig()
        dailyCardConfig.configList.clear()
        dailyCardConfig.configList.addAll(dataList)
        dailyCardConfig.cardStatusMap.clear()
        dailyCardConfig.cardStatusMap.putAll(statusMap)
        DailySp.dailyCardConfig2 = dailyCardConfig
        var data = ""
        for (i in dataList) {
            when (i) {
                5 -> {
                    data += "wa."
                }

                4 -> {
                    data += "st."
                }

                2 -> {
                    data += "wo."
                }

                3 -> {
                    data += "cl."
                }

                1 -> {
                    data += "we."
                }
            }
        }
        ActivityLogger.log(this, "count_sequence_save", data)
        setResult(Activity.RESULT_OK)
        finish()
    }


    // 数据与初始值不同时显示保存栏
    override fun updateSaveBar() {
        // Compared by toString, so order matters: dragging the list back to its first order hides
        // the bar again, and the maps match only if their entries print in the same order.
        if (dataList.toString() == originalDataList.toString() &&
            statusMap.toString() == originalStatusMap.toString()) {
            findViewById<FrameLayout>(R.id.ll_save).visibility = View.GONE
        } else {
            findViewById<FrameLayout>(R.id.ll_save).visibility = View.VISIBLE
        }
    }

    // 监听物理返回键
    override fun onBackPressed() {
        // 如果保存栏可见，显示提示框
        if (findViewById<FrameLayout>(R.id.ll_save).visibility == View.VISIBLE) {
            // While the bar shows, the back press is held back and the dialog's buttons decide
            // what happens next.
            AlertDialogBuilder(this)
                .setMessage(getString(R.string.dsb_save_msg))
                .setPositiveButton(R.string.dsb_save, DailyNewSettingClickListener(this))
                .setNegativeButton(R.string.cancel, LiveDataImpl(this, 1))
                .show() // 显示对话框
        } else {
            super.onBackPressed() // 如果没有修改，则正常返回
        }
    }

    /**
     * Releases the drag manager and every adapter wrapper after the base class has torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRecyclerViewDragDropManager.release()
        WrapperAdapterUtils.releaseAll(wrappedAdapter)
    }
}
