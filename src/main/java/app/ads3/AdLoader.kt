/*
 * Loads a rewarded video ad, or an interstitial as a fallback, before a download goes ahead, and
 * shows a progress dialog with a 40-second timeout while it waits. getInstance creates one shared
 * AdLoader and wires its listener objects and its LoadHandler to it. loadAd first checks whether
 * the rewarded listener or FullscreenAdManager already has a ready ad. On the first attempt it
 * builds a sorted list of rewarded account items and starts a VideoAdProvider. On later attempts
 * it loads an interstitial through FullscreenAdManager. The fields retryCount, loading and
 * progressDialog, plus the DialogClickListener and FullscreenAdManager singletons, carry state
 * between these calls.
 */
package app.ads3

import adsetup.AdLoaderFactory
import adsetup.AdOrderSorter
import auth.Logger2
import adcollection.AdCollection
import adcollection.AdPrefsReader
import adformats.AdUnitIds
import app.ads2.AdEventTracker
import adevents.AdEventUtils
import app.params.decodeString
import app.params.parseItems
import tasks.LoadRetryTask
import app.accounts.AccountListParser
import app.debugmenu.DebugPrefs as DebugFlags
import app.debugmenu.DebugPrefs
import app.ui.events.AdScreenId
import events.DialogClickListener
import app.ui.listeners.VideoBillingHandler
import ads.inmobi.InMobiInitializer
import appidnetwork.AppIdNetwork
import ads.parse.AdListParser
import ads.vk.AdProviderRewards
import ads.vk.PlacementParser
import ads.model.AccountArgs
import ads.model.AccountItem
import admodel.AdError2
import adcallback.RewardedCallback as VideoListener
import adparams.AdIdParam
import adparams.AdKeyParam
import adparams.AdUnitParam
import accountparams.AccountParam
import accountparams.AppIdParam
import encoding.OrderEncoder
import intervals.LoadIntervalConfig
import android.app.Activity
import android.app.ProgressDialog
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.Toast
import app.admanager.AdManager
import admanagers.VideoAdProvider
import prefs.PreferenceStore
import deviceutils.MemoryMonitor
import util.NetworkUtils as ReplaceEvent
import adconfig.AdConfig2
import analytics.ActivityLogger
import appcontext.AppContextHolder
import java.util.Random
import org.json.JSONArray
import org.json.JSONObject

class AdLoader {
    companion object {
        var instance: AdLoader? = null

        @JvmStatic
        fun getInstance(activity: Activity): AdLoader {
            if (instance == null) {
                instance = AdLoader()
                instance!!.retryCount = 0
                // These listeners and the handler keep a reference back to this instance and are
                // created once, so every loadAd call reuses the same objects.
                instance!!.rewardListener = FullscreenLoaderRef(instance!!)
                instance!!.dismissListener = DismissListener(instance!!)
                // Handler() with no arguments binds to the Looper of the calling thread, so the
                // first getInstance call must run on a thread that has one.
                instance!!.handler = LoadHandler(instance!!)
                instance!!.activity = activity
            }
            return instance!!
        }
    }

    @JvmField var activity: Activity? = null
    /**
     * Created on the first loadAd(true) call and reused after that; it is shown again when it is
     * no longer visible.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Set to true when the dialog is requested; the timeout message in LoadHandler sets it back to
     * false.
     */
    @JvmField var loading: Boolean = false
    /**
     * At 0 the rewarded waterfall is built; at 1 or more loadAd takes the interstitial branch
     * instead.
     */
    @JvmField var retryCount: Int = 0
    @JvmField var callback: VideoBillingHandler? = null
    lateinit var rewardListener: FullscreenLoaderRef
    lateinit var dismissListener: DismissListener
    lateinit var handler: LoadHandler

