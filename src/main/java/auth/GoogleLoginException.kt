package auth

/** A failure of the Google sign-in flow, handed to the login callback's onError. */
class GoogleLoginException @JvmOverloads constructor(
    message: String?,
    cause: Throwable? = null
) : Exception(message, cause)
