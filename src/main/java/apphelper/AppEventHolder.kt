package apphelper

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

// Counts the app starts per source and reports each start.
object AppEventHolder {

    private const val PREFS = "app_event"

    @JvmStatic
    fun onAppStart(context: Context, source: String) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val count = prefs.getInt("start_count_$source", 0) + 1
        prefs.edit()
            .putInt("start_count_$source", count)
            .putLong("last_start_$source", System.currentTimeMillis())
            .apply()
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putInt("count", count)
        FirebaseAnalytics.getInstance(context).logEvent("app_start", bundle)
    }

    @JvmStatic
    fun startCount(context: Context, source: String): Int =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("start_count_$source", 0)
}
