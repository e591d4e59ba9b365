package app.dispatch

import android.app.Activity
import android.os.Bundle
import com.inmobi.media.la_2
import com.inmobi.media.na_2
import sdk.SdkException
import sdk.SdkServiceException

class RunnableDispatcher(private val target: Any?, private  val second: Any?, private  val third: Any?, private val selector: Int) : Runnable {
    override fun run() {
        when (selector) {
            0 -> la_2.a(target as la_2?, second as na_2?, third as Activity?)
            else -> {
                val handler = target as com.facebook.login.x_2
                val request = second as com.facebook.login.r_2.b_2?
                val extras = third as Bundle?
                try {
                    handler.j(request, extras)
                    handler.r(request, extras)
                } catch (e: SdkServiceException) {
                    val requestError = e.requestError
                    handler.q(
                        request,
                        requestError.errorType,
                        requestError.errorMessage,
                        requestError.errorCode.toString()
                    )
                } catch (e: SdkException) {
                    handler.q(request, null, e.message, null)
                }
            }
        }
    }
}
