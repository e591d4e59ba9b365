/*
 * Builds and pushes the home-screen streak widgets, and decides whether the app may ask the
 * launcher to pin one. updateAllWidgets computes streak data once. For every placed 4x2 and 2x2
 * widget it then builds a landscape and a portrait RemoteViews, each filled by populateStreakViews
 * with a tier icon, a message and a click broadcast; the 4x2 builder also draws the week row. The
 * message choice is shared through StreakWidgetPrefs, so every build on the same day agrees.
 * requestPinWidget runs a chain of device checks in isPinSupported before calling the platform pin
 * request, and records the time when the request succeeds.
 */
package app.ui

import android.app.AppOpsManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.widget.RemoteViews
import androidx.fragment.app.FragmentActivity
import app.params.decodeString
import app.ui.compose.ContextAction
import app.ui.compose.WidgetDayState
import ralrerio.dumbbellapp.homeworkout.App
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakUtils
import ralrerio.dumbbellapp.homeworkout.feature.widget.StreakWidget2x2
import ralrerio.dumbbellapp.homeworkout.feature.widget.StreakWidget4x2
import auth.Logger2
import org.json.JSONObject
import rom.RomChecker
import prefs.PreferenceStore
import threading.BackgroundThread
import kotlin.random.Random

object StreakWidgetUpdater {

    var pinRequested = false
    var lastPinRequestTime = 0L

    val dataKey = decodeString("", "")
    /**
     * Action set on the widget click broadcast built in populateStreakViews.
     */
    val clickAction = decodeString("", "")

    // -1 = message picked at random (kept for the day), >=0 = fixed message
    @JvmField var messageIndex = -1

    /**
     * Day label views in index order; index i pairs with data.weekDays[i] and with
     * dayIconViewIds[i].
     */
    val dayViewIds = intArrayOf(
        R.id.day_1, R.id.day_2, R.id.day_3, R.id.day_4,
        R.id.day_5, R.id.day_6, R.id.day_7
    )

    val dayIconViewIds = intArrayOf(
        R.id.day_icon_1, R.id.day_icon_2, R.id.day_icon_3, R.id.day_icon_4,
        R.id.day_icon_5, R.id.day_icon_6, R.id.day_icon_7
    )

    /**
     * Messages whose text takes daysSinceLast as a format argument; all other messages are loaded
     * without arguments.
     */
    val formatArgResIds = intArrayOf(
        R.string.streak_home_get_back_desc3,
        R.string.streak_home_get_back_hard_desc4,
        R.string.streak_home_get_back_hard_desc5,
        R.string.streak_home_dont_break_desc4
    )

    /**
     * Flat list of all 36 messages; a fixed messageIndex picks from it by position, so reordering
     * changes which message an index shows.
     */
    @JvmField val messageIds: List<Int> = listOf(
        R.string.streak_home_first_time,
        R.string.streak_home_first_time_desc2,
        R.string.streak_home_first_time_desc3,
        R.string.streak_home_first_time_desc4,
        R.string.streak_home_get_back,
        R.string.streak_home_get_back_desc2,
        R.string.streak_home_get_back_desc3,
        R.string.streak_home_get_back_desc4,
        R.string.streak_home_get_back_hard,
        R.string.streak_home_get_back_hard_desc2,
        R.string.streak_home_get_back_hard_desc3,
        R.string.streak_home_get_back_hard_desc4,
        R.string.streak_home_get_back_hard_desc5,
        R.string.streak_home_dont_break,
        R.string.streak_home_dont_break_desc2,
        R.string.streak_home_dont_break_desc3,
        R.string.streak_home_dont_break_desc4,
        R.string.streak_home_start_again,
        R.string.streak_home_start_again_desc2,
        R.string.streak_home_start_again_desc3,
        R.string.streak_home_start_again_desc4,
        R.string.streak_home_start_again_hard1,
        R.string.streak_home_newstart,
        R.string.streak_home_newstart_desc,
        R.string.streak_home_newstart_desc2,
        R.string.streak_home_newstart_desc3,
        R.string.streak_home_fresh_start,
        R.string.streak_home_fresh_start_desc2,
        R.string.streak_home_fresh_start_desc3,
        R.string.streak_home_fresh_start_desc4,
        R.string.streak_home_fresh_start_desc5,
        R.string.streak_home_fresh_start_desc6,
        R.string.streak_home_fresh_start_desc7,
        R.string.streak_home_fresh_start_desc8,
        R.string.streak_home_desc_streak_frozen1,
        R.string.streak_home_desc_streak_frozen2,
    )

