/*
 * Turns broadcasts into home-screen widget renders of cached day-streak data, and concrete
 * subclasses supply only the layout through buildRemoteViews. onReceive does one of two things:
 * for one decoded action it opens the app, and for four other actions it calls onUpdate with every
 * widget id of the running subclass. onUpdate and onAppWidgetOptionsChanged load the cached streak
 * data and push one RemoteViews per id. Each path catches and logs any Throwable, so a failure
 * leaves the widget as it was instead of crashing the receiver.
 */
package app.ui

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import auth.Logger2
import strings.StringDecoder
import text.StringConcat
import app.util2.AppConstants
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakUtils
import ralrerio.dumbbellapp.homeworkout.router.AppRouter

abstract class AbstractStreakWidget : AppWidgetProvider() {

    /**
     * Called once per widget id on every refresh; options is the host's per-widget bundle and can
     * be null, so implementations need a layout that works without size hints.
     */
    abstract fun buildRemoteViews(
        context: Context,
        data: DayStreakUtils.StreakData,
        options: Bundle?,
    ): RemoteViews

    final override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        super.onReceive(
            context,
            intent,
        )
        Logger2.log(StringConcat.concat("", "", intent.action, StringBuilder()))
        if (intent.action == StringDecoder.decode("", "")) {
            AppConstants.tag = StringDecoder.decode("", "")
            // getLaunchIntentForPackage can return null; in that case a splash intent with a
            // decoded action and category is built instead.
            val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: AppRouter.getSplashIntent(context).apply {
                    action = StringDecoder.decode("", "")
                    addCategory(StringDecoder.decode("", ""))
                }
            // NEW_TASK is required because the activity is started from a receiver's non-activity
            // context.
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            launchIntent.putExtra(StreakWidgetUpdater.dataKey, true)
            try {
                context.startActivity(launchIntent)
            } catch (t: Throwable) {
                Logger2.logError(t)
            }
        } else {
            // Only these broadcasts refresh every widget of this provider.
            when (intent.action) {

                StringDecoder.decode("", "") -> {}
                StringDecoder.decode("", "") -> {}

                StringDecoder.decode("", "") -> {}
                StringDecoder.decode("", "") -> {}
                else -> return
            }
            try {
                AppWidgetManager.getInstance(context)?.apply {
                    // javaClass resolves to the concrete subclass, so each widget type refreshes
                    // only its own instances and not those of sibling providers.
                    onUpdate(context, this, getAppWidgetIds(ComponentName(context, this@AbstractStreakWidget.javaClass)))
                }
            } catch (t: Throwable) {
                Logger2.logError(t)
            }
        }
    }

    final override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        try {
            if (appWidgetIds.isNotEmpty()) {
                // The data is loaded once and shared by all ids, and an empty id array skips the
                // load entirely.
                val data = DayStreakUtils.loadCachedStreakData()
                for (appWidgetId in appWidgetIds) {
                    appWidgetManager.updateAppWidget(
                        appWidgetId,
                        buildRemoteViews(context, data, appWidgetManager.getAppWidgetOptions(appWidgetId)),
                    )
                }
            }
        } catch (t: Throwable) {
            Logger2.logError(t)
        }
    }

    final override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        try {
            // Passes newOptions straight through, so the render matches the size the host just
            // reported instead of re-reading options.
            appWidgetManager.updateAppWidget(appWidgetId, buildRemoteViews(context, DayStreakUtils.loadCachedStreakData(), newOptions))
        } catch (t: Throwable) {
            Logger2.logError(t)
        }
    }
}
