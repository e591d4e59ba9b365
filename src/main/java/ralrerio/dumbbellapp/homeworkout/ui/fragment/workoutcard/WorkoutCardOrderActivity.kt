/*
 * Screen where the user reorders workout cards by dragging rows of a RecyclerView. In
 * initListeners, orderData is loaded from WorkoutCardOrderStore, wrapped by the drag-drop manager
 * and attached to the list; the activity is orderData's callback. Each callback compares the
 * current items with a fresh read of the stored order and shows the save bar only while they
 * differ. Pressing back with the bar shown opens a dialog that either saves or leaves. onDestroy
 * releases the drag manager and the wrapped adapter, so initListeners must have run first.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment.workoutcard

import analytics.ActivityLogger.logActivityError
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator as CardItemAnimator
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import callback.selection.ItemSelectionListener
import androidx.core.content.ContextCompat as ColorCompat
import databinding.ActivityWorkoutCardOrderBinding
import viewbinding.ActivityViewBindingDelegate as ViewBindingDelegate
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager as CardDragHelper
import app.swipe.WorkoutCardAdapter
import app.ui.events.ClickListener
import ralrerio.dumbbellapp.homeworkout.R
import views.ViewFinder
import app.ui.listeners2.ReorderListAdapter
import androidx.activity.ComponentActivity as InflaterSource
import app.params.decodeString
import util.TimeAppender
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils as WrapperAdapters

class WorkoutCardOrderActivity: BaseActivity(), ItemSelectionListener {
    // Binds the views of the layout; a missing view fails with its resource name.
    private val binding by ViewBindingDelegate { activity: InflaterSource ->
        val rootView = TimeAppender.findRootView("", "", activity, activity)
        // missingId always holds the id of the lookup in progress, so whichever of the four
        // lookups returns null, its id is the one reported.
        var missingId = 2131362431
        val divider = ViewFinder.find(2131362431, rootView)
        if (divider != null) {
            missingId = 2131363201
            val saveLayout = ViewFinder.findChildView(2131363201, rootView) as LinearLayout?
            if (saveLayout != null) {
                missingId = 2131363544
                val recyclerView = ViewFinder.findChildView(2131363544, rootView) as RecyclerView?
                if (recyclerView != null) {
                    missingId = 2131363983
                    val saveButton = ViewFinder.findChildView(2131363983, rootView) as TextView?
                    if (saveButton != null) {
                        return@ViewBindingDelegate ActivityWorkoutCardOrderBinding(divider, saveLayout, recyclerView, saveButton)
                    }
                }
            }
        }
        // Turns the failing id into its resource name for the exception message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException(decodeString("", "") + resourceName)
    }

    
    private val initialCards by lazy { mutableListOf<Int>() }

    
    /**
     * Reads the store on every access rather than caching, so comparisons after a save see the
     * newly saved order.
     */
    val originalOrder get() = WorkoutCardOrderStore.load(this)

    /** The saved card order (ids, with the two group-title ids), or the default order. */
    val cardIds: List<Long>
        get() = ralrerio.dumbbellapp.homeworkout.data.AppSp.workoutCardOrderConfig?.orderList
            ?: ralrerio.dumbbellapp.homeworkout.data.WorkoutCardOrderConfig.createDefault().orderList

    /**
     * Built on first access; the loaded order is copied into a new ArrayList so dragging changes
     * only orderData.items and never the list it is compared against.
     */
    val orderData by lazy {
        ReorderListAdapter().apply {
            items = ArrayList(WorkoutCardOrderStore.load(this@WorkoutCardOrderActivity))
            callback = this@WorkoutCardOrderActivity
        }
    }

    /**
     * Both are assigned only in initListeners, and onDestroy reads both.
     */
    private lateinit var dragHelper: CardDragHelper
    private lateinit var adapter: WorkoutCardAdapter

    override fun getLayoutResId() = R.layout.activity_workout_card_order

    override fun initViews() {
        setupToolbar()
        setToolbarTitle(R.string.sdk_order)
    }

    override fun initListeners() {
        logActivityError(this, decodeString("", ""), "")
        dragHelper = CardDragHelper().apply {
            setDraggingItemShadowDrawable(ColorCompat.getDrawable(this@WorkoutCardOrderActivity, R.drawable.card_drag_status_bar) as NinePatchDrawable?)
        }
        binding.recyclerView.run {
            // The activity's adapter field keeps the wrapper returned by the drag manager; it is
            // what the list displays and what onDestroy releases.
            this@WorkoutCardOrderActivity.adapter = dragHelper.createWrappedAdapter(orderData)
            layoutManager = LinearLayoutManager(this@WorkoutCardOrderActivity)
            this.adapter = this@WorkoutCardOrderActivity.adapter
            itemAnimator = CardItemAnimator()

            dragHelper.attachRecyclerView(this)
        }

        binding.saveButton.setOnClickListener(ClickListener(this, 2))

    }

    override fun onItemSelectListener() {
        // The lists are compared with equals: stored [1, 2, 3] against dragged [2, 1, 3] shows the
        // bar, and dragging back to [1, 2, 3] hides it again.
        binding.saveLayout.visibility = if (originalOrder != orderData.items) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        // A visible save bar means the current order differs from the stored one.
        if (binding.saveLayout.visibility == View.VISIBLE) {
            AlertDialogBuilder(this).apply {
                setTitle(
                    getString(R.string.sdk_exit_workout_ask))
                setPositiveButton(R.string.sdk_btn_cancel) { _, _ ->
                    WorkoutCardOrderStore.save(
                        this@WorkoutCardOrderActivity,
                        orderData.items
                    )
                    // After saving, the re-check finds the two orders equal and hides the bar; the
                    // screen stays open.
                    onItemSelectListener()
                }
                setNegativeButton(R.string.leave) { _, _ ->
                    super@WorkoutCardOrderActivity.onBackPressed()
                }
                show()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown runs in this order: release the drag manager, detach the animator and adapter
        // from the list, then release the wrapper chain.
        dragHelper.release()
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = null
        WrapperAdapters.releaseAll(adapter)
    }

    companion object {
        /** The screen's delegated properties, as its callbacks name them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(
            WorkoutCardOrderActivity::originalOrder, WorkoutCardOrderActivity::orderData
        )
    }
}
