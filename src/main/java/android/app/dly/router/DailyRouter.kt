package android.app.dly.router

import android.content.Context
import android.content.Intent

/** Screens the daily (home statistics) page opens; the app's router supplies each intent. */
interface DailyRouter {
    fun getWorkoutDataDetailIntent(context: Context): Intent

    fun getCaloriesDetailIntent(context: Context): Intent

    fun getDailySettingIntent(context: Context): Intent
}
