/*
 * Shows a daily water-intake card that switches between a prompt to enable water tracking and a
 * progress display. The constructor reads the large flag, inflates the matching layout, binds its
 * children, gives three labels 18 dp icons and calls refreshState(false). A click on the card goes
 * to onDrinkClicked. That method may first start an app-open ad load through the shared
 * AppOpenAdManager. It then either turns the water module on (prefs, tracker load, reminder time)
 * or opens DrinkWaterActivity. refreshState shows the group that matches WaterPlanPrefs and, when
 * the module is on, syncs progress on the main thread through DrinkProgressUpdater.
 */
package ralrerio.dumbbellapp.homeworkout.view

import app.settings.ActionClickListener
import intervals.LoadIntervalConfig as AdConfig
import app.ads3.AdLoaderList
import app.ads3.AppOpenAdManager
import app.ads3.AppOpenCallback
import adsetup.AdLoaderFactory
import app.admanager.AdManager
import accountparams.AccountParam as AdExtraParams
import accountparams.AppIdParam as AdFlagParams
import adcollection.AdCollection
import adparams.AdIdParam as AdFormatConfig
import adparams.AdUnitParam as AdPathConfig
import adparams.AdKeyParam as AdSlotConfig
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import app.attrs.AttrIds
import com.cytevex.widget.RoundProgressBar
import androidx.appcompat.ui.base.event.EventObserver as DrinkListener
import app.workout.ui3.DrinkProgressUpdater
import app.workout.ui3.DrinkTextUpdater
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkWaterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import auth.Logger2
import app.ui.events.AdScreenId
import app.water.AlarmPrefs
import app.water.WaterPlanPrefs
import reminder.ReminderManager
import water.WaterTracker as DrinkRepo
import codec.StringCodec
import v7.DimenUtil
import v7.ViewUtils
import app.ui.listeners.ViewActionFunction

class DailyDrinkView : FrameLayout {
    private val titleText: TextView
    private val valueText: TextView
    private val statusText: TextView
    val subText:TextView
    private val clickArea:View
    private val doneGroup:Group
    private val drinkGroup:Group
    val progressBar:RoundProgressBar
    val labelText:TextView
    val imageIcon:ImageView?

