package com.lib.googlefit

import android.content.Context

/**
 * Google Fit link state kept in its own preferences file: whether the user switched Fit on
 * (connected) and whether the Fit scopes were granted (authorized).
 */
object GoogleFitPrefs {
    // The file and keys the app itself writes: App.onCreate turns "google_fit_option" off in "GoogleFit_Sp"
    // (App.kt:540-541); signing out clears "google_fit_authed" and "google_fit_option" (SettingsFragment:399-400).
    private const val PREFS_NAME = "GoogleFit_Sp"
    private const val KEY_CONNECTED = "google_fit_option"
    private const val KEY_AUTHORIZED = "google_fit_authed"

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun isConnected(context: Context): Boolean = prefs(context).getBoolean(KEY_CONNECTED, false)

    @JvmStatic
    fun setConnected(context: Context, connected: Boolean) {
        prefs(context).edit().putBoolean(KEY_CONNECTED, connected).apply()
    }

    @JvmStatic
    fun isAuthorized(context: Context): Boolean = prefs(context).getBoolean(KEY_AUTHORIZED, false)

    @JvmStatic
    fun setAuthorized(context: Context, authorized: Boolean) {
        prefs(context).edit().putBoolean(KEY_AUTHORIZED, authorized).apply()
    }
}
