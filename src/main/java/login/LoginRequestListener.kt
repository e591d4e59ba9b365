package login

/** Asked to start a sign-in (from a settings row that needs a signed-in user). */
interface LoginRequestListener {
    fun onLoginRequested()
}
