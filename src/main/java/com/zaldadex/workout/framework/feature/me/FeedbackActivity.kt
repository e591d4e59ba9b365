/*
 * Runs the feedback screen, where the user types a description, toggles option chips and attaches
 * images shown in a horizontal list. User input goes to FeedbackViewModel: the text, picked or
 * captured URIs, removals and image taps. Two coroutines collect the view model's image and
 * selected-option flows back into the adapter and the chips' selected flags. onCreate keeps a
 * fixed order: reset the cache directory on first creation, register the result launchers, then
 * wire listeners and collectors. On save, the current images and option checks go to the view
 * model's state store under STATE_KEY.
 */
package com.zaldadex.workout.framework.feature.me

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.forEachIndexed
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.ActivityLogger
import app.base.BaseActivity
import callback.PickResultCallback
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ralrerio.dumbbellapp.homeworkout.R
import com.zaldadex.workout.framework.viewmodel.FeedbackState
import com.zaldadex.workout.framework.viewmodel.ImageItem
import contract.PickImagesContract
import contract.TakePhotoContract
import databinding.FeedbackBinding
import feedback.FeedbackLaunchers
import feedback.FeedbackViewModel
import files.clearDirectory
import guard.SecondIntegrityChecker as SignatureCheck
import kotlinx.coroutines.launch
import lib.framework.main.common.locale.RtlUtils as ContextChecks
import media.CaptureResultCallback
import media.FeedbackLifecycleObserver
import app.settings.CompositeTimeSource
import app.settings.EditTextTouchListener
import app.settings.FeedbackOptionClickListener
import app.settings.FeedbackSubmitAction
import app.params.decodeString
import app.support.FeedbackKeyboardHolder
import v7.KeyboardHider
import v7.ViewUtils
import guard.SecondIntegrityChecker as SignatureVerifier
import viewbinding.ActivityViewBindingDelegate
import java.io.File

class FeedbackActivity : BaseActivity() {

    companion object Starter {
        @JvmField
        val starter: Starter = this

        /**
         * Passes the source and contact info as two extras whose keys come from decodeString;
         * onCreate reads them back with matching decodeString calls, so a key changed on one side
         * must change on the other. A null contactInfo is sent as an empty string.
         */
        fun start(
            context: Context,
            source: String = "",
            contactInfo: String? = ""
        ) {
            val intent = Intent(
                context,
                FeedbackActivity::class.java
            )
            intent.putExtra(decodeString("", ""), source)
            intent.putExtra(decodeString("", ""), contactInfo ?: "")
            context.startActivity(intent)
        }
    }

    /**
     * The delegate builds the binding with FeedbackBindingInflater, which throws if any required
     * view id is missing from the layout.
     */
    val binding: FeedbackBinding by ActivityViewBindingDelegate(FeedbackBindingInflater())
    private var source: String = ""
    var contactInfo: String = ""
    /**
     * Keeps insertion order and ignores duplicate positions.
     */
    val selectedPositions = LinkedHashSet<Int>()
    /**
     * Rebuilt on every read from the chips' isSelected flags and returns view ids, not indices:
     * with chips 0 and 2 selected it holds those two chips' ids. Gives an empty set when no chip
     * is selected or the group has no children.
     */
    val selectedOptionIds: Set<Int>
        get() = (0 until binding.chipGroup.childCount).map { binding.chipGroup.getChildAt(it) }.filter { it.isSelected }.map { it.id }.toSet()
    val viewModel: FeedbackViewModel by viewModels()
    @JvmField
    val imageAdapter: FeedbackImageAdapter

    /**
     * Runs during construction, before onCreate. The adapter starts with an empty list and gets
     * its data from imagesFlow later, and its item layout is chosen once here.
     */
    init {
        val list = ArrayList<ImageItem>()
        decodeString("", "")
        decodeString("", "")
        val layoutResId = if (ContextChecks.isRtl(this)) R.layout.item_feedback_img_rtl else R.layout.item_feedback_img
        imageAdapter = FeedbackImageAdapter(layoutResId, list)
    }

    /**
     * Uses the mirrored layout when the RTL check is true.
     */
    override fun getLayoutResId(): Int {
        return if (ContextChecks.isRtl(this)) R.layout.feedback_activity_rtl else R.layout.feedback_activity
    }

