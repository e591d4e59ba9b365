package androidx.core.lg;

/**
 * The sign-in platforms of the login handlers. The names are stored as the login platform
 * (auth.AuthProvider reads them back).
 */
public enum LoginType {
    GOOGLE,
    FACEBOOK
}
