/*
 * Lets the user reorder the daily cards by drag and drop and stores the new order, with no on/off
 * state. The order is read lazily from DailySp, or from a default list, and passed to
 * DailySettingAdapter. updateSaveBar compares that order with a separately read copy to show the
 * save bar, and the back key asks before leaving while the bar is showing. saveSettings stores a
 * new DailyCardConfig holding only the order, logs it and closes with RESULT_OK. onInitListeners
 * must run before onDestroy, because it sets both lateinit fields.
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
import analytics.ActivityLogger
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator as DragItemAnimator
import app.base2.BaseActivity
import cards.DailySettingAdapter
import androidx.core.content.ContextCompat as ColorCompat
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.ui.listeners2.ResultActionClickListener
import home.DailySettingCancelListener
import daily.home.DailySettingClickListener
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager as CardDragHelper
import app.swipe.WorkoutCardAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils

class DailySettingActivity : BaseActivity(), DailySettingAdapter.ItemSelectionListener {

    private lateinit var mRecyclerViewDragDropManager: CardDragHelper
    private lateinit var wrappedAdapter: WorkoutCardAdapter

    /**
     * Read once, on first access; saveSettings and updateSaveBar both read this same list
     * instance.
     */
    private val dataList by lazy {
        DailySp.dailyCardConfig2?.configList ?: DailyCardConfig.defaultConfigList()
    }

    private val adapter by lazy {
        val settingAdapter = DailySettingAdapter(0)
        settingAdapter.dataList = dataList
        settingAdapter.listener = this
        settingAdapter.setHasStableIds(true)
        settingAdapter
    }

    /**
     * Built from the same source as dataList and used only as the baseline in updateSaveBar.
     */
    private val originalList by lazy {
        DailySp.dailyCardConfig2?.configList ?: DailyCardConfig.defaultConfigList()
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
        val drawable = ColorCompat.getDrawable(
            this,
            R.drawable.material_shadow_z3
        ) as NinePatchDrawable?
        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable(drawable)
        // The RecyclerView gets the wrapper from createWrappedAdapter rather than the plain
        // adapter, so the drag manager can move rows.
        wrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(adapter)
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_list).adapter = wrappedAdapter
        findViewById<RecyclerView>(R.id.rv_list).itemAnimator = DragItemAnimator()
        mRecyclerViewDragDropManager.attachRecyclerView(findViewById<RecyclerView>(R.id.rv_list))

        findViewById<TextView>(R.id.tv_save).setOnClickListener(ResultActionClickListener(this, 2))

    }



    /**
     * Only the order is copied into the new config; its status map stays as DailyCardConfig
     * creates it. Ids 1 to 3 each add a tag, so [2, 3, 1] logs "wo.cl.we.", and any other id adds
     * nothing.
     */
    fun saveSettings() {
        val dailyCardConfig = DailyCardConfig()
        dailyCardConfig.configList.clear()
        dailyCardConfig.configList.addAll(dataList)
        DailySp.dailyCardConfig2 = dailyCardConfig
        var data = ""
        for (i in dataList) {
            when (i) {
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
        // Compared by toString, so only the order matters, and dragging the list back to its first
        // order hides the bar again.
        if (dataList.toString() != originalList.toString()) {
            findViewById<FrameLayout>(R.id.ll_save).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.ll_save).visibility = View.GONE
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
                .setPositiveButton(R.string.dsb_save, DailySettingClickListener(this))
                .setNegativeButton(R.string.cancel, DailySettingCancelListener(this))
                .show() // 显示对话框
        } else {
            super.onBackPressed() // 如果没有修改，则正常返回
        }
    }

    /**
     * Releases the drag manager and the adapter wrappers after the base class has torn down; it
     * throws if onInitListeners never set them.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRecyclerViewDragDropManager.release()
        WrapperAdapterUtils.releaseAll(wrappedAdapter)
    }
}
