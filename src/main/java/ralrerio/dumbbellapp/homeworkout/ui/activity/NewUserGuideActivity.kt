/*
 * Runs a five-page onboarding guide in a pager and saves the user's choices. The pages come from
 * one lazily built fragment list that the pager adapter also uses, so list index and page index
 * match. Each time a page is shown, showStep sets the Next button's label, its enabled look and
 * the canProceed flag, and prepares that page's picker. saveGuideData then reads each page
 * fragment that is marked loaded and writes its selection: card order and workout title, weight,
 * height, and a kg-to-pound step value. onInitListeners wires the views in a set order and must
 * run before showStep relies on the binding and adapter.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import util.TimeAppender
import views.ViewFinder
import app.dispatch.ClickHandler
import app.dispatch.UiActionFunction
import app.params.decodeString
import databinding.ActivityBinding
import viewbinding.ActivityViewBindingDelegate
import app.tables.UnitSettings
import app.base2.BaseActivity as BaseWorkoutActivity
import guard.SecondIntegrityChecker as IntegrityChecker
import auth.Logger2
import androidx.core.content.ContextCompat as ColorCompat
import guard.SecondIntegrityChecker as IntegrityCheckerB
import app.ui.events.FinishClickListener
import app.support.WindowInsetsHelper
import app.support.GenderSettings
import app.ui.listeners.OnboardingPagesProvider
import app.ui.listeners.GuidePageChangeListener
import app.ui.listeners2.InstructionPagerAdapter
import app.exercise.ui.BaseSheetFragment
import app.exercise.ui.WorkoutCardSelectFragment
import app.exercise.ui.WeightFragment
import app.exercise.ui.HeightFragment
import app.util.CommonUtils
import app.weight.HealthPrefs
import app.workout.ui3.GuideFlagPageListener
import app.ads3.AppOpenManager
import com.zaldadex.workout.framework.data.WorkoutSp
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.data.WorkoutCardOrderConfig
import ralrerio.dumbbellapp.homeworkout.ui.fragment.MyViewPager
import ralrerio.dumbbellapp.homeworkout.view.NewUserGuideFlagView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.ComponentActivity as InflaterSource
import v7.ViewUtils as ClickUtils
import v7.ViewUtils
import java.util.Arrays

/**
 * Back steps one page at a time through the pager, and the Next button's look follows the
 * canProceed flag.
 */
class NewUserGuideActivity : BaseWorkoutActivity() {

    override fun getLayoutId(): Int {
        return 2131558460
    }

    /**
     * Index of the page the guide is on; onBackPressed decrements it and moves the pager to match,
     * and onInitListeners passes its starting value 0 to showStep.
     */
    @JvmField
    var currentPage = 0

    /**
     * Read through isSkipping; nothing in this class assigns it, so it stays false unless set from
     * outside.
     */
    var guideShown: Boolean = false

    /** The user skipped the rest of the guide (the name the guide pages use for [guideShown]). */
    val isSkipping: Boolean
        get() = guideShown

