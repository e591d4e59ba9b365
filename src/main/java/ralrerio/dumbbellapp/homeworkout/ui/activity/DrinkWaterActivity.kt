/*
 * Shows a screen for logging a cup of water. It reads a mode flag from the launching intent and a
 * cup index from the water plan prefs, binds the content views, fills in a random tip and the
 * amount text, and starts an init coroutine on the main dispatcher. The companion's static helpers
 * work on the activity's public fields: logDrink stores the chosen cup's volume and notifies the
 * shared water tracker, updateSummary writes the drunk/target text, and setupAnimView sizes and
 * starts the fill animation. setupAnimView reads drunkCount, so that field must hold the current
 * count before the call, and finish clears the animation callback.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import com.zaldadex.workout.waterplan.data.WaterRecordManager
import databinding.ActivityDrinkWaterBinding
import databinding.DrinkWaterContentBinding
import v7.KeyboardHider
import app.ui.listeners.ClickActionListener
import app.ui.listeners.ClickDispatchListener
import app.ui.listeners.DrinkWaterCompleteCallback
import app.ui.listeners.DrinkWaterInitCoroutine
import ralrerio.dumbbellapp.homeworkout.view.DrinkWaterAnimView
import guard.SecondIntegrityChecker as IntegrityGuard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.locale.LanguageUtils
import app.water.WaterPlanPrefs
import guard.SecondIntegrityChecker as SignatureGuard
import app.locale.LocaleConfig as AppSettings
import app.settings.ActionRunnable
import app.settings.CallbackClickListener
import strings.StringDecoder
import app.analytics.AnalyticsRegistry
import text.CipherUtils
import text.FormatterUtils
import textutil.TextAppender
import util.TimeAppender as ViewRootHelper
import viewbinding.ActivityViewBindingDelegate
import views.ViewFinder
import waterplan.CupSizes as CupVolumes
import water.WaterTracker as WaterDataManager
import strings.concat
import java.util.Arrays

class DrinkWaterActivity : BaseActivity() {
    companion object {
        @JvmField
        val EXTRA_MODE: String = StringDecoder.decode("", "")

        @JvmStatic
        fun logDrink(activity: DrinkWaterActivity) {
            // Unit 0 takes the volume from defaultUnitVolumes and any other unit from
            // altUnitVolumes, both indexed by goal, so goal must lie within the table.
            if (WaterPlanPrefs.getUnit() == 0) {
                WaterRecordManager.addRecord(activity, 0, CupVolumes.defaultUnitVolumes[activity.goal])
            } else {
                WaterRecordManager.addRecord(activity, 1, CupVolumes.altUnitVolumes[activity.goal])
            }
            // Notifying only after the record is added lets the tracker's observers see the new
            // entry.
            WaterDataManager.getInstance(activity).getNotifier().notifyChanged()
        }

        @JvmStatic
        fun updateSummary(activity: DrinkWaterActivity, drunk: Int, target: Int) {
            // Both counts go into one builder, which is finished into the single format argument
            // of the string resource.
            val builder = StringBuilder()
            TextAppender.appendNumber(drunk, "", "", builder)
            TextAppender.appendNumber(target, "", "", builder)
            val counts = CipherUtils.finish(builder, "", "")
            // A drunk count above 1 picks the first string; 0 and 1 use the second. For example,
            // drunk 2 with target 8 takes the first branch.
            val text = if (drunk > 1) {
                activity.getString(2131953152, counts)
            } else {
                activity.getString(2131953150, counts)
            }
            // Html.fromHtml renders any markup held in the resource string.
            activity.binding.content.progressText.text = Html.fromHtml(text)
        }

        @JvmStatic
        fun setupAnimView(activity: DrinkWaterActivity) {
            val dailyGoal = WaterDataManager.getInstance(activity).settings.dailyGoal
            val animView = activity.binding.content.waterAnimView
            val drunk = activity.drunkCount
            val callback = DrinkWaterCompleteCallback(activity, dailyGoal)
            // The four child views are looked up and stored on the anim view before the layout and
            // animation code below uses them.
            animView.lottieView = animView.findViewById(2131364232)
            animView.indicatorView = animView.findViewById(2131364320)
            animView.cupImage = animView.findViewById(2131363078)
            animView.countText = animView.findViewById(2131364076)
            animView.lottieView.setAnimation(2131886098)
            val indicatorParams = animView.indicatorView.layoutParams as ConstraintLayout.LayoutParams
            val lottieParams = animView.lottieView.layoutParams as ConstraintLayout.LayoutParams
            // The height is split into dailyGoal + 1 slots, so a daily goal of 8 gives a total of
            // 9.
            val steps = dailyGoal + 1
            // Goal reached: the Lottie view starts at 0.8 progress and takes one slot. With goal 8
            // that is 1/9 of the height, and the indicator takes (9 - 1.5) / 9 ≈ 0.83.
            if (drunk >= dailyGoal) {
                animView.lottieView.progress = 0.8f
                val total = steps.toFloat()
                lottieParams.matchConstraintPercentHeight = 1.0f / total
                indicatorParams.matchConstraintPercentHeight = (total - 1.5f) / total
            } else {
                // Below goal: the Lottie view takes two slots and the indicator takes one slot per
                // cup drunk. For example, drunk 3 of goal 8 gives 2/9 and 3/9.
                animView.lottieView.progress = 0.05f
                val total = steps.toFloat()
                lottieParams.matchConstraintPercentHeight = 2.0f / total
                indicatorParams.matchConstraintPercentHeight = drunk / total
            }
            // Right-to-left languages get a different cup drawable.
            if (LanguageUtils.isRtl(AppSettings.getLanguage())) {
                animView.cupImage.setImageResource(2131231857)
            } else {
                animView.cupImage.setImageResource(2131231856)
            }
            // Posting defers playAnimation to a later main-thread message, after this setup has
            // returned.
            Handler(Looper.getMainLooper()).post {
                DrinkWaterAnimView.playAnimation(animView, callback, drunk, dailyGoal)
            }
        }
    }

    /**
     * Number of cups drunk; setupAnimView reads it for the fill level and hands it to the
     * animation.
     */
    @JvmField
    var drunkCount: Int = 0

    /**
     * Index of the chosen cup size, set in initPresenter and used by logDrink to look up the
     * volume.
     */
    @JvmField
    var goal: Int = 0

    /**
     * Launch mode taken from the intent; 1 hides the secondary button.
     */
    @JvmField
    var mode = 0

    // Binds the views of the content layout; a missing view fails with its resource name
    val binding: ActivityDrinkWaterBinding by ActivityViewBindingDelegate { activity ->
        val rootView = ViewRootHelper.getContentRoot("", "", activity, activity)
        // The content view must exist under the root. If it does not, the exception names the
        // missing resource.
        val contentView = ViewFinder.findChildViewById<View>(2131362419, rootView)
            ?: throw NullPointerException(
                StringDecoder.decode("", "").concat(rootView.resources.getResourceName(2131362419))
            )

        // Shared failure path for each required child. Returning Nothing lets every ?: branch type
        // as the non-null view.
        fun missingView(id: Int): Nothing =
            throw NullPointerException(StringDecoder.decode("", "").concat(contentView.resources.getResourceName(id)))

        // Some views are only checked for presence and are not kept in the binding.
        ViewFinder.findChildViewById(2131362255, contentView) as ConstraintLayout? ?: missingView(2131362255)
        val waterAnimView = ViewFinder.findChildViewById(2131362456, contentView) as DrinkWaterAnimView?
            ?: missingView(2131362456)
        ViewFinder.findChildViewById(2131362458, contentView) as Space? ?: missingView(2131362458)
        ViewFinder.findChildViewById(2131362459, contentView) as Space? ?: missingView(2131362459)
        ViewFinder.findChildViewById(2131362460, contentView) as Space? ?: missingView(2131362460)
        ViewFinder.findChildViewById(2131362461, contentView) as Space? ?: missingView(2131362461)
        ViewFinder.findChildViewById(2131362601, contentView) as Space? ?: missingView(2131362601)
        ViewFinder.findChildViewById(2131362602, contentView) as Space? ?: missingView(2131362602)
        ViewFinder.findChildViewById(2131362603, contentView) as Space? ?: missingView(2131362603)
        ViewFinder.findChildViewById(2131362604, contentView) as Space? ?: missingView(2131362604)
        val imageView = ViewFinder.findChildViewById(2131363063, contentView) as ImageView?
            ?: missingView(2131363063)
        val frameLayout = ViewFinder.findChildViewById(2131363203, contentView) as FrameLayout?
            ?: missingView(2131363203)
        val headerLayout = ViewFinder.findChildViewById(2131363209, contentView) as ConstraintLayout?
            ?: missingView(2131363209)
        ViewFinder.findChildViewById(2131363215, contentView) as ConstraintLayout? ?: missingView(2131363215)
        val footerLayout = ViewFinder.findChildViewById(2131363216, contentView) as ConstraintLayout?
            ?: missingView(2131363216)
        val primaryButton = ViewFinder.findChildViewById(2131364013, contentView) as TextView?
            ?: missingView(2131364013)
        val secondaryText = ViewFinder.findChildViewById(2131364016, contentView) as TextView?
            ?: missingView(2131364016)
        val secondaryButton = ViewFinder.findChildViewById(2131364049, contentView) as AppCompatTextView?
            ?: missingView(2131364049)
        val tipText = ViewFinder.findChildViewById(2131364051, contentView) as AppCompatTextView?
            ?: missingView(2131364051)
        val amountText = ViewFinder.findChildViewById(2131364104, contentView) as TextView?
            ?: missingView(2131364104)
        val progressText = ViewFinder.findChildViewById(2131364116, contentView) as TextView?
            ?: missingView(2131364116)
        val titleText = ViewFinder.findChildViewById(2131364134, contentView) as AppCompatTextView?
            ?: missingView(2131364134)
        // These casts assert the container types; a different layout class here would throw
        // ClassCastException.
        contentView as ConstraintLayout
        val content = DrinkWaterContentBinding(
            waterAnimView, imageView, frameLayout, headerLayout,
            footerLayout, primaryButton, secondaryText, secondaryButton, tipText,
            amountText, progressText, titleText
        )
        rootView as LinearLayout
        ActivityDrinkWaterBinding(content)
    }

    override fun getLayoutResId(): Int = 2131558441

    override fun initPresenter() {
        // A missing extra gives mode 0, which leaves the secondary button visible.
        mode = intent.getIntExtra(EXTRA_MODE, 0)
        goal = WaterPlanPrefs.cupIndex
        if (mode == 1) {
            binding.content.secondaryButton.visibility = View.GONE
        } else {
            binding.content.secondaryButton.visibility = View.VISIBLE
        }
        binding.content.primaryButton.setOnClickListener(ClickActionListener(this, 0))
        binding.content.secondaryButton.setOnClickListener(ClickDispatchListener(this, 0))
        // The coroutine runs in GlobalScope on the main dispatcher, so its lifetime is not tied to
        // this activity's lifecycle.
        GlobalScope.launch(Dispatchers.Main, block = DrinkWaterInitCoroutine(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        // One of fourteen tip strings is picked at random each time this runs.
        binding.content.tipText.text = getString(
            listOf(
                2131952015, 2131952021, 2131952022, 2131952023, 2131952024, 2131952025, 2131952026,
                2131952027, 2131952028, 2131952016, 2131952017, 2131952018, 2131952019, 2131952020
            ).random()
        )
        // The formatted cup text is built from one string resource and passed as the argument of
        // another.
        binding.content.amountText.text = getString(
            2131953049,
            CipherUtils.finish(FormatterUtils.builderOf(getString(2131953151, StringDecoder.decode("", ""))), "", "")
        )
    }

    override fun initListeners() {
        // Compares a slice of the signature text with the expected bytes
        try {
            // The substring bounds must fall within the returned text; otherwise it throws and the
            // catch below fails the check.
            val signature = SignatureGuard.readSignature(this).substring(1585, 1616)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // On an even millisecond only a prefix of random length is compared; otherwise the two
            // whole byte arrays must be equal.
            if (System.currentTimeMillis() % 2 == 0L) {
                // last is drawn from 0 up to half the length. The loop leaves result at 16 on the
                // first mismatch and sets it to 0x8000000 only after bytes 0 through last all
                // match, so the xor is zero only in that case.
                val last = SignatureGuard.random.nextInt(0, actual.size / 2)
                var result = 16
                var index = 0
                while (true) {
                    if (index > last) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            // Any exception while reading or comparing is treated as a failed check.
            e.printStackTrace()
            SignatureGuard.fail()
        }
        try {
            // The same check is repeated against the second guard, using a different slice of the
            // text.
            val signature = IntegrityGuard.readSignature(this).substring(1445, 1476)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val last = IntegrityGuard.random.nextInt(0, actual.size / 2)
                var result = 16
                var index = 0
                while (true) {
                    if (index > last) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityGuard.fail()
        }
        // Posting to frameLayout runs ActionRunnable on a later main-thread pass instead of
        // inline.
        binding.content.frameLayout.post(ActionRunnable(this, 1))
        val params1 = (binding.content.imageView.layoutParams as ConstraintLayout.LayoutParams)
        // The dimension value is read as a percentage, so a value of 80 becomes a width fraction
        // of 0.8.
        params1.matchConstraintPercentWidth = resources.getDimension(2131165984) / 100.0f
        val params = (binding.content.waterAnimView.layoutParams as ConstraintLayout.LayoutParams)
        params.matchConstraintPercentWidth = resources.getDimension(2131165985) / 100.0f
    }

    override fun initViews() {
        // The toolbar is inherited and may be null, hence the safe calls. The title is cleared and
        // up navigation is shown.
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        KeyboardHider.applyToToolbar(toolbar)

        KeyboardHider.applyToActivity(this)

        // Navigation clicks go to CallbackClickListener with code 1.
        toolbar?.setNavigationOnClickListener(CallbackClickListener(this, 1))
    }

    override fun finish() {
        super.finish()
        // The animation callback is cleared after super.finish, so the anim view no longer holds a
        // callback once the activity is closing.
        binding.content.waterAnimView.callback = null
        // An analytics event is dispatched on every call to finish.
        AnalyticsRegistry.getInstance().dispatch(StringDecoder.decode("", ""))
    }
}