    /**
     * Exceptions are caught so that dismissing a dialog whose window is gone does not propagate.
     */
    fun dismissDialog() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadAd(showDialog: Boolean) {
        // Without an activity nothing happens: no dialog and no timeout message.
        val currentActivity = activity ?: return

        AppContextHolder.refresh()

        // When isAdsRemoved returns false, the download continues straight away through the
        // callback, and no ad, dialog or timeout is started.
        if (!AdLoaderList.isAdsRemoved()) {
            if (callback != null) {
                callback!!.downloadVideos()
            }
            return
        }

        // With no network a toast is shown and the method returns before any dialog or timeout
        // message is set up.
        if (!ReplaceEvent.isAvailable(currentActivity)) {
            Toast.makeText(currentActivity, currentActivity.getString(2131952842), Toast.LENGTH_SHORT).show()
            return
        }

        var adReady = DialogClickListener.getInstance().isAdReady(currentActivity)
        val dismissListener = this.dismissListener
        val rewardListener = this.rewardListener
        val handler = this.handler

        // No ready rewarded ad: prepare the fullscreen manager, and if it holds a valid ad, take
        // ownership of it and post LoadRetryTask to run after 200 ms.
        if (!adReady) {
            FullscreenAdManager.getInstance().prepare(currentActivity, null)
            val fullscreenValid = FullscreenAdManager.getInstance().isAdValid(currentActivity)
            if (fullscreenValid) {
                FullscreenAdManager.getInstance().owner = rewardListener
                handler.postDelayed(LoadRetryTask(this, 2), 200L)
            }
            adReady = fullscreenValid
        } else {
            // A rewarded ad is already ready, so the dismiss listener is attached to report back
            // when it closes.
            DialogClickListener.getInstance().dismissListener = dismissListener
        }

        // Any ready ad ends the call here, so no timeout message is posted.
        if (adReady) {
            dismissDialog()
            return
        }

        // The rewarded waterfall runs only on the first attempt and only when the debug error flag
        // is off.
        if (retryCount < 1 && !DebugFlags.rewardFullAdError) {
            if (retryCount == 0) {
                ActivityLogger.log(currentActivity, decodeString("", ""), decodeString("", ""))

                // The busy flag, set at the start of the build below, stops a second waterfall
                // from being built while one is in progress.
                if (!DialogClickListener.getInstance().busy) {
                    val dialogListener = DialogClickListener.getInstance()
                    dialogListener.dismissListener = dismissListener

                    if (dialogListener.videoProvider == null) {
                        dialogListener.busy = true
                        val adCollection = AdCollection(ActivityAdCallback(dialogListener))
                        val videoProvider = VideoAdProvider()
                        videoProvider.loadCallback = VideoAdProvider.LoadCallback(videoProvider)
                        dialogListener.videoProvider = videoProvider

                        val prefsRepeater = AdConfig2()
                        // Each item pairs an ad account with a one-letter type and its arguments;
                        // their order is set later by AdOrderSorter.
                        val accountItems = ArrayList<AccountItem>()

                        if (!TextUtils.isEmpty("")) {
                            val accountArgs = AccountArgs("")
                            accountItems.add(AccountItem(AdEventTracker.adAccount, "h", accountArgs))
                        }
                        if (!TextUtils.isEmpty("")) {
                            val accountArgs = AccountArgs("")
                            accountItems.add(AccountItem(AdEventTracker.adAccount, "m", accountArgs))
                        }
                        if (!TextUtils.isEmpty("YOUR_AD_MANAGER_REWARDED_VIDEO_UNIT_ID")) {
                            accountItems.add(AccountItem(AdUnitIds.adAccount, "r", AccountArgs("YOUR_AD_MANAGER_REWARDED_VIDEO_UNIT_ID")))
                        }
                        accountItems.add(AccountItem(InMobiInitializer.rewardedAdClassName, "r", AccountArgs("YOUR_REWARDED_PLACEMENT_ID").apply { extras.putString("account_id", "") }))
                        accountItems.add(AccountItem(AppIdNetwork.adAccount, "r", AccountArgs("YOUR_REWARDED_SLOT_ID").apply { extras.putString("app_id", "YOUR_APP_ID") }))
                        if (!TextUtils.isEmpty("")) {
                            accountItems.add(AccountItem(AdEventTracker.adAccount, "r", AccountArgs("")))
                        }
                        if (!TextUtils.isEmpty("YOUR_REWARDED_UNIT_ID")) {
                            accountItems.add(AccountItem(AdProviderRewards.adAccount, "r", AccountArgs("YOUR_REWARDED_UNIT_ID")))
                        }

                        // The stored value is expected to be a JSON object whose "AD_VIDEO" field
                        // holds a JSON array serialized as a string.
                        val savedIds = PreferenceStore.read(currentActivity)
                        var placementString: String? = null
                        if (!savedIds.isEmpty()) {
                            try {
                                val jsonObject = JSONObject(savedIds)
                                if (jsonObject.has("AD_VIDEO")) {
                                    val placementsJson = jsonObject.getString("AD_VIDEO")
                                    val placements = JSONArray(placementsJson)
                                    val result = JSONArray()

                                    // Entries written as "name:percent" are kept with that probability
                                    for (i in 0 until placements.length()) {
                                        // Each entry is parsed on its own, so a malformed entry is
                                        // dropped and the rest are still read.
                                        try {
                                            val placement = placements.getString(i)
                                            if (placement.contains(":")) {
                                                val parts = TextUtils.split(placement, ":")
                                                // For "vk:30", parts become ["vk", "30"];
                                                // nextInt(100)+1 falls in 1..100, so "vk" is kept
                                                // when the roll is 30 or less, a 30% chance. A value
                                                // of 0 never keeps the entry, 100 or more always
                                                // keeps it, and a non-number throws and is dropped.
                                                val percentage = parts[1].trim().toInt()
                                                if (Random().nextInt(100) + 1 <= percentage) {
                                                    result.put(parts[0].trim())
                                                }
                                            } else {
                                                // Plain names are kept only when AdPrefsReader.read
                                                // returns true for them under AD_VIDEO.
                                                if (AdPrefsReader.read(currentActivity, "AD_VIDEO", placement)) {
                                                    result.put(placement)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    // If every entry is dropped, this is "[]", which is non-null,
                                    // so the default order below is not used.
                                    placementString = result.toString()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // No usable server order: fall back to the default one
                        if (placementString == null && TextUtils.isEmpty(null)) {
                            placementString = JSONArray().apply {
                                try {
                                    // "vk" is put first only for Russian-language locales; an
                                    // exception here skips it but the rest of the list is still
                                    // added.
                                    if (currentActivity.resources.configuration.locale.language.equals("ru")) {
                                        put("vk")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                put("a-v-h")
                                put("f-v-h")
                                put("a-v-m")
                                put("a-v-r")
                                put("mop")
                            }.toString()
                        }

                        // Each parser receives the same item list, the same placement string and
                        // the shared AdConfig2, and adds its own items to the list.
                        PlacementParser.parsePlacements(accountItems, placementString, null)
                        AdEventUtils.addItems(accountItems, placementString, prefsRepeater, null)
                        AccountListParser.addAccounts(accountItems, placementString!!, null)
                        accountItems.parseItems(placementString!!, prefsRepeater)
                        AdListParser.parseAds(currentActivity, accountItems, placementString!!, prefsRepeater, null)

                        if (TextUtils.isEmpty("")) {
                            // Reorders accountItems to follow the placement string, so the
                            // provider tries them in that order.
                            AdOrderSorter.sort(placementString, accountItems)
                        } else {
                            AdOrderSorter.sort(OrderEncoder.encode(placementString), accountItems)
                        }

                        adCollection.addAll(accountItems)
                        videoProvider.context = currentActivity

                        val appContext = currentActivity.applicationContext
                        // The collection's listener must exist and be a RewardedCallback;
                        // otherwise an IllegalArgumentException leaves loadAd.
                        val listener = adCollection.adListener
                            ?: throw IllegalArgumentException("VideoAD:requestList.getADListener() == null, please check.")
                        if (listener !is VideoListener) {
                            throw IllegalArgumentException("VideoAD:requestList.getADListener() type error, please check.")
                        }

                        // Loading starts at the first item of the sorted list.
                        videoProvider.index = 0
                        videoProvider.videoListener = listener
                        videoProvider.adCollection = adCollection

                        val memoryMonitor = MemoryMonitor.getInstance()
                        // On low memory the failure is reported to the listener at once, and the
                        // provider's listener and context are cleared instead of requesting ads.
                        if (memoryMonitor.isLowMemory(appContext)) {
                            AdError2("Free RAM Low, can't load ads.", 0)
                            videoProvider.videoListener?.onLoadFailed()
                            videoProvider.videoListener = null
                            videoProvider.context = null
                        } else {
                            val request = videoProvider.createRequest()
                            videoProvider.load(request)
                        }
                    }
                }

                // Debug path: after 1 s, attach the listener to the current activity and increment
                // retryCount from 0 to 1. Because 1 ≤ 1, loadAd(false) runs once more and takes
                // the interstitial branch, with no dialog but a new timeout message.
                if (DebugPrefs.debugAdRewardFull) {
                    handler.postDelayed({
                        val listener = DialogClickListener.getInstance()
                        listener.attach(activity)
                        retryCount++
                        if (retryCount <= 1) {
                            loadAd(false)
                        }
                    }, 1000L)
                }
            }
        } else {
            // Reached on later attempts, or when the debug error flag forces the interstitial
            // path.
            val archive = FullscreenAdManager.getInstance()
            val currentActivity2 = this.activity
            archive.owner = rewardListener

            // isAdsRemoved is checked again here because this branch can be reached without the
            // earlier check having allowed the rewarded path.
            if (currentActivity2 != null && AdLoaderList.isAdsRemoved()) {
                // An ad that is still marked as showing is released before a new one is judged or
                // loaded.
                if (archive.isShowing) {
                    archive.release(currentActivity2)
                    Logger2.d(decodeString("", ""))
                    archive.isShowing = false
                }
                // A still-valid interstitial is kept, and nothing new is loaded.
                if (archive.isAdValid(currentActivity2)) {
                    Logger2.d(decodeString("", ""))
                } else {
                    val lastLoadTime = archive.lastLoadTime
                    // A lastLoadTime of 0 means nothing was loaded yet. For example, with an
                    // interval of 3,600,000 ms and a load two hours ago, the elapsed 7,200,000 ms
                    // exceeds it, so the ad is released.
                    if (lastLoadTime != 0L && System.currentTimeMillis() - lastLoadTime > LoadIntervalConfig.getIntervalMillis(currentActivity2)) {
                        Logger2.d(decodeString("", ""))
                        archive.release(currentActivity2)
                    }
                    // A non-null ad means a load is already held, so a second one is not started.
                    if (archive.ad != null) {
                        Logger2.d(decodeString("", ""))
                    } else {
                        decodeString("", "")
                        val adCollection = AdCollection(FullscreenAdCallback(archive, currentActivity2))
                        val adManager = AdManager()
                        // The manager is stored before load is called, so a repeated call sees it
                        // through the check above.
                        archive.ad = adManager
                        adCollection.addAll(
                            AdLoaderFactory.buildConfigs(currentActivity2, AdScreenId("I_DownloadWorkout"),
                                AdKeyParam("", 2),
                                AdKeyParam("", 2),
                                AdKeyParam("", 2),
                                AdUnitParam("YOUR_AD_MANAGER_INTERSTITIAL_UNIT_ID", 2),
                                AdIdParam("YOUR_INTERSTITIAL_UNIT_ID", 2),
                                AccountParam("YOUR_INTERSTITIAL_PLACEMENT_ID"),
                                AppIdParam("YOUR_INTERSTITIAL_SLOT_ID", 2))
                        )
                        adManager.load(currentActivity2, adCollection)
                        // The timestamp marks when the load started and is what the staleness
                        // check above compares against.
                        archive.lastLoadTime = System.currentTimeMillis()
                    }
                }
            }
        }

        // Cancelling the dialog goes to DialogCancelListener; show failures are caught so the
        // timeout is still posted.
        if (showDialog) {
            this.loading = true
            try {
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(currentActivity, null, currentActivity.getString(2131953000)).apply {
                        setCancelable(true)
                        setOnCancelListener(DialogCancelListener(this@AdLoader))
                    }
                } else if (!progressDialog!!.isShowing) {
                    progressDialog!!.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Posted on every call that gets this far. Earlier messages are not removed here, so
        // repeated calls can each fire the timeout after 40,000 ms.
        handler.sendEmptyMessageDelayed(1, 40000L)
    }

    /**
     * Passes this loader to ActivityLoaderRef; it is attached to DialogClickListener as its
     * dismiss listener.
     */
    class DismissListener(val context: AdLoader) : ActivityLoaderRef(context)

    class LoadHandler(val context: AdLoader) : Handler() {
        override fun handleMessage(msg: Message) {
            // Only message 1, the 40 s timeout, is handled; it dismisses the dialog, reports the
            // failure to the callback and clears loading.
            if (msg.what == 1) {
                val currentActivity = this.context.activity ?: return
                ActivityLogger.log(currentActivity, decodeString("", ""), decodeString("", ""))
                this.context.dismissDialog()
                if (this.context.callback != null) {
                    this.context.callback!!.handleDownloadFailure()
                }
                this.context.loading = false
            }
        }
    }
}
