package androidx.core.lg

import auth.LoginPrefs

/**
 * What a sign-in leaves behind: the platform used and the user's photo address, in the login
 * preferences that auth.AuthUtils reads ("login_platform_type", "login_user_photo_url").
 */
object LoginSp {

    fun setLoginType(type: String) {
        LoginPrefs.getPrefs().edit().putString("login_platform_type", type).apply()
    }

    fun getLoginType(): String = LoginPrefs.getPrefs().getString("login_platform_type", "") ?: ""

    fun setUserPhotoUrl(url: String) {
        LoginPrefs.getPrefs().edit().putString("login_user_photo_url", url).apply()
    }

    fun getUserPhotoUrl(): String = LoginPrefs.getPrefs().getString("login_user_photo_url", "") ?: ""
}
