/*
 * Shows a bottom-sheet screen for picking an exercise to replace one in a workout. onCreate sizes
 * the sheet and asks ReplaceExerciseVM to load candidates for the action cached in WorkoutCache.
 * onLoadData checks the cached action and indices, shows the current exercise, wires the list,
 * search and buttons, then calls onInitView, which collects the view model's flows into the
 * adapter, empty view, dialog flag and the finish-with-result step. WorkoutCache is shared state:
 * without actionListVo and replaceIndex set before launch, the screen closes itself. Back presses
 * and bus events close the exercise-info fragment while a dialog is showing.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import com.drakeet.multitype.MultiTypeAdapter as WorkoutReplaceAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseActivity as ObserverActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import app.cache.WorkoutCache
import codec.StringCodec as PlayUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.ActivityReplaceBinding
import app.exercise.ui.ExerciseInfoFragment
import ralrerio.dumbbellapp.homeworkout.R
import v7.DimenUtil
import ext.onViewClick
import app.util2.ImageBinder as GlideInjectUtils
import app.util2.StickyHeaderDecoration
import holder.BaseHolder
import app.support.WindowInsetsHelper
import java.util.Arrays
import keyboard.KeyboardUtils
import kotlinx.coroutines.launch
import auth.Logger2
import replace.MeasureHeaderBinder
import replace.MeasureHeaderItem
import actionedit.ReplaceEvent
import actionedit.ReplaceExerciseVM
import actionedit.WorkoutReplaceAdapter as WorkoutActionBinder
import actionedit.WorkoutActionItem
import app.ui.listeners.FeedbackSpan
import app.ui.listeners.WorkoutSearchListener
import guard.SecondIntegrityChecker as SignatureVerifier
import guard.SecondIntegrityChecker as SignatureValidator

class MyWorkoutReplaceActivity : ObserverActivity() {
    /**
     * Read once from the intent on first access; the -1 default means the extra was absent, and
     * onLoadData then finishes.
     */
    private val workoutId by lazy {
        intent.getLongExtra(PlayUtils.decode("", ""), -1L)
    }

    private val newExerciseId by lazy {
        intent.getStringExtra(PlayUtils.decode("", ""))
    }

    val binding by viewBinding(ActivityReplaceBinding::bind)

    val adapter = WorkoutReplaceAdapter()

    val viewModel: ReplaceExerciseVM by viewModels()

    /**
     * Captured on first access, so later writes to WorkoutCache.replaceIndex are not seen by this
     * screen.
     */
    private val index by lazy {
        WorkoutCache.replaceIndex
    }

    /** The replaced exercise's index as a Lazy, read by the adapter's factory (DeferredAction kind 4). */
    @JvmField
    val indexLazy: Lazy<Int> = lazy { index }

    /**
     * Created lazily so that this activity is fully constructed before being passed in; onLoadData
     * adds it as a lifecycle observer and as the binder for WorkoutActionItem rows.
     */
    private val actionBinder by lazy { WorkoutActionBinder(this) }

    /**
     * Mirrors viewModel.dialogState and is also reset by onEvent when the fragment is removed;
     * onKeyDown uses it to decide whether back closes a dialog or the screen.
     */
    var dialogShowing = false

    override fun getLayoutId() = R.layout.activity_replace

    companion object {
        @JvmField
        val EXTRA_ACTION_ID = PlayUtils.decode("", "")

        @JvmField
        val EXTRA_EXERCISE_ID = PlayUtils.decode("", "")

        private val TAG = PlayUtils.decode("", "")

        @JvmField
        val EXTRA_REPLACE_RESULT = PlayUtils.decode("", "")

        /**
         * Puts the exercise id as a String extra and the action id as a Long extra, matching the
         * String read into newExerciseId and the Long read into workoutId.
         */
        fun createIntent(activity: Activity, actionId: Long, newExerciseId: String): Intent {
            val intent = Intent(activity, MyWorkoutReplaceActivity::class.java)
            intent.putExtra(PlayUtils.decode("", ""), newExerciseId)
            intent.putExtra(PlayUtils.decode("", ""), actionId)
            return intent
        }
    }

    /**
     * Each flow gets its own coroutine in lifecycleScope, so every collector runs until the
     * activity is destroyed.
     */
    override fun onInitView() {
        lifecycleScope.launch {
            viewModel.items.collect { items ->
                adapter.items = items
                // The whole list is swapped on each emission, so the full data set is refreshed
                // rather than diffed.
                adapter.notifyDataSetChanged()
            }
        }

        lifecycleScope.launch {
            // Only the empty view reacts to search results; the visible rows come from
            // viewModel.items.
            viewModel.searchResult.collect { items ->
                binding.emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
        }

        lifecycleScope.launch {
            viewModel.dialogState.collect { showing ->
                dialogShowing = showing
            }
        }

        lifecycleScope.launch {
            // Any emission closes the screen with RESULT_OK; the emitted value itself is ignored.
            viewModel.replaced.collect {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onLoadData(savedInstanceState: Bundle?) {
        // Without a cached action there is nothing to replace, so the screen closes without
        // setting a result.
        if (WorkoutCache.actionListVo?.actionId == null) {
            finish()
            return
        }

        if (workoutId == -1L || index == -1) {
            finish()
            return
        }

        // 校验安装包签名
        try {
            // Compares a slice of the signature string with the expected bytes; on an even
            // millisecond only a random-length prefix is compared, otherwise the whole arrays are;
            // any mismatch, or any exception from slicing or indexing, calls fail.
            val signature = SignatureVerifier.getSignature(this).substring(897, 928)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // The loop bound is inclusive, so for a 31-byte slice checkEnd falls in 0..14 and
                // between 1 and 15 leading bytes are compared.
                val checkEnd = SignatureVerifier.random.nextInt(0, actual.size / 2)
                for (i in 0..checkEnd) {
                    if (actual[i] != expected[i]) {
                        SignatureVerifier.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }

        try {
            // Both aliases name the same SecondIntegrityChecker class, so this repeats the check
            // above on a different slice of the signature.
            val signature = SignatureValidator.getSignature(this).substring(157, 188)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkEnd = SignatureValidator.random.nextInt(0, actual.size / 2)
                for (i in 0..checkEnd) {
                    if (actual[i] != expected[i]) {
                        SignatureValidator.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureValidator.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureValidator.fail()
        }

        WorkoutCache.actionListVo?.let { action ->
            val exerciseVo = viewModel.getWorkout.exerciseVoMap?.get(action.actionId)
            if (exerciseVo != null) {
                binding.positionTv.text = getString(R.string.dj_item_exercise_position, exerciseVo.overview)
                // The loader stays visible until the bind callback hides it; if bind throws, the
                // error is only logged and the loader may remain shown.
                binding.loadingView.visibility = View.VISIBLE
                try {
                    GlideInjectUtils.bind(
                        this,
                        action.actionId,
                        binding.exerciseImg
                    ) {
                        binding.loadingView.visibility = View.GONE
                    }
                } catch (e: Throwable) {
                    Logger2.log(e)
                }
            }
        }

        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        // Rows holding a MeasureHeaderItem become sticky headers; getOrNull makes out-of-range
        // positions count as ordinary rows.
        binding.rvList.addItemDecoration(
            StickyHeaderDecoration(binding.rvList) { position: Int ->
                adapter.items.getOrNull(position) is MeasureHeaderItem
            },
            -1
        )
        lifecycle.addObserver(actionBinder)
        // The cast fits register's generic signature so actionBinder can bind WorkoutActionItem
        // rows.
        adapter.register(WorkoutActionItem::class.java as Class<Any>, actionBinder)
        adapter.register(MeasureHeaderItem::class.java, MeasureHeaderBinder())

        binding.searchView.setOnQueryTextListener(WorkoutSearchListener(this))
        binding.root.onViewClick(600L) {
            finish()
        }
        // 拦截点击，避免穿透到背景
        binding.rlContainer.onViewClick(600L) {
        }
        // Passing false clears the query without submitting it.
        binding.quickClean.onViewClick(600L) {
            binding.searchView.setQuery("", false)
        }
        binding.btnReplace.onViewClick(600L) {
            // Confirm is sent only if an action is cached when the button is tapped; otherwise the
            // click is ignored.
            viewModel.handleEvent(ReplaceEvent.Confirm(WorkoutCache.actionListVo ?: return@onViewClick))
        }

        val text = getString(R.string.dj_remove)
        val formatText = getString(R.string.dj_select_exercise)
        // Finds the remove wording inside the select sentence; for "Select or remove" with text
        // "remove", startIndex is 10 and endIndex 16, and those ten-to-sixteen characters get both
        // spans.
        val startIndex = formatText.indexOf(text)
        val endIndex = startIndex + text.length

        val mFullText = SpannableStringBuilder(formatText)
            .apply {
                if (startIndex != -1 && endIndex != -1) {
                    // LinkMovementMethod, set below, is what lets click spans in this text receive
                    // taps.
                    setSpan(
                        FeedbackSpan(this@MyWorkoutReplaceActivity),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this@MyWorkoutReplaceActivity, R.color.colorAccent)),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }

        binding.tvSelectExercise.setText(mFullText)
        binding.tvSelectExercise.movementMethod = LinkMovementMethod.getInstance()
        // Runs after the adapter's binders are registered, so the first collected items can be
        // bound.
        onInitView()
    }

    /**
     * On ACTION_DOWN outside the focused EditText, hides the keyboard and clears focus; an
     * EditText at window position (40, 200) sized 300x48 counts as hit only for 40<x<340 and
     * 200<y<248, so touches on the exact edge also hide it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            //当前获得焦点的视图
            val view = currentFocus
            if (view != null && view is EditText) {
                val location = intArrayOf(0, 0)
                view.apply {
                    //获得当前视图在窗口中的坐标
                    getLocationInWindow(location)
                    val x = location[0]
                    val y = location[1]
                    val left = x
                    val top = y
                    val bottom = y + height
                    val right = x + width
                    // 如果点击位置不在 EditText 的区域之内，则隐藏软键盘
                    if (ev.x > left && ev.x < right && ev.y > top && ev.y < bottom) {
                    } else {
                        currentFocus?.apply {
                            KeyboardUtils.hideSoftInput(this)
                            clearFocus()
                        }
                    }
                }
            }
        }
        // The touch is always passed on, so the tapped view still gets it after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * onEvent acts only on this same event name.
     */
    override fun observedEvents(): Array<String> {
        return arrayOf(PlayUtils.decode("", ""))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        WindowInsetsHelper.enableEdgeToEdge(this)

        // Sheet height is the screen height minus two dimensions looked up by name (0 when a
        // lookup finds nothing) minus 50 pixels; for example 2400 - 96 - 144 - 50 gives 2110.
        val screenHeight =
            DimenUtil.getScreenHeight(this) -
                    resources.getIdentifier(
                        PlayUtils.decode("", ""),
                        PlayUtils.decode("", ""),
                        PlayUtils.decode("", "")
                    )
                        .let { resourceId ->
                            if (resourceId > 0) {
                                resources.getDimensionPixelSize(resourceId)
                            } else {
                                0
                            }
                        } -
                    resources.getIdentifier(
                        PlayUtils.decode("", ""),
                        PlayUtils.decode("", ""),
                        PlayUtils.decode("", "")
                    )
                        .let { resourceId ->
                            if (resourceId > 0) {
                                resources.getDimensionPixelSize(resourceId)
                            } else {
                                0
                            }
                        } - 50

        // Giving the container and the peek height the same value makes the sheet open fully
        // expanded.
        binding.rlContainer.updateLayoutParams<ViewGroup.LayoutParams> { height = screenHeight }

        lifecycleScope.launchWhenStarted {
            BottomSheetBehavior.from(binding.rlContainer).apply {
                peekHeight = screenHeight
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // With no cached action nothing is loaded here, and onLoadData then closes the screen.
        val actionId = WorkoutCache.actionListVo?.actionId ?: return
        // Load is sent only on a fresh start; after recreation the viewModels-scoped model keeps
        // its loaded state.
        if (savedInstanceState == null) {
            viewModel.handleEvent(ReplaceEvent.Load(actionId))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While a dialog is showing, back dismisses the fragment's dialog and skips super, so the
        // activity's normal back handling does not run for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK && dialogShowing) {
            val f = supportFragmentManager.findFragmentByTag(PlayUtils.decode("", ""))
            (f as? ExerciseInfoFragment)?.dismissDialog()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /** 事件回调处理*/
    override fun onEvent(event: String, vararg args: Any?) {
        if (event == PlayUtils.decode("", "")) {
            // Missing args give 0, and a non-Int first argument gives null; only code 14 removes
            // the fragment.
            val code = if (args.isEmpty()) 0 else args[0] as? Int
            if (code != null && code == 14) {
                val fragment = supportFragmentManager.findFragmentByTag(PlayUtils.decode("", ""))
                if (fragment != null) {
                    // commitAllowingStateLoss lets the removal go through even after state has
                    // been saved; dialogShowing is reset only when the fragment was found.
                    supportFragmentManager.beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss()
                    dialogShowing = false
                }
            }
        }
    }

    class ActivityHolder(@JvmField val activity: MyWorkoutReplaceActivity) : BaseHolder()
}
