/*
 * Runs one of two posted tasks, picked by selector, using up to three stored arguments. Selector 0
 * hands all three to a static helper. Any other value finishes a native-app Facebook login: it
 * exchanges the code and then reports success, or reports the error carried by the thrown
 * exception. Each handler step goes through callProtected, which unwraps reflective exceptions so
 * that the catch blocks see the original Facebook exceptions.
 */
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
                    // processCodeExchange is looked up on LoginMethodHandler, the class that
                    // declares it, because declaredMethods skips inherited methods. handleResultOk
                    // runs only if the exchange did not throw.
                    callProtected(handler, com.facebook.login.LoginMethodHandler::class.java, "processCodeExchange", request, extras)
                    callProtected(handler, com.facebook.login.NativeAppLoginMethodHandler::class.java, "handleResultOk", request, extras)
                } catch (e: FacebookServiceException) {
                    // The request error's type, message and code become the three error strings,
                    // and the Int code is turned into text.
                    val requestError = e.requestError
                    callProtected(handler, com.facebook.login.NativeAppLoginMethodHandler::class.java, "handleResultError",
                        request,
                        requestError.errorType,
                        requestError.errorMessage,
                        requestError.errorCode.toString()
                    )
                } catch (e: FacebookException) {
                    // This catch must stay below the service one, since FacebookServiceException
                    // extends FacebookException. Here there is no request error, so only the
                    // message is passed.
                    callProtected(handler, com.facebook.login.NativeAppLoginMethodHandler::class.java, "handleResultError", request, null, e.message, null)
                }
            }
        }
    }

    /** The Facebook login handler keeps these steps protected: call them by reflection, rethrowing what they throw. */
    private fun callProtected(handler: Any, owner: Class<*>, name: String, vararg args: Any?) {
        // The match uses name and argument count only, and first throws NoSuchElementException if
        // nothing matches.
        val method = owner.declaredMethods.first { it.name == name && it.parameterTypes.size == args.size }
        method.isAccessible = true
        try {
            method.invoke(handler, *args)
        } catch (e: java.lang.reflect.InvocationTargetException) {
            // Rethrowing the wrapped cause lets the caller's catch blocks match the Facebook
            // exception types directly.
            throw e.targetException
        }
    }
}