    var drinkCount: Int = 0
    var listener: DrinkListener? = null
    /**
     * Read only in the constructor before inflating, so changing it later does not swap layouts;
     * onDrinkClicked still reads it for the activity extra.
     */
    var large = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, AttrIds.attrIdsD)
        // Only the attribute at index 0 of AttrIds.attrIdsD is read, as large, defaulting to false
        // when absent.
        for (i in 0 until typedArray.indexCount) {
            val attrIndex = typedArray.getIndex(i)
            if (attrIndex == 0) {
                large = typedArray.getBoolean(attrIndex, false)
            }
        }
        typedArray.recycle()

        // Passing this as the root attaches the layout to this view, so rootView is this view
        // itself.
        val rootView = LayoutInflater
            .from(getContext())
            .inflate(
                if (large) {
                    R.layout.view_daily_drink_large
                } else {
                    R.layout.view_daily_drink
                },
                this
            )

        titleText = rootView.findViewById(R.id.text_title)
        valueText = rootView.findViewById(R.id.text_num)
        statusText = rootView.findViewById(R.id.tv_state)
        subText = rootView.findViewById(R.id.tv_sub)
        clickArea = rootView.findViewById(R.id.clickArea)
        doneGroup = rootView.findViewById(R.id.group_done)
        drinkGroup = rootView.findViewById(R.id.group_drink)
        progressBar = rootView.findViewById(R.id.progress_bar)
        labelText = rootView.findViewById(R.id.text_label)

        // Only the large layout is looked up for img_add; the !! below depends on the same large
        // check.
        imageIcon = if (large) {
            rootView.findViewById(R.id.img_add)
        } else {
            null
        }

        if (large) {
            titleText.setText(context.getString(R.string.daily_water_goal2))
            ViewUtils.setDebouncedClick(imageIcon!!, 600L, ViewActionFunction(this, 3))
        }

        setCompoundIcon(this, titleText, R.drawable.ic_drink_level)
        setCompoundIcon(this, valueText, R.drawable.home_ic_drink_bottle)
        setCompoundIcon(this, statusText, R.drawable.ic_tag_suc)

        // Sets the initial group visibility before any click; false means no animated progress
        // update.
        refreshState(false)

        clickArea.setOnClickListener(ActionClickListener(this,4))
    }

    @JvmName("updateLarge") // the property large has the JVM setter setLarge
    fun setLarge(large: Boolean) {
        this.large = large
    }

    fun onDrinkClicked() {
        val appOpenAdManager = AppOpenAdManager.getInstance()
        // The view's context must be an Activity, or this cast throws ClassCastException.
        val activity = context as Activity
        if (AdLoaderList.canLoadAds()) {
            // An in-flight load is released and its flag cleared, so the checks below can start a
            // fresh one.
            if (appOpenAdManager.isLoading) {
                appOpenAdManager.release(activity)
                Logger2.d(StringCodec.decode("", ""))
                appOpenAdManager.isLoading = false
            }

            if (!appOpenAdManager.isAdValid(activity)) {
                // A lastLoadTime of 0 means no load was ever started. With lastLoadTime 5000 and
                // an interval of 60000, a click at 70000 gives 65000 > 60000 and releases; a click
                // at 60000 gives 55000 and keeps it.
                if (appOpenAdManager.lastLoadTime != 0L && System.currentTimeMillis() - appOpenAdManager.lastLoadTime > AdConfig.getReloadIntervalMs(activity)) {
                    Logger2.d(StringCodec.decode("", ""))
                    appOpenAdManager.release(activity)
                }
                // A new AdManager is created and loaded only when no ad object is present.
                if (appOpenAdManager.ad == null) {

                    val adLoaderList = AdCollection(AppOpenCallback(appOpenAdManager, activity))
                    appOpenAdManager.ad = AdManager()
                    adLoaderList.addAll(
                        AdLoaderFactory.create(
                            activity,
                            AdScreenId("I_WaterFinish"),
                            AdSlotConfig("", 2),
                            AdSlotConfig("", 2),
                            AdSlotConfig("", 2),
                            AdPathConfig("/0000000000/YOUR_AD_UNIT_ID", 2),
                            AdFormatConfig("",2),
                            AdExtraParams(""),
                            AdFlagParams("",2)
                        )
                    )

                    (appOpenAdManager.ad as AdManager).load(activity, adLoaderList)
                    // The time is stored after load() is called; it feeds the staleness check
                    // above on the next click.
                    appOpenAdManager.lastLoadTime = System.currentTimeMillis()
                } else {
                    Logger2.d(StringCodec.decode("", ""))
                }
            } else {
                Logger2.d(StringCodec.decode("", ""))
            }
        }


        // Module off: this click enables it instead of opening the water screen.
        if (!WaterPlanPrefs.getModuleEnable2()) {
            // The posted refresh runs after this method returns, so the done group is already
            // shown by refreshState(false) below, and the animated pass follows.
            this.post {
                refreshState(true)
            }
            // Prefs must be set before refreshState(false) so that call already takes the
            // module-on branch.
            WaterPlanPrefs.setModuleEnable(true)
            AppSp.drinkEnabled = true
            refreshState(false)
            DrinkRepo.get(this.context).load()
            // The reminder time is stored between the tracker's load and refresh calls.
            AlarmPrefs.installAlarmDrink = ReminderManager.computeReminderTime()
            DrinkRepo.get(this.context).refresh()
        } else {
            val intent = Intent(context, DrinkWaterActivity::class.java)
            // The extra is 1 for the large card and 0 otherwise.
            intent.putExtra(StringCodec.decode("", ""), if (large) 1 else 0)
            context.startActivity(intent)
            refreshState(false)
        }
    }

    fun refreshState(animate: Boolean) {
        // The bar's current progress is captured before the sync so the updater can start from the
        // old value.
        val progress = progressBar.progress
        val statusTxt = statusText
        val drinkGp = drinkGroup
        val doneGp = doneGroup
        DrinkRepo.get(this.context)

        if (WaterPlanPrefs.getModuleEnable2()) {
            doneGp.setVisibility(View.VISIBLE)
            drinkGp.setVisibility(View.GONE)

            val repo = DrinkRepo.get(this.context)
            val progressUpdater = DrinkProgressUpdater(this, animate, progress)
            // Loads the drink progress and hands it to the updater on the main thread
            GlobalScope.launch(Dispatchers.Main) {
                repo.syncDrinkProgress(progressUpdater)
            }
            // Clearing compound drawables removes the tag icon set in the constructor once the
            // module is on.
            statusTxt.setText(context.getString(R.string.plan_table))
            statusTxt.setCompoundDrawables(null, null, null, null)
        } else {
            drinkGp.setVisibility(View.VISIBLE)
            doneGp.setVisibility(View.GONE)
        }
    }

    /**
     * Waits 100 ms after an animator ends, then runs DrinkTextUpdater with the given value on the
     * main looper.
     */
    class DelayedAnimationListener(private val view: DailyDrinkView, private val value: Int) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator) {
            Handler(Looper.getMainLooper()).postDelayed(DrinkTextUpdater(view, value), 100L)
        }
    }

    companion object {
        /**
         * Converts 18 dp to pixels and gives the drawable square bounds of that size; if the
         * drawable cannot be loaded, the text view is left unchanged.
         */
        fun setCompoundIcon(view: DailyDrinkView, textView: TextView, iconRes: Int) {
            val maxDimension = DimenUtil.dp2px(view.context, 18f)
            ContextCompat.getDrawable(view.context, iconRes)?.let { icon ->
                val scaledIcon = icon
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // first or the icon has no size.
                scaledIcon.setBounds(0, 0, maxDimension, maxDimension)
                textView.setCompoundDrawables(scaledIcon, null, null, null)
            }
        }
    }
}
