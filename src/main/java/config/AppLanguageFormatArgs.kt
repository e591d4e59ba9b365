package config

// Format arguments of the app's localized texts, handed to the FAQ/data module through DataConfig.
class AppLanguageFormatArgs