    override fun initViews() {
        KeyboardHider.setupKeyboardHiding(this, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing source extra becomes empty, while a missing contact extra keeps the field's
        // current value.
        source = intent?.getStringExtra(decodeString("", "")) ?: ""
        contactInfo = intent?.getStringExtra(decodeString("", "")) ?: contactInfo
        ActivityLogger.log(this, decodeString("", ""), source)

        // Verify the app signature
        val modulus = 2L
        // Takes a 31-character substring of the checker's signature string and compares its bytes
        // with the expected bytes. When the current millisecond count is even, only a prefix of
        // random length, at most half the bytes, is compared byte by byte; otherwise the full
        // arrays must match. Any exception, such as a substring range past the end or an index
        // past the expected array, also calls fail().
        try {
            val signature = SignatureCheck.signature(this).substring(374, 405)
            val bytes = signature.toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % modulus == 0L) {
                val limit = SignatureCheck.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // 134217728 equals 0x8000000, so the xor is zero only when the loop passed the
                // limit with no mismatch. For example, with limit 3 and bytes 0 to 3 matching,
                // index reaches 4, result becomes 0x8000000 and fail() is skipped; a mismatch at
                // index 2 sets 16 and fails.
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                }
            } else if (!expected.contentEquals(bytes)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        try {
            // Repeats the same check through the other import alias of the same checker class,
            // over the 31 characters at a different offset.
            val signature = SignatureVerifier.signature(this).substring(1654, 1685)
            val bytes = signature.toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % modulus == 0L) {
                val limit = SignatureVerifier.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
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
                    SignatureVerifier.fail()
                }
            } else if (!expected.contentEquals(bytes)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }

        // Shared by the picker and camera callbacks, so both sources end in viewModel.addImages.
        val onImagesPicked: (List<Uri>) -> Unit = { uris ->
            viewModel.addImages(uris)
        }

        // Cache cleanup
        if (savedInstanceState == null) {
            // Skipped when the activity is restored, so files already in the directory survive
            // recreation. The directory is created if missing and then emptied; runCatching
            // swallows any failure so the screen still opens.
            runCatching {
                val file = File(applicationContext.cacheDir.absolutePath + "/feedback")
                if (!file.exists()) {
                    try {
                        file.mkdirs()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                File(file.absolutePath).clearDirectory()
            }
        }

        // Image picking launchers
        FeedbackLaunchers.pick = registerForActivityResult(PickImagesContract(), PickResultCallback(onImagesPicked))
        // Result launchers must be registered before the activity starts, which is why this
        // happens in onCreate; they are kept in the shared FeedbackLaunchers holder rather than in
        // this activity.
        FeedbackLaunchers.capture = registerForActivityResult(TakePhotoContract(), CaptureResultCallback(this, onImagesPicked))
        lifecycle.addObserver(FeedbackLifecycleObserver())
        // The holder's layout listener is added to the decor view's tree observer; any exception
        // here is ignored.
        val keyboardHolder = FeedbackKeyboardHolder(this)
        val feedbackRef = CompositeTimeSource(this)
        try {
            keyboardHolder.feedbackRef = feedbackRef
            val window = keyboardHolder.activity.window
            window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardHolder.layoutListener)
        } catch (e: Exception) {
        }

        // UI listeners
        ViewUtils.setDebouncedClickListener(binding.closeButton, 600L) {
            // Clicks within 600 ms of the last one are dropped. Closing goes through the back
            // dispatcher, so any registered back callbacks still run.
            onBackPressedDispatcher.onBackPressed()
        }
        val editText = binding.editText
        editText.addTextChangedListener(object : TextWatcher {
            // Each edit stores the full text as the description and then recomputes the submit
            // state, so the state always reflects the latest text.
            override fun afterTextChanged(s: Editable?) {
                val model = viewModel
                model.description.value = s.toString()
                model.updateSubmitState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        editText.setOnTouchListener(EditTextTouchListener(editText))

        val submitBinding = binding
        // Submission uses the same 600 ms debounce and hands the activity and binding to
        // FeedbackSubmitAction.
        ViewUtils.setDebouncedClickListener(submitBinding.submitButton, 600L, FeedbackSubmitAction(this, submitBinding))

        val scrollBinding = binding
        // The 10 ms delay lets the layout pass finish first, so the scroll to the bottom uses
        // measured sizes.
        scrollBinding.contentLayout.postDelayed({ scrollBinding.scrollView.fullScroll(View.FOCUS_DOWN) }, 10)

        // Populate and wire chips
        binding.chipGroup.removeAllViews()
        // Chips are rebuilt on each creation after clearing the group, so a chip's child index
        // equals its index in optionsList; the click listeners and the selection collector both
        // depend on that.
        viewModel.optionsList.forEach { textRes ->
            val chip = LayoutInflater.from(this).inflate(R.layout.feedback_chip, binding.chipGroup, false) as TextView
            chip.setText(textRes)
            binding.chipGroup.addView(chip)
        }
        // Each listener is created with its chip's index, not its view id.
        binding.chipGroup.forEachIndexed { idx, view ->
            view.setOnClickListener(FeedbackOptionClickListener(this, idx))
        }

        // Images recycler
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false).apply {
            // Reversing the layout in RTL places the first image at the right edge.
            if (ContextChecks.isRtl(this@FeedbackActivity)) reverseLayout = true
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = imageAdapter
        // Only item_del is registered as a child click target in convert, so a child click always
        // means removing the image at that position.
        imageAdapter.setOnItemChildClickListener { _, _, position ->
            viewModel.removeImage(position)
        }
        imageAdapter.setOnItemClickListener { _, _, position ->
            viewModel.onImageClick(this, position)
        }

        // Collect states
        lifecycleScope.launch {
            // Each emission replaces the adapter's whole list; collection stops when
            // lifecycleScope is cancelled on destroy.
            viewModel.imagesFlow.collect { list ->
                imageAdapter.setNewData(list)
            }
        }
        lifecycleScope.launch {
            // The selected set holds chip indices: {1} selects chip 1 and clears every other chip,
            // so chips absent from the set are always deselected.
            viewModel.selectedOptionsFlow.collect { selected ->
                for (i in 0 until binding.chipGroup.childCount) {
                    val isSel = selected.contains(i)
                    binding.chipGroup.getChildAt(i).isSelected = isSel
                }
            }
        }
    }

    /**
     * Hides the soft keyboard from the focused view's window when the screen pauses; nothing
     * happens when no view has focus.
     */
    override fun onPause() {
        super.onPause()
        if (currentFocus != null) {
            val manager = getSystemService(decodeString("", "")) as InputMethodManager
            manager.hideSoftInputFromWindow(currentFocus!!.windowToken, 2)
        }
    }

    // image adapter
    class FeedbackImageAdapter(layoutResId: Int, data: MutableList<ImageItem>) : BaseQuickAdapter<ImageItem, BaseViewHolder>(layoutResId, data) {
        /**
         * A null item draws nothing. Types 0 and 1 show the add button with different icons, type
         * 2 loads the image file with Glide and shows the delete button, and type 3 matches type 1
         * at half opacity. Each branch sets visibility and alpha again because recycled views keep
         * values from earlier items.
         */
        override fun convert(helper: BaseViewHolder, item: ImageItem?) {
            val itemData = item ?: return
            val iv = helper.getView<ImageView>(R.id.item_img)
            val iv_del = helper.getView<ImageView>(R.id.item_del)
            val iv_btn = helper.getView<ImageView>(R.id.add_media_btn)
            when (itemData.type) {
                0 -> {
                    iv_del.visibility = View.GONE
                    iv_btn.visibility = View.VISIBLE
                    iv.setImageResource(R.drawable.upload_img)
                    iv_btn.setImageResource(R.drawable.upload_btn)
                    iv.alpha = 1f
                    iv_btn.alpha = 1f
                }
                1 -> {
                    iv_del.visibility = View.GONE
                    iv_btn.visibility = View.VISIBLE
                    iv.setImageResource(R.drawable.upload_img)
                    iv_btn.setImageResource(R.drawable.ic_upload)
                    iv.alpha = 1f
                    iv_btn.alpha = 1f
                }
                2 -> {
                    Glide.with(mContext).`as`(Drawable::class.java).load(itemData.file).into(iv)
                    iv_del.visibility = View.VISIBLE
                    iv_btn.visibility = View.GONE
                    iv.alpha = 1f
                    iv_btn.alpha = 1f
                }
                3 -> {
                    iv_del.visibility = View.GONE
                    iv_btn.visibility = View.VISIBLE
                    iv.setImageResource(R.drawable.upload_img)
                    iv.alpha = 0.5f
                    iv_btn.setImageResource(R.drawable.ic_upload)
                    iv_btn.alpha = 0.5f
                }
            }
            // Registers the delete view as a child click target, which is what triggers the
            // activity's item-child listener.
            helper.addOnClickListener(R.id.item_del)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val model = viewModel
        // Written before super so the images and option checks are stored in the view model's
        // store when the instance state is saved.
        model.stateStore.save(
            FeedbackState(
                model.imagesFlow.value,
                model.optionChecks.value
            ),
            FeedbackViewModel.STATE_KEY
        )
        super.onSaveInstanceState(outState)
    }
}
