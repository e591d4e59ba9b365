/*
 * Runnable carrying three untyped arguments and a kind. Kinds 0 and 1 cast the arguments and hand
 * them to static handlers. Any other kind finishes a web login by exchanging the returned code and
 * then reporting the outcome to the handler.
 */
package app.dispatch

import android.os.Bundle
import android.widget.ImageView
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Bj_2
import com.inmobi.media.Ik
import com.inmobi.media.yj_2

class TripleArgRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : java.lang.Runnable {

    override fun run() {
        when (kind) {
            0 -> {

                val owner = first as com.inmobi.media.l1_2
                val ik = second as Ik
                val inMobiAdRequestStatus = third as InMobiAdRequestStatus
                Ik.a(owner, ik, inMobiAdRequestStatus)
            }

            1 -> {
                val holder = first as Bj_2
                val imageView = second as ImageView
                val pair = third as kotlin.Pair<*, *>
                yj_2.a(holder, imageView, pair)
            }

            else -> {
                val handler = first as com.facebook.login.WebLoginMethodHandler
                val request = second as com.facebook.login.LoginClient.Request
                val bundle = third as Bundle
                try {
                    // Reflection wraps whatever processCodeExchange throws in an
                    // InvocationTargetException. Rethrowing the target exception lets a
                    // FacebookException reach the catch below.
                    try { com.facebook.login.LoginMethodHandler::class.java.getDeclaredMethod("processCodeExchange", com.facebook.login.LoginClient.Request::class.java, Bundle::class.java).apply { isAccessible = true }.invoke(handler, request, bundle) } catch (e: java.lang.reflect.InvocationTargetException) { throw e.targetException } // protected in the library
                    handler.onComplete(request, bundle, null)
                } catch (e: com.facebook.FacebookException) {
                    handler.onComplete(request, null, e)
                }
            }
        }
    }
}