    /**
     * Fills the views common to every layout: the streak-tier icon, the message text, the count
     * and the tap action.
     */
    fun populateStreakViews(views: RemoteViews, context: Context, data: DayStreakUtils.StreakData) {
        val tintAttr = decodeString("", "")
        val streak = data.currentStreak
        // Tiers are inclusive upper bounds: a streak of 3 gets the 3 icon, 4 gets the 7 icon, and
        // 16 and above get the 30 icon.
        val fireDrawable = when {
            streak <= 3  -> R.drawable.vector_streak_3
            streak <= 7  -> R.drawable.vector_streak_7
            streak <= 15 -> R.drawable.vector_streak_15
            else         -> R.drawable.vector_streak_30
        }
        // Invokes the decoded setter on the icon view, with the chosen drawable id as its int
        // argument.
        views.setInt(R.id.streak_fire_icon, tintAttr, fireDrawable)

        val daysSinceLast = data.daysSinceLast
        // A fixed index wraps around the list, e.g. 40 % 36 = 4 picks streak_home_get_back.
        val msgRes = if (messageIndex >= 0) {
            messageIds[messageIndex % messageIds.size]
        } else {
            // Branches are checked from the top down, so a user with no workouts gets a first-time
            // message whatever the streak. With streak 0 the gap decides, e.g. daysSinceLast 5
            // falls into the get_back_hard set.
            val candidates = when {
                !data.hasWorkouts            -> listOf(R.string.streak_home_first_time, R.string.streak_home_first_time_desc2, R.string.streak_home_first_time_desc3, R.string.streak_home_first_time_desc4)
                streak == 0 && daysSinceLast <= 3  -> listOf(R.string.streak_home_get_back, R.string.streak_home_get_back_desc2, R.string.streak_home_get_back_desc3, R.string.streak_home_get_back_desc4)
                streak == 0 && daysSinceLast <= 7  -> listOf(R.string.streak_home_get_back_hard, R.string.streak_home_get_back_hard_desc2, R.string.streak_home_get_back_hard_desc3, R.string.streak_home_get_back_hard_desc4)
                streak == 0                        -> listOf(R.string.streak_home_get_back_hard_desc5, R.string.streak_home_dont_break, R.string.streak_home_dont_break_desc2, R.string.streak_home_dont_break_desc3, R.string.streak_home_dont_break_desc4)
                streak <= 3  -> listOf(R.string.streak_home_start_again, R.string.streak_home_start_again_desc2, R.string.streak_home_start_again_desc3, R.string.streak_home_start_again_desc4)
                streak <= 7  -> listOf(R.string.streak_home_start_again_hard1, R.string.streak_home_newstart, R.string.streak_home_newstart_desc)
                streak <= 15 -> listOf(R.string.streak_home_newstart_desc2, R.string.streak_home_newstart_desc3, R.string.streak_home_fresh_start, R.string.streak_home_fresh_start_desc2, R.string.streak_home_fresh_start_desc3, R.string.streak_home_fresh_start_desc4, R.string.streak_home_fresh_start_desc5, R.string.streak_home_fresh_start_desc6)
                else         -> listOf(R.string.streak_home_fresh_start_desc7, R.string.streak_home_fresh_start_desc8, R.string.streak_home_desc_streak_frozen1, R.string.streak_home_desc_streak_frozen2)
            }
            // Pick once per day and persist so both RemoteViews (portrait/landscape) use the same message
            val todayEpoch = java.time.LocalDate.now().toEpochDay()
            // A pick from an earlier day is ignored, so the random message changes at most once
            // per local day unless a new pick is forced below.
            val cachedIdx = if (StreakWidgetPrefs.cachedEpochDay == todayEpoch) StreakWidgetPrefs.cachedIndex else -1
            // The cache holds a position, not a resource. If the tier changes during the day, a
            // cached 2 is reused as position 2 of the new list, while a cached 5 against a 4-entry
            // list is out of range and triggers a new pick.
            val idx = if (cachedIdx in candidates.indices) {
                cachedIdx
            } else {
                // Index and day are written in one bulk edit so they are saved together; on
                // failure the edit is cancelled and the exception propagates without a commit.
                Random.nextInt(candidates.size).also { newIdx ->
                    StreakWidgetPrefs.beginBulkEdit()
                    try {
                        StreakWidgetPrefs.cachedIndex = newIdx
                        StreakWidgetPrefs.cachedEpochDay = todayEpoch
                    } catch (e: Exception) {
                        StreakWidgetPrefs.cancelBulkEdit()
                        throw e
                    }
                    StreakWidgetPrefs.commitBulkEdit()
                }
            }
            candidates[idx]
        }
        // Only the resources listed in formatArgResIds receive daysSinceLast as an argument.
        val msg = if (msgRes in formatArgResIds) {
            context.getString(msgRes, daysSinceLast)
        } else {
            context.getString(msgRes)
        }
        views.setTextViewText(R.id.message_text, msg)

        // Counts above 999 are replaced by a fixed decoded label.
        views.setTextViewText(R.id.streak_count_text, if (streak > 999) decodeString("", "") else streak.toString())
        // Taps on any layout, 2x2 included, broadcast to StreakWidget4x2.
        val baseIntent = Intent(context, StreakWidget4x2::class.java).setAction(clickAction)
        // Android 12+ requires a mutability flag on PendingIntents
        val pendingIntent = PendingIntent.getBroadcast(context, 22290, baseIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Every widget uses the same request code and intent, so FLAG_UPDATE_CURRENT yields one
        // shared PendingIntent rather than one per widget.
        views.setOnClickPendingIntent(R.id.streak_root_layout, pendingIntent)
    }

    /**
     * Chooses between the 2x2 and 1x1 layouts from the widget's reported size; landscape always
     * uses the 1x1 layout.
     */
    fun buildStreak2x2Views(context: Context, data: DayStreakUtils.StreakData, options: Bundle?, isLandscape: Boolean): RemoteViews {
        val (widthDp, heightDp) = getWidgetDimensions(options, isLandscape)
        // Unknown or zero dimensions give minDp 0, which keeps the small layout; e.g. 180x150 dp
        // gives 150, below 160, so 1x1.
        val minDp = if (widthDp > 0 && heightDp > 0) minOf(widthDp, heightDp) else 0
        val isLarge = !isLandscape && minDp !in 0..159
        val layoutId = if (isLarge) R.layout.widget_streak_2x2 else R.layout.widget_streak_1x1
        return RemoteViews(context.packageName, layoutId).also { populateStreakViews(it, context, data) }
    }

    /**
     * Picks the 3x1 layout in landscape, otherwise 2x1 up to 319 dp wide (including an unknown
     * width of 0) and 4x1 from 320 dp, then adds the week row.
     */
    fun buildStreak4x2Views(context: Context, data: DayStreakUtils.StreakData, options: Bundle?, isLandscape: Boolean): RemoteViews {
        val (widthDp, _) = getWidgetDimensions(options, isLandscape)
        val layoutId = when {
            isLandscape    -> R.layout.widget_streak_3x1
            widthDp in 0..319 -> R.layout.widget_streak_2x1
            else           -> R.layout.widget_streak_4x1
        }
        val views = RemoteViews(context.packageName, layoutId)
        populateStreakViews(views, context, data)

        val todayDow = java.time.LocalDate.now().dayOfWeek.value % 7 // Sun=0, Mon=1, ..., Sat=6
        // Each weekDays entry fills the view at the same index, so more than seven entries would
        // index past dayViewIds and throw. Days after today get alpha 0x4D (about 30%) and the
        // rest full white, e.g. on Wednesday (3) indices 4 to 6 are dimmed.
        data.weekDays.forEachIndexed { index, day ->
            views.setTextViewText(dayViewIds[index], day.label)
            views.setTextColor(dayViewIds[index],
                if (index > todayDow) 0x4DFFFFFF else 0xFFFFFFFF.toInt())
            val iconId = dayIconViewIds[index]
            // tick only for days with a workout
            views.setImageViewResource(iconId,
                if (day.type == WidgetDayState.WORKED_DAY) R.drawable.vector_select_tick
                else R.drawable.vector_select_tick_disabled)
        }
        return views
    }

    /**
     * True if at least one widget of either provider is placed; a missing manager or any exception
     * counts as none.
     */
    fun hasStreakWidgets(context: Context): Boolean {
        return try {
            val manager = AppWidgetManager.getInstance(context) ?: return false
            manager.getAppWidgetIds(ComponentName(context, StreakWidget4x2::class.java)).isNotEmpty() ||
            manager.getAppWidgetIds(ComponentName(context, StreakWidget2x2::class.java)).isNotEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Asks the launcher to pin a widget of providerClass once isPinSupported approves the device;
     * returns false when the device is blocked, when no AppWidgetManager exists, or when the
     * request throws.
     */
    fun requestPinWidget(context: FragmentActivity, providerClass: Class<*>): Boolean {
        Logger2.tag(decodeString("", "")).log(decodeString("", "")+Build.BRAND+" "+Build.MODEL+" "+Build.MANUFACTURER+" "+Build.VERSION.SDK_INT)
        val current = Pair(Build.BRAND, Build.MODEL)
        val supported = isPinSupported(context,current, Build.VERSION.SDK_INT);
        if (!supported) return false
        return try {
            val manager = context.getSystemService(AppWidgetManager::class.java)?:return false
            manager.requestPinAppWidget(ComponentName(context, providerClass), null, null).also {
                // Uptime stops during deep sleep and resets on reboot, so this value is comparable
                // only with other SystemClock.uptimeMillis readings.
                if (it) lastPinRequestTime = SystemClock.uptimeMillis()
            }
        } catch (e: Exception) { e.printStackTrace(); false }
    }

    /** Whether pinning a widget is expected to work on this device. */
    private fun isPinSupported(context: Context, pair: Pair<String, String>, version: Int): Boolean {
        // Any matching check returns false at once, and the platform query comes last; this first
        // check blocks an exact brand and model pair.
        if(pair in WidgetStrings.languagePairs)return false
        // On API 35 and above, a brand or manufacturer containing any listed label, ignoring case,
        // is blocked.
        if (version >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (WidgetStrings.labels.any { Build.BRAND.contains(it, true) || Build.MANUFACTURER.contains(it, true) })return false
        }
        // Each entry pairs a brand substring with the highest SDK on which that brand is blocked;
        // e.g. an entry with 30 blocks a matching brand on API 30 but not on 31.
        if(WidgetStrings.defaultLocale.value.any {
                pair->
        Build.BRAND.contains(pair.first,true) && version<=pair.second })return false
        var value=0;
        // The app-op check runs only on ROMs whose name contains the decoded marker; elsewhere
        // value stays 0 and passes.
        if(decodeString("","") in RomChecker.romName)
            value = checkAppOps(context)
        Logger2.logValue(decodeString("",""),value)
        // Any nonzero mode blocks, including the 2 returned when the reflection lookup fails.
        if(value!=0)return false
        // runCatching treats malformed stored JSON as no match; the return inside the inline
        // lambda still exits isPinSupported.
        runCatching {
            if(jsonMatches())return false
        }
        // Once every custom check has passed, the launcher's own support flag decides.
        val manager = context.getSystemService(AppWidgetManager::class.java)?:return false
        return manager.isRequestPinAppWidgetSupported
    }

    /** Reads the mode of app op 10017 through reflection; 2 when it is unknown. */
    private fun checkAppOps(context: Context): Int {
        return try{
            val ops = context.getSystemService(decodeString("", ""))as AppOpsManager
            val pkg = context.applicationContext.packageName
            val uid = context.applicationInfo.uid
            val clazz = Class.forName(AppOpsManager::class.java.name)
            // The hidden method is looked up by a decoded name with signature (int, int, String)
            // and invoked as (op, uid, package name).
            val method = clazz.getDeclaredMethod(decodeString("", ""), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
            // The mode's string form is mapped to 0, -1 or 1; any other value, null included,
            // falls through to 2.
            when (method.invoke(ops, 10017, uid, pkg)?.toString()) {
                decodeString("", "") -> 0
                decodeString("", "") -> -1
                decodeString("", "") -> 1
                else -> 2
            }
        }catch(ignore:Throwable){ 2 }
    }

    // True when the stored config lists this device's brand or model as unsupported
    private fun jsonMatches(): Boolean {
        // An absent or empty stored config means no match.
        val raw = PreferenceStore.getString(decodeString("",""),"")
        if(raw.isEmpty())return false
        val root = JSONObject(raw)
        val supported = root.optJSONArray(decodeString("",""))
        // An entry matches when Build.BRAND contains its brand, ignoring case, and its SDK bound
        // is either -1 (all versions) or at least the device SDK. A missing bound reads as 0 and
        // so never matches a device SDK.
        if (supported != null) for (i in 0 until supported.length()) {
            val entry = supported.getJSONObject(i)
            val brand = entry.optString(decodeString("",""))
            val minSdk = entry.optInt(decodeString("",""))
            if (Build.BRAND.contains(brand, true) && (minSdk == -1 || Build.VERSION.SDK_INT <= minSdk)) return true
        }
        val quirks = root.optJSONArray(decodeString("",""))
        // Quirk entries map brand keys, compared ignoring case, to model lists; a model matches
        // only if it equals Build.MODEL, ignoring case.
        if (quirks != null) for (i in 0 until quirks.length()) {
            val quirk   = quirks.getJSONObject(i)
            val inner   = quirk.optJSONObject(decodeString("","")) ?: continue
            for (key in inner.keys()) {
                if (key.equals(Build.BRAND, true)) {
                    val models = inner.optJSONArray(key) ?: continue
                    for (j in 0 until models.length()) if (models.getString(j).equals(Build.MODEL, true)) return true
                }
            }
        }
        return false
    }

    /**
     * Turns a widget provider on or off in the package manager, writing only when the state
     * differs. DONT_KILL_APP keeps the running process alive, and any exception is printed and
     * ignored.
     */
    fun setWidgetEnabled(app: App, widgetClass: Class<*>, enabled: Boolean) {
        try {
            val component = ComponentName(app, widgetClass)
            val newState = if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            val pm = app.packageManager
            if (pm.getComponentEnabledSetting(component) != newState) {
                pm.setComponentEnabledSetting(component, newState, PackageManager.DONT_KILL_APP)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads width and height in dp from the widget options, using keys that depend on orientation.
     * A null bundle or a missing key yields 0, which the layout choosers treat as a small widget.
     */
    fun getWidgetDimensions(options: Bundle?, isLandscape: Boolean): Pair<Int, Int> {
        val widthDp = options?.getInt(
            if (isLandscape) decodeString("", "")
            else decodeString("", "")) ?: 0
        val heightDp = options?.getInt(
            if (isLandscape) decodeString("", "")
            else decodeString("", "")) ?: 0
        return Pair(widthDp, heightDp)
    }

    /**
     * Runs the action with code 1 on a new BackgroundThread, passing the application context so
     * the thread holds no Activity.
     */
    @JvmStatic fun refreshAsync(context: Context) {
        BackgroundThread(ContextAction(context.applicationContext, 1)).start()
    }

    /**
     * Computes streak data once and rebuilds every placed widget of both providers. Each widget
     * gets a landscape and a portrait RemoteViews, and the launcher shows the one that matches its
     * current orientation.
     */
    fun updateAllWidgets(context: Context) {
        val data = DayStreakUtils.computeStreakData()
        val appContext = context.applicationContext
        val manager = AppWidgetManager.getInstance(appContext) ?: return
        val ids4x2 = manager.getAppWidgetIds(ComponentName(appContext, StreakWidget4x2::class.java))
        for (id in ids4x2) {
            val options = manager.getAppWidgetOptions(id)
            manager.updateAppWidget(id, RemoteViews(
                buildStreak4x2Views(appContext, data, options, isLandscape = true),
                buildStreak4x2Views(appContext, data, options, isLandscape = false)
            ))
        }
        val ids2x2 = manager.getAppWidgetIds(ComponentName(appContext, StreakWidget2x2::class.java))
        for (id in ids2x2) {
            val options = manager.getAppWidgetOptions(id)
            manager.updateAppWidget(id, RemoteViews(
                buildStreak2x2Views(appContext, data, options, isLandscape = true),
                buildStreak2x2Views(appContext, data, options, isLandscape = false)
            ))
        }
    }
}