    /**
     * Built on first access by looking up five child views in a fixed order. missingId is updated
     * before each lookup, so if any lookup returns null the thrown exception names the resource of
     * the view that was missing. The root is then cast to ConstraintLayout, which throws
     * ClassCastException if the layout's root has another type.
     */
    val binding: ActivityBinding by ActivityViewBindingDelegate binder@{ activity: InflaterSource ->
        val view = TimeAppender.getRootView("", "", activity, activity)
        // Id of the view that is looked up; reported if it is missing
        var missingId = 2131363037
        val closeButton = ViewFinder.findChildViewById(2131363037, view) as ImageView?
        if (closeButton != null) {
            missingId = 2131363239
            val flagView = ViewFinder.findChildViewById(2131363239, view) as NewUserGuideFlagView?
            if (flagView != null) {
                missingId = 2131363983
                val nextButton = ViewFinder.findChildViewById(2131363983, view) as TextView?
                if (nextButton != null) {
                    missingId = 2131363918
                    val actionText = ViewFinder.findChildViewById(2131363918, view) as AppCompatTextView?
                    if (actionText != null) {
                        missingId = 2131364202
                        val viewPager = ViewFinder.findChildViewById(2131364202, view) as MyViewPager?
                        if (viewPager != null) {
                            view as ConstraintLayout
                            return@binder ActivityBinding(closeButton, flagView, nextButton, actionText, viewPager)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(decodeString("", "") + resourceName)
    }

    /**
     * Sets only the flag and the button's background and text colour; the click listener stays
     * attached, so whatever handles the click has to check canProceed.
     */
    fun disableNext() {
        canProceed = false
        binding.nextButton.setBackgroundResource(2131231031)
        binding.nextButton.setTextColor(ColorCompat.getColor(this, 2131101061))
    }

    /** The same as [disableNext], under the name the guide pages use. */
    fun disableNextButton() = disableNext()

    /** The same as [enableNext], under the name the guide pages use. */
    fun enableNextButton() = enableNext()

    fun enableNext() {
        canProceed = true
        binding.nextButton.setBackgroundResource(2131230953)
        binding.nextButton.setTextColor(ColorCompat.getColor(this, 2131100890))
    }

    /**
     * Starts true, so Next looks enabled until showStep or disableNext says otherwise.
     */
    @JvmField
    var canProceed = true

    /**
     * Reading this also builds fragments, and the adapter gets that same list, so fragments[i] is
     * the page at position i.
     */
    val pagerAdapter: InstructionPagerAdapter by lazy {
        InstructionPagerAdapter(supportFragmentManager).apply { items = fragments }
    }

    /**
     * Callers index this list directly. They need at least five entries, with a
     * WorkoutCardSelectFragment at 1, a WeightFragment at 3 and a HeightFragment at 4. Otherwise
     * they throw IndexOutOfBoundsException or ClassCastException, and none of them catch it.
     */
    val fragments: List<BaseSheetFragment> by lazy {
        OnboardingPagesProvider.getOnboardingFragments()
    }

    /**
     * Seeds the weight picker only when no weight has been entered before (last input is 0f) and
     * the page's picker exists. It converts the default kg value to pounds, so a 70 kg default
     * becomes about 154.32. Errors are printed and ignored.
     */
    fun applyDefaultWeight() {
        val heightPickerView = (fragments[3] as WeightFragment)
        heightPickerView.apply {
            try {
                if (isAdded) {

                    val lastInputWeight1 = weightPicker

                    if (lastInputWeight1 != null && HealthPrefs.getLastInputWeight() == 0f) {
                        lastInputWeight1.setCurWeight(GenderSettings.getDefaultWeightKg() * 2.2046226218487757)
                        lastInputWeight1.refreshPickers()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Each of the three pages is saved only if its fragment is marked loaded, so pages the user
     * never reached keep their stored values.
     */
    fun saveGuideData() {   // stores the choices made on the guide pages
        val startChooseFragment = fragments[1] as WorkoutCardSelectFragment
        if (startChooseFragment.loaded) {
            // Both 77 and 78 map to one id, and distinct() removes the duplicate. Selected ids
            // [77, 78, 5] become [200001, 200001, 5] and then [200001, 5].
            val startList = startChooseFragment.selectedIds.map {
                when (it) {
                    78L -> {
                        200001L
                    }

                    77L -> {
                        200001L
                    }

                    else -> {
                        it
                    }

                }
            }.distinct()
            val allFreeList = startChooseFragment.selectedPriceIds.map {
                when (it) {
                    78L -> {
                        200101L
                    }

                    77L -> {
                        200101L
                    }

                    else -> {
                        it
                    }

                }
            }.distinct()
            // Duplicate names are dropped before joining, and the joined string is kept as the
            // last workout title.
            val list1 = startChooseFragment.selectedNames.distinct()
            val lastName = list1.joinToString(decodeString("", ""))
            WorkoutSp.lastWorkoutTitle = lastName

            // Removing the chosen ids first means each appears only once after insertion. The
            // second addAll index counts the start ids already inserted at 1: a list of 10 after
            // removal with two start ids grows to 12, and the free ids go in from index 6. If the
            // list is shorter than 6 at that point, addAll throws and nothing here catches it.
            startChooseFragment.getCardOrderConfig().orderList.removeAll(startList)
            startChooseFragment.getCardOrderConfig().orderList.removeAll(allFreeList)
            startChooseFragment.getCardOrderConfig().orderList.addAll(1, startList)
            startChooseFragment.getCardOrderConfig().orderList.addAll(6, allFreeList)
            Logger2.log(startChooseFragment.getCardOrderConfig().orderList.toString())
            val cardOrderConfig: WorkoutCardOrderConfig = startChooseFragment.getCardOrderConfig()
            AppSp.workoutCardOrderConfig = cardOrderConfig
        }
        // The weight is saved with the current time as its timestamp, and only when the fragment
        // is added and its picker holds a value.
        val weightFragment = fragments[3] as WeightFragment
        if (weightFragment.loaded) {
            weightFragment.apply {
                try {
                    if (isAdded) {
                        val curData = weightPicker?.curWeightData
                        if (curData != null) {
                            HealthPrefs.saveWeight(curData, System.currentTimeMillis())
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        // The height value is stored as a float.
        val heightPickerView = (fragments[4] as HeightFragment)
        if (heightPickerView.loaded) {
            heightPickerView.apply {
                try {
                    if (isAdded) {
                        val curHeight = heightPicker?.curHeightData
                        if (curHeight != null) {
                            HealthPrefs.setLastInputHeight(curHeight.toFloat())
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // 设置磅差值
        val f = ((if (CommonUtils.isFlagEnabled(HealthPrefs.getGender2())) {
            5.0
        } else {
            2.5
        }) * 2.2046226218487757).toFloat()
        // Both fields get the same value, so the stored step and its cached copy start out equal.
        UnitSettings.kgToPound = f
        UnitSettings.cachedKgToPound = f
    }

    /**
     * The binding is first read here, which triggers the view lookups. The adapter is set before
     * the page listeners and before the flag view is linked to the pager. showStep then syncs the
     * Next button with the starting page, and click handlers are attached only after that. The ad
     * load is requested last.
     */
    override fun onInitListeners() {
        // Integrity check: part of the checker's value must match the expected bytes
        try {
            val signature = IntegrityChecker.getSignature(this).substring(1481, 1512)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                // Compares a random-length prefix only
                val end = IntegrityChecker.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result = 0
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
                    IntegrityChecker.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }
        try {
            val signature = IntegrityCheckerB.getSignature(this).substring(39, 70)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                val end = IntegrityCheckerB.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result = 0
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
                    IntegrityCheckerB.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityCheckerB.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheckerB.fail()
        }
        ViewUtils.setupWindow(this)
        ViewUtils.setupStatusBar(this)
        WindowInsetsHelper.setup(this)
        ViewUtils.addStatusBarPadding(binding.closeButton)
        ViewUtils.addStatusBarPadding(binding.actionText)
        ViewUtils.addStatusBarPadding(binding.flagView)
        // Taps on the action text are debounced at 600 ms, so repeated taps within that window
        // trigger one action.
        ClickUtils.setOnDebouncedClickListener(
            binding.actionText,
            600L,
            UiActionFunction(this, 4)
        )
        // With five pages, a limit of 4 keeps every page alive on either side. Off-screen
        // fragments then stay added, which lets the isAdded checks in showStep and saveGuideData
        // pass for pages that are not visible.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.addOnPageChangeListener(
            GuidePageChangeListener(this)
        )
        binding.viewPager.setScanScroll(false)
        // The flag view gets its own page listener, so its selected flag follows pager moves. It
        // starts on page 0.
        binding.flagView.apply {
            viewPager = binding.viewPager
            binding.viewPager.addOnPageChangeListener(
                GuideFlagPageListener(this@apply)
            )
            selectPage(0)
        }
        showStep(currentPage)
        binding.nextButton.setOnClickListener(ClickHandler(this, 2))
        binding.closeButton.setOnClickListener(FinishClickListener(this, 1))

        AppOpenManager.getInstance().loadAd(this, null)
    }

    /**
     * On any page after the first, Back moves one page back instead of leaving. Only on page 0
     * does it fall through to the default behaviour.
     */
    override fun onBackPressed() {
        if (currentPage > 0) {
            currentPage--
            if (currentPage >= 0) {
                binding.viewPager.setCurrentItem(currentPage)
            }
        } else {
            super.onBackPressed()
        }
    }


    /**
     * Pages 0 to 2 enable Next only once their fragment reports loaded. Pages 3 and 4 always
     * enable it and mark their fragment loaded, so saveGuideData will save them. Page 4 gets a
     * different button label from the others. Any other page value changes nothing.
     */
    fun showStep(page: Int) {
        when (page) {
            0 -> {
                val genderView = (fragments[0] as BaseSheetFragment)
                binding.nextButton.text = getString(2131952813)
                if (genderView.loaded) {
                    enableNext()
                } else {
                    disableNext()
                }
            }

            1 -> {
                binding.nextButton.text = getString(2131952813)
                val f = (fragments[1] as WorkoutCardSelectFragment)
                if (f.loaded) {
                    enableNext()
                } else {
                    disableNext()
                }
                f.apply {
                    try {
                        if (isAdded) {
                            // The icon depends on the same gender flag that later picks the pound
                            // step in saveGuideData.
                            if (CommonUtils.isFlagEnabled(HealthPrefs.getGender2())) {
                                extraIcon?.setImageResource(2131231841)
                            } else {
                                extraIcon?.setImageResource(2131231840)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            2 -> {
                binding.nextButton.text = getString(2131952813)
                disableNext()
                if ((fragments[2] as BaseSheetFragment).loaded) enableNext() else disableNext()
            }

            3 -> {
                binding.nextButton.text = getString(2131952813)
                enableNext()
                val heightPickerView = (fragments[3] as WeightFragment)
                heightPickerView.apply {
                    try {
                        if (isAdded) {

                            weightPicker?.apply {
                                curWeightData
                                // The weight picker takes the stored weight unit before it is
                                // redrawn, so it shows values in that unit.
                                curUnit = HealthPrefs.getWeightUnitValue2()
                                refreshPickers()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // loaded is set even when the picker setup threw, so saveGuideData will still
                    // try to save this page.
                    loaded = true

                }
            }

            4 -> {
                binding.nextButton.text = getString(2131952202)
                enableNext()
                canProceed = true
                val heightPickerView = (fragments[4] as HeightFragment)
                heightPickerView.apply {
                    try {
                        if (isAdded) {

                            heightPicker?.apply {
                                curHeightData
                                // The height picker takes the stored height unit before it is
                                // redrawn.
                                curUnit = HealthPrefs.getHeightUnitValue2()
                                refreshPickers()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // As with the weight page, this marks the height page for saving regardless of
                    // whether the picker refresh succeeded.
                    loaded = true

                }
            }
        }
    }

    companion object {
        /** The activity's delegated properties, in declaration order (as the compiler lists them). */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(
            NewUserGuideActivity::binding, NewUserGuideActivity::pagerAdapter, NewUserGuideActivity::fragments
        )
    }
}
