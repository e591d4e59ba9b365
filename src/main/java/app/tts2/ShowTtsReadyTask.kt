package app.tts2

/** Closes the start-progress dialog of [manager] once the speech engine is ready. */
class ShowTtsReadyTask(private val manager: SpeechManager) : Runnable {

    override fun run() {
        try {
            val dialog = manager.dialog
            manager.dialog = null
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        manager.hideLoading()
    }
}
