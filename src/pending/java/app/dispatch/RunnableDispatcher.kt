package app.dispatch

import android.app.Activity
import android.os.Bundle
import com.inmobi.media.la_2
import com.inmobi.media.na_2
import com.facebook.FacebookException
import com.facebook.FacebookServiceException

class RunnableDispatcher(private val target: Any?, private  val second: Any?, private  val third: Any?, private val selector: Int) : Runnable {
    override fun run() {
        when (selector) {
            0 -> la_2.a(target as la_2?, second as na_2?, third as Activity?)
            else -> {
                val handler = target as com.facebook.login.NativeAppLoginMethodHandler
                val request = second as com.facebook.login.LoginClient.Request?
                val extras = third as Bundle?
                try {
                    handler.processCodeExchange(request, extras)
                    handler.handleResultOk(request, extras)
                } catch (e: FacebookServiceException) {
                    val requestError = e.requestError
                    handler.handleResultError(
                        request,
                        requestError.errorType,
                        requestError.errorMessage,
                        requestError.errorCode.toString()
                    )
                } catch (e: FacebookException) {
                    handler.handleResultError(request, null, e.message, null)
                }
            }
        }
    }
}
