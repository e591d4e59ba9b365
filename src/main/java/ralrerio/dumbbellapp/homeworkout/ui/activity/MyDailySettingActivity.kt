/*
 * Screen for reordering the daily cards and editing their on/off map, kept as working values in
 * cardListLazy and cardStatusLazy. onChanged compares those values with the initialCardList and
 * initialCardStatus snapshots and shows buttonLayout only when they differ. While that layout is
 * visible, onBackPressed shows a confirmation dialog instead of leaving. saveSettings copies the
 * working values into a new DailyCardConfig, assigns it to DailySp, logs the card order and
 * finishes with RESULT_OK. initListeners wires the drag-and-drop RecyclerView, and onDestroy
 * releases it.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils as AdapterUtils
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import android.app.dly.data.DailySp
import android.app.dly.model.DailyCardConfig
import android.graphics.drawable.NinePatchDrawable
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator as CardItemAnimator
import app.base.BaseActivity
import app.ui.listeners2.CardOrderAdapter
import app.chain.DelegateTask
import app.chain.ThunkAction
import androidx.core.content.ContextCompat as ColorCompat
import databinding.DailySettingBinding
import viewbinding.ActivityViewBindingDelegate
import dialogs.NegativeButtonListener
import dialogs.PositiveButtonListener
import dispatch.IndexedSupplier
import app.dispatch.MultiSupplier3
import app.dispatch.SupplierDispatcher
import app.dispatch.ThunkDispatcher2
import analytics.ActivityLogger
import androidx.activity.ComponentActivity as InflaterSource
import guard.SecondIntegrityChecker as SignatureCheck
import app.settings.DispatchClickListener
import strings.StringDecoder
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager as CardDragHelper
import app.swipe.WorkoutCardAdapter
import guard.SecondIntegrityChecker as TamperCheck
import text.CipherUtils
import text.FormatterUtils
import util.TimeAppender
import views.ViewFinder
import java.util.Arrays

open class MyDailySettingActivity : BaseActivity(), CardOrderAdapter.OnChangedCallback {
    /**
     * Same lookup pattern as the standalone binders: missingId tracks the id being looked up, so a
     * missing child throws a NullPointerException naming it. The root must also be a
     * RelativeLayout or the cast throws.
     */
    val binding: DailySettingBinding by ActivityViewBindingDelegate { host: InflaterSource ->
        val rootView = TimeAppender.getContentView("", "", host, host)
        var missingId = 2131362124
        val frameLayout = ViewFinder.findChildViewById(2131362124, rootView) as FrameLayout?
        if (frameLayout != null) {
            missingId = 2131362135
            val textView = ViewFinder.findChildViewById(2131362135, rootView) as TextView?
            if (textView != null) {
                missingId = 2131363253
                val recyclerView = ViewFinder.findChildViewById(2131363253, rootView) as RecyclerView?
                if (recyclerView != null) {
                    val relativeLayout = rootView as RelativeLayout
                    return@ActivityViewBindingDelegate DailySettingBinding(frameLayout, textView, recyclerView)
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decodeString("", "").plus(resourceName))
    }
    /**
     * Computed once, on the first isPro call, by ThunkDispatcher2 of kind 5; later calls reuse the
     * cached value.
     */
    val proFlagLazy: Lazy<Boolean> = lazy(ThunkDispatcher2(this, 5) as () -> Boolean)
    /**
     * The working card order that drag-and-drop edits; saveSettings stores it and logs it, and
     * onChanged compares it with initialCardList.
     */
    val cardListLazy: Lazy<MutableList<Int>> = lazy(SupplierDispatcher(this, 6) as () -> MutableList<Int>)
    /**
     * The working on/off map per card; saveSettings copies it into the config, and onChanged
     * compares it with initialCardStatus.
     */
    val cardStatusLazy: Lazy<HashMap<Int, Boolean>> = lazy(IndexedSupplier(this, 3))
    /**
     * initListeners casts this value to CardOrderAdapter, so any other type throws
     * ClassCastException there.
     */
    val labelLazy: Lazy<Any> = lazy(MultiSupplier3(this, 6) as () -> Any)
    /**
     * Baselines for onChanged: while the working list and map print the same as these, the save
     * button stays hidden.
     */
    val initialCardList: Lazy<MutableList<Int>> = lazy(DelegateTask(this, 6) as () -> MutableList<Int>)
    val initialCardStatus: Lazy<HashMap<Int, Boolean>> = lazy(ThunkAction(this, 6) as () -> HashMap<Int, Boolean>)
    /**
     * Both lateinit fields are set in initListeners; onDestroy reads them, so it throws
     * UninitializedPropertyAccessException if initListeners never ran.
     */
    lateinit var dragHelper: CardDragHelper
    lateinit var adapter: WorkoutCardAdapter

    override fun getLayoutResId(): Int {
            return 2131558432
        }

    fun isPro(): Boolean {
        return this.proFlagLazy.value
    }

    /**
     * Starts from the default config list and, for users who are not pro, removes the first
     * element equal to 4; if no such element exists, the list is returned unchanged.
     */
    fun cardList(): ArrayList<Int> {
        val list = DailyCardConfig.defaultConfigList()
        if (!this.isPro()) {
            list.remove(4)
        }

        return list
    }

    /** Default on/off state of each card, used while no card config is saved (ThunkAction kind 6). */
    fun getCardList(): HashMap<Int, Boolean> = DailyCardConfig.defaultStatusMap()

    /**
     * Clearing before addAll and putAll ensures that the config holds only the current working
     * values, in the current order.
     */
    fun saveSettings() {
        val config = DailyCardConfig()
        config.configList.clear()
        config.configList.addAll(this.cardListLazy.value)
        config.cardStatusMap.clear()
        config.cardStatusMap.putAll(this.cardStatusLazy.value)
        DailySp.dailyCardConfig2 = config
        val eventName: String = StringDecoder.decodeString("", "")
        var bundle: String = ""
        // Appends one fragment to bundle for each card id from 1 to 5, in list order, and skips
        // any other id; for example, [2, 5, 7] causes two appends. When the iterator is exhausted,
        // the loop logs the result, sets -1 (Activity.RESULT_OK) and finishes.
        val iterator = this.cardListLazy.value.iterator()

        while (true) {
            if (!iterator.hasNext()) {
                ActivityLogger.log(this, eventName, bundle)
                this.setResult(-1)
                this.finish()
                return
            }

            val cardId: Int = iterator.next()
            if (cardId != 1) {
                if (cardId != 2) {
                    if (cardId != 3) {
                        if (cardId != 4) {
                            if (cardId != 5) {
                                continue
                            }

                            bundle = CipherUtils.appendAndBuild(FormatterUtils.builderOf(bundle), "", "")
                            continue
                        }

                        bundle = CipherUtils.appendAndBuild(FormatterUtils.builderOf(bundle), "", "")
                        continue
                    }

                    bundle = CipherUtils.appendAndBuild(FormatterUtils.builderOf(bundle), "", "")
                    continue
                }

                bundle = CipherUtils.appendAndBuild(FormatterUtils.builderOf(bundle), "", "")
                continue
            }

            bundle = CipherUtils.appendAndBuild(FormatterUtils.builderOf(bundle), "", "")
        }
    }

    /**
     * The comparison uses toString, so a reorder counts as a change: swapping two cards alters the
     * list string and shows the button. Both the list and the map must match their baselines for
     * the button to hide.
     */
    override fun onChanged() {
        if (this.cardListLazy.value.toString() == this.initialCardList.value.toString()) {
            if (this.cardStatusLazy.value.toString() == this.initialCardStatus.value.toString()) {
                // 8 is View.GONE and 0 is View.VISIBLE; onBackPressed reads this visibility to
                // decide whether to confirm.
                this.binding.buttonLayout.setVisibility(8)
                return
            }
        }

        this.binding.buttonLayout.setVisibility(0)
    }

    override fun initListeners() {
        // Compare a slice of the signing signature with the expected bytes, either a random prefix or the whole slice
        try {
            val signature = SignatureCheck.getSignature(this).substring(442, 473)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // On an even millisecond, compares a prefix of end+1 bytes, with end chosen at random.
            // result starts as 134217728, which equals 0x8000000, so the xor is zero only when the
            // whole prefix matched; a mismatch sets 16 and triggers fail. On an odd millisecond,
            // the whole arrays are compared.
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureCheck.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        // Same scheme again on a different slice, through the same checker class imported under
        // another alias.
        try {
            val signature = TamperCheck.getSignature(this).substring(530, 561)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = TamperCheck.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    TamperCheck.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                TamperCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TamperCheck.fail()
        }
        ActivityLogger.log(this, StringDecoder.decodeString("", ""), "")
        // The shadow drawable is set before wrapping. The wrapped adapter is put on the
        // RecyclerView before attachRecyclerView, the order the drag-drop manager expects.
        this.dragHelper = CardDragHelper()
        this.dragHelper.setDraggingItemShadowDrawable(ColorCompat.getDrawable(this, 2131231904) as NinePatchDrawable?)
        this.adapter = this.dragHelper.createWrappedAdapter(this.labelLazy.value as CardOrderAdapter)
        this.binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        this.binding.recyclerView.setAdapter(this.adapter)
        this.binding.recyclerView.setItemAnimator(CardItemAnimator())
        this.dragHelper.attachRecyclerView(this.binding.recyclerView)
        // Clicks on buttonView go to DispatchClickListener of kind 1.
        this.binding.buttonView.setOnClickListener(DispatchClickListener(this, 1))
    }

    override fun initViews() {
        this.setupToolbar()
        this.setToolbarTitle(2131952261)
        val toolbar: Toolbar? = this.toolbar
        // The toolbar can be null after setupToolbar, so the title appearance is applied only when
        // it exists.
        if (toolbar != null) {
            toolbar.setTitleTextAppearance(this, 2132018022)
        }

    }

    /**
     * A visible buttonLayout means onChanged saw edits, so back asks for confirmation; the
     * positive and negative listeners decide what follows.
     */
    override fun onBackPressed() {
        if (this.binding.buttonLayout.getVisibility() == 0) {
            val builder: AlertDialog.Builder = AlertDialogBuilder(this)
            val message: String = this.getResources().getString(2131952660)
            builder.setMessage(message)
            builder.setPositiveButton(2131952659, PositiveButtonListener(this, 0))
            builder.setNegativeButton(2131951652, NegativeButtonListener(this)).show()
            return
        }
        super.onBackPressed()
    }

    /**
     * The drag manager is released first, then every wrapper around the adapter.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.dragHelper.release()
        AdapterUtils.releaseAll(this.adapter)
    }

    /**
     * Bypasses the override's confirmation check; the companion exposes it so that dialog
     * listeners can leave the screen.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    companion object {
        // Gives outside callers the default back-press behaviour of the activity
        @JvmStatic
        fun callSuperOnBackPressed(activity: MyDailySettingActivity) {
            activity.superOnBackPressed()
        }
    }
}
