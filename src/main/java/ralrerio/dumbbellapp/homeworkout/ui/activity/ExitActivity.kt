/*
 * Shows a screen that asks the user whether to leave or keep going in a workout. restoreState
 * finds the views, attaches click handlers, and picks the encouragement text by comparing two
 * integer intent extras, the current position and the total count. The `showed` flag decides which
 * of two panels is visible, exitLayout or exitRetainLayout. restoreState, the back key handler and
 * the saved instance state all read and write that flag. On a rotation, onConfigurationChanged
 * changes the title's size and alignment and reapplies the layout's constraints, and
 * formatHighlighted builds the HTML strings shown in the progress text.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import app.dispatch.ExitClickListener
import app.dispatch.ExitOptionClickListener
import analytics.ActivityLogger
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import app.base.BaseActivity
import viewbinding.ActivityViewBindingDelegate
import strings.StringCipher
import clicks.LinkClickListener
import databinding.ActivityExitBinding
import ralrerio.dumbbellapp.homeworkout.R
import app.ui.listeners.ExitObserver
import app.ui.listeners.ExitClickListener as ExitStopClickListener
import app.ui.listeners.CallbackDispatchFunction
import app.ui.listeners.ExitOrderOrCancelHandler
import app.ui.listeners.UiActionFunction
import app.numbers.NumberText
import app.text.TextJoiner
import helpers.RootViews
import textutil.TextAppender
import androidx.activity.ComponentActivity as InflaterSource
import pages.MorePageClickListener
import statusbar.StatusBarUtils
import app.support.BooleanLiveData
import support.SupportTags
import app.support.WindowInsetsHelper
import app.display.DimenUtils
import v7.KeyboardHider
import v7.ViewUtils
import views.ViewFinder
import app.ui.events.ClickListener

/**
 * Supplies its layout through getLayoutResId and does all of its view setup in restoreState, which
 * the base class calls.
 */
class ExitActivity : BaseActivity() {

    /**
     * Its top margin is set to the status bar height in restoreState, so the image sits below the
     * status bar.
     */
    private var exitImage: ImageView? = null
    /**
     * A public field for Java callers, looked up from R.id.cs_root, and the target of the
     * ConstraintSet reset in onConfigurationChanged.
     */
    @JvmField var rootLayout: ConstraintLayout? = null
    /**
     * titleText and subtitleText are dereferenced with !! in onConfigurationChanged, so
     * restoreState must have assigned them before any configuration change arrives.
     */
    private var titleText: TextView? = null
    private var subtitleText: TextView? = null
    /**
     * Underlined and given a click handler in restoreState.
     */
    private var linkText: TextView? = null

    /**
     * True means the retain panel is visible and the exit panel is gone. restoreState sets it to
     * true and may then override it from saved state, the back key sets it to true, and
     * onSaveInstanceState persists it.
     */
    var showed = false

