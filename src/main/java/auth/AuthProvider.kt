package auth

/** The account provider the user signed in with; stored by name in LoginPrefs ("login_platform_type"). */
enum class AuthProvider {
    GOOGLE,
    FACEBOOK
}
