package config

import android.content.Context

// Builds the app's language list; handed to the FAQ/data module through DataConfig.
class AppLanguageListFactory(val context: Context)