    // Binds the exit layout, failing with the name of the first missing required view
    val binding by ActivityViewBindingDelegate bind@{ source: InflaterSource ->
        val view = RootViews.of("", "", source, source)
        // missingId always holds the id currently being checked. If a lookup returns null, the
        // nested ifs fall through and that id is reported in the exception below.
        var missingId = R.id.guideline
        if ((ViewFinder.find(R.id.guideline, view) as Guideline?) != null) {
            missingId = R.id.exit_layout
            val exitLayout = ViewFinder.find(R.id.exit_layout, view) as ConstraintLayout?
            if (exitLayout != null) {
                missingId = R.id.exit_retain_layout
                val exitRetainLayout = ViewFinder.find(R.id.exit_retain_layout, view) as LinearLayout?
                if (exitRetainLayout != null) {
                    missingId = R.id.iv_image
                    if ((ViewFinder.find(R.id.iv_image, view) as ImageView?) != null) {
                        // Casts the root to ConstraintLayout. retain_content is looked up here,
                        // but its result is neither checked nor kept.
                        view as ConstraintLayout
                        ViewFinder.find(R.id.retain_content, view) as ConstraintLayout?
                        missingId = R.id.ll_retain_buttons
                        if ((ViewFinder.find(R.id.ll_retain_buttons, view) as LinearLayout?) != null) {
                            missingId = R.id.tv_positive
                            val tvPositive = ViewFinder.find(R.id.tv_positive, view) as TextView?
                            if (tvPositive != null) {
                                missingId = R.id.improve_back
                                if ((ViewFinder.find(R.id.improve_back, view) as AppCompatTextView?) != null) {
                                    missingId = R.id.tv_progress
                                    val tvProgress = ViewFinder.find(R.id.tv_progress, view) as TextView?
                                    if (tvProgress != null) {
                                        missingId = R.id.tv_encourage
                                        val tvEncourage = ViewFinder.find(R.id.tv_encourage, view) as AppCompatTextView?
                                        if (tvEncourage != null) {
                                            missingId = R.id.tv_i_will_again
                                            if ((ViewFinder.find(R.id.tv_i_will_again, view) as TextView?) != null) {
                                                missingId = R.id.tv_title
                                                // No cast here, so any view type passes this check.
                                                val tvTitle = ViewFinder.find(R.id.tv_title, view)
                                                if (tvTitle != null) {
                                                    missingId = R.id.change_more_page
                                                    if ((ViewFinder.find(R.id.change_more_page, view) as TextView?) != null) {
                                                        missingId = R.id.tv_extra
                                                        val tvExtra = ViewFinder.find(R.id.tv_extra, view) as TextView?
                                                        if (tvExtra != null) {
                                                            missingId = R.id.tv_stop
                                                            val tvStop = ViewFinder.find(R.id.tv_stop, view) as TextView?
                                                            if (tvStop != null) {
                                                                missingId = R.id.keep_working_out
                                                                if ((ViewFinder.find(R.id.keep_working_out, view) as AppCompatTextView?) != null) {
                                                                    missingId = R.id.tv_content
                                                                    val tvContent = ViewFinder.find(R.id.tv_content, view)
                                                                    if (tvContent != null) {
                                                                        missingId = R.id.tv_exit
                                                                        if ((ViewFinder.find(R.id.tv_exit, view) as AppCompatTextView?) != null) {
                                                                            missingId = R.id.tv_try_again
                                                                            if ((ViewFinder.find(R.id.tv_try_again, view) as AppCompatTextView?) != null) {
                                                                                missingId = R.id.view_divider
                                                                                val viewDivider = ViewFinder.find(R.id.view_divider, view)
                                                                                if (viewDivider != null) {
                                                                                    // Reached only when every checked view was found.
                                                                                    // Views that were only null-checked, such as
                                                                                    // iv_image, are not passed to the binding.
                                                                                    return@bind ActivityExitBinding(
                                                                                        exitLayout,
                                                                                        exitRetainLayout,
                                                                                        tvPositive,
                                                                                        tvProgress,
                                                                                        tvEncourage,
                                                                                        tvTitle,
                                                                                        tvExtra,
                                                                                        tvStop,
                                                                                        tvContent,
                                                                                        viewDivider
                                                                                    )
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the first missing id into its resource name for the exception message. The throw
        // ends the binding attempt.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringCipher.decode("", "") + resourceName)
    }

    /**
     * extraTitle and extraMessage are replaced from the intent in restoreState. getStringExtra
     * returns null when the key is absent, so both can become null.
     */
    private var extraTitle: String? = ""
    private var extraMessage: String? = ""
    /**
     * Read from the intent on first access only. The defaults are false and 0.
     */
    private val showExtraView: Boolean by lazy { intent.getBooleanExtra(StringCipher.decode("", ""), false) }
    private val currentPosition: Int by lazy { intent.getIntExtra(StringCipher.decode("", ""), 0) }
    /**
     * When neither count extra is present, both values are 0. Then currentPosition == totalCount,
     * and the first message branch is chosen.
     */
    private val totalCount: Int by lazy { intent.getIntExtra(StringCipher.decode("", ""), 0) }

    override fun getLayoutResId(): Int {
        return R.layout.activity_exit
    }

    /**
     * The window is set to fullscreen and translucent first, so the status bar height read below
     * matches the inset that the image margin must clear.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        StatusBarUtils.setFullscreen(this)
        StatusBarUtils.setTranslucent(this)
        exitImage = findViewById(R.id.iv_image)
        rootLayout = findViewById(R.id.cs_root)
        titleText = findViewById(R.id.tv_title)
        subtitleText = findViewById(R.id.tv_content)
        linkText = findViewById(R.id.tv_i_will_again)
        extraTitle = intent.getStringExtra(StringCipher.decode("", ""))
        extraMessage = intent.getStringExtra(StringCipher.decode("", ""))
        KeyboardHider.hide(this)
        // Example: the image gets 8dp on the left, right and bottom, and the top margin equals the
        // status bar height in pixels.
        val contentMarginLeft: Int = DimenUtils.dpToPx(this, 8.0f)
        val statusBarHeight = KeyboardHider.statusBarHeight(this)
        exitImage?.let {
            (it.layoutParams as ConstraintLayout.LayoutParams)
                .setMargins(contentMarginLeft, statusBarHeight, contentMarginLeft, contentMarginLeft)
        }
        ActivityLogger.log(this, StringCipher.decode("", ""), "")
        val tag = SupportTags.TAG
        // Registers ExitObserver on a new BooleanLiveData with this activity as lifecycle owner,
        // so the observer stops when the activity is destroyed.
        BooleanLiveData()
            .observe(
                this,
                ExitObserver(
                    this@ExitActivity,
                )
            )
        // The integer arguments passed to these listeners are kept exactly as given.
        findViewById<View>(R.id.keep_working_out).setOnClickListener(ExitClickListener(this, 1))
        findViewById<View>(R.id.tv_try_again).setOnClickListener(ExitOptionClickListener(this, 1))
        findViewById<View>(R.id.tv_exit).setOnClickListener(ExitStopClickListener(this))
        findViewById<View>(R.id.improve_back).setOnClickListener(ClickListener(this, 1))
        // OR-ing the flag adds the underline and keeps any paint flags already set.
        linkText!!.paintFlags = linkText!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        linkText!!.setOnClickListener(LinkClickListener(this, 3))
        findViewById<View>(R.id.change_more_page).setOnClickListener(MorePageClickListener(this, 1))
        // The initial state shows the retain panel. A saved state, if present, may reverse this at
        // the end of this method.
        binding.exitLayout.visibility = View.GONE
        binding.exitRetainLayout.visibility = View.VISIBLE

        // tvExtra is shown only when the boolean extra is true.
        binding.tvExtra.visibility = if (showExtraView) View.VISIBLE else View.GONE


        //set the content message
        val textView = binding.tvProgress
        val textView2 = binding.tvEncourage

        // Branch order matters because the ranges overlap. Example with total 20: position 20
        // takes this branch, 16 to 19 take the next one, 2 to 5 the third, 6 to 15 the fourth, and
        // anything else the last. With total 8, position 4 satisfies both the second and third
        // tests, and the second wins.
        if (currentPosition == totalCount) {
            textView.text =
                Html.fromHtml(
                    formatHighlighted(
                        this,
                        getString(R.string.exit_almost_word)
                    )
                )
            textView2.text = getString(R.string.exit_almost_try)
        } else if (currentPosition < totalCount && totalCount - 4 <= currentPosition) {
            textView.text =
                Html.fromHtml(
                    formatHighlighted(
                        this,
                        getString(
                            R.string.exit_almost_there_only,
                            (totalCount - currentPosition + 1).toString()
                        )
                    )
                )
            textView2.text = getString(R.string.exit_almost_just)
        } else if (2 <= currentPosition && currentPosition < 6) {
            textView.text =
                Html.fromHtml(
                    formatHighlighted(
                        this,
                        if (currentPosition == 2) getString(R.string.you_ve_just_started_)
                        else getString(R.string.exit_completed, (currentPosition - 1).toString())
                    )
                )
            textView2.text = getString(R.string.exit_but_just)
        } else if (6 <= currentPosition && currentPosition <= totalCount - 5) {
            textView.text =
                Html.fromHtml(
                    formatHighlighted(
                        this,
                        getString(R.string.exit_amazing_you_ve_already, (currentPosition - 1).toString())
                    )
                )
            textView2.text = getString(R.string.exit_just)
        } else {
            // Reached at position 1, at 0, above the total, and in gaps left by small totals.
            // Example: with total 3, position 0 falls here and shows the position/total text.
            if (currentPosition == 1) {
                // At position 1 the progress line is hidden, and only the leave message is shown.
                textView.visibility = View.GONE
                textView2.text = getString(R.string.exit_leave_message)
            } else {
                val position = currentPosition
                val total = totalCount
                val progressBuilder = StringBuilder()
                TextAppender.append(position, "", "", progressBuilder)
                // The progress text is the appended position, then a decoded separator, then the
                // total.
                textView.text = progressBuilder.append(StringCipher.decode("", "")).append(total).toString()
            }
        }
        val positive = getString(R.string.exit_positive)
        val positiveBuilder = StringBuilder()
        // The positive button text is built into HTML from the exit_positive string, and
        // Html.fromHtml turns it into a styled Spanned.
        TextAppender.append("", "", positive, positiveBuilder)
        val spanned: Spanned = Html.fromHtml(positiveBuilder.append(StringCipher.decode("", "")).toString())
        binding.tvPositive.text = spanned
        showed = true
        // These three handlers are attached through setOnSafeClickListener with a 600 ms interval,
        // unlike the plain listeners above.
        ViewUtils.setOnSafeClickListener(binding.tvStop, 600L, UiActionFunction(this, 0))
        ViewUtils.setOnSafeClickListener(binding.tvExtra, 600L, CallbackDispatchFunction(this, 0))
        ViewUtils.setOnSafeClickListener(binding.tvPositive, 600L, ExitOrderOrCancelHandler(this, 0))
        // On recreation the saved flag overrides the defaults set above. Example: a saved false
        // brings back the exit panel and hides the retain panel.
        if (savedInstanceState != null) {
            showed = savedInstanceState.getBoolean(StringCipher.decode("", ""), false)
            binding.exitLayout.visibility = if (!showed) View.VISIBLE else View.GONE
            binding.exitRetainLayout.visibility = if (!showed) View.GONE else View.VISIBLE
        }
    }

    /**
     * Joins extraTitle with the formatted index. extraTitle may be null if the intent lacked it.
     */
    fun pageNameFor(index: Int): String {
        return TextJoiner.join("", "", extraTitle, NumberText.format(index))
    }


    /**
     * Android calls this only for changes the activity declares it handles. Otherwise the activity
     * is recreated, and restoreState runs again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        WindowInsetsHelper.applyEdgeToEdge(this, false)
        val orientation = newConfig.orientation
        // Landscape gets a 40sp centered title and a centered subtitle. Every other orientation
        // gets 30sp with left gravity.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleText!!.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 40F)
                gravity = Gravity.CENTER
            }
            subtitleText!!.gravity = Gravity.CENTER

        } else {
            titleText!!.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 30F)
                gravity = Gravity.LEFT
            }
            subtitleText!!.gravity = Gravity.LEFT
        }
        // Cloning from the layout resource and applying it to rootLayout resets every constraint
        // to the XML definition. The runtime margin set on the image in restoreState is not part
        // of that definition.
        ConstraintSet().apply {
            clone(this@ExitActivity, R.layout.activity_exit)
            applyTo(rootLayout)
        }
    }


    /**
     * The first back press while the retain panel is hidden shows the panel and consumes the
     * event. When the panel is already showing, the press falls through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!showed) {
                binding.exitLayout.visibility = View.GONE
                binding.exitRetainLayout.visibility = View.VISIBLE
                showed = true
                return true
            } else {
                // The caller receives 303 as the result code once the default back handling closes
                // the activity.
                setResult(303)
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * The flag is written before super runs, under the same decoded key that restoreState reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {

        outState.run {
            putBoolean(StringCipher.decode("", ""), showed)
        }
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * The four extra keys are exposed to Java as static fields and decoded once, when the
         * companion is initialized.
         */
        @JvmField
        val EXTRA_KEY_A = StringCipher.decode("", "")
        @JvmField
        val EXTRA_KEY_B = StringCipher.decode("", "")
        @JvmField
        val EXTRA_KEY_C = StringCipher.decode("", "")
        @JvmField
        val EXTRA_KEY_D = StringCipher.decode("", "")

        /**
         * Builds its result from three regex captures, with an appended segment between the first
         * two and a decoded literal between the last two. A pattern that does not match adds an
         * empty string. get(1) requires each pattern to have at least one capture group. The
         * returned string is passed to Html.fromHtml by restoreState.
         */
        fun formatHighlighted(activity: ExitActivity, text: String): String {
            val langKey = StringCipher.decode("", "")
            val stringBuilder = StringBuilder()
            stringBuilder.append(
                Regex(StringCipher.decode("", ""))
                    .find(text)?.groupValues?.get(1) ?: ""
            )
            val langBuilder = StringBuilder()
            // langKey and two empty strings are appended into langBuilder, and a decoded suffix is
            // then added.
            TextAppender.append(
                "",
                "",
                langKey,
                langBuilder
            )
            stringBuilder.append(
                langBuilder.append(StringCipher.decode("", "")).toString()
            )
            stringBuilder.append(
                Regex(StringCipher.decode("", ""))
                    .find(text)?.groupValues?.get(1) ?: ""
            )
            stringBuilder.append(StringCipher.decode("", ""))
            stringBuilder.append(
                Regex(StringCipher.decode("", ""))
                    .find(text)?.groupValues?.get(1) ?: ""
            )
            // When none of the patterns match, only the middle segment and the decoded literal
            // remain.
            return stringBuilder.toString()
        }
    }
}
