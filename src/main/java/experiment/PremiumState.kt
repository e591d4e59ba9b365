package experiment

import appcontext.AppContextHolder
import prefs.PreferenceStore

/**
 * The streak experiment's switch (beside [StreakExperiment], whose key App.onCreate writes the
 * user's group under): whether the streak widgets and the streak page after a workout are on for
 * this user. It is a remote value, not the purchase state (ads read AppSp.isPremium, App.kt:178);
 * no remote value is served, so the default holds: on, as for the streak entry of the daily page
 * (app.premium.PremiumState.isStreakEnabled).
 */
object PremiumState {

    @JvmStatic
    val isActive: Boolean
        get() {
            val context = AppContextHolder.appContext ?: return true
            return PreferenceStore.getBoolean(context, StreakExperiment.getExpKey(), true)
        }

    /** The same switch, as DayStreakUtils.shouldShowStreak names it. */
    @JvmStatic
    val isPremium: Boolean
        get() = isActive
}
