package upgrade

// Result of the in-app update flow: whatever the user chose, the start-up continues.
class UpdateCallback(private val onHandled: () -> Unit) {

    var lastResultCode: Int = 0
        private set

    fun onResult(resultCode: Int) {
        lastResultCode = resultCode
        onHandled()
    }
}
