/*
 * Wraps class lookup, public method lookup and reflective invocation so that each returns null
 * instead of throwing. Every call first asks the crash shield whether this object is disabled and
 * returns null if so. Expected reflection failures yield null silently, while any other throwable
 * is reported to the shield first. The results chain: loadClass feeds findMethod, whose Method
 * feeds invokeMethod, with a null check at each step.
 */
package app.reflect

import com.facebook.internal.instrument.crashshield.CrashShieldHandler as ErrorReporter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionUtils {
    fun loadClass(className: String): Class<*>? = if (ErrorReporter.isDisabled(ReflectionUtils::class.java)) {
        null
    } else {
        try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        } catch (throwable: Throwable) {
            ErrorReporter.handleThrowable(ReflectionUtils::class.java, throwable)
            null
        }
    }

    fun findMethod(cls: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? = if (ErrorReporter.isDisabled(ReflectionUtils::class.java)) {
        null
    } else {
        try {
            // getMethod finds only public methods, including inherited ones.
            cls.getMethod(name, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            null
        } catch (throwable: Throwable) {
            ErrorReporter.handleThrowable(ReflectionUtils::class.java, throwable)
            null
        }
    }

    fun invokeMethod(cls: Class<*>, method: Method, receiver: Any?, vararg args: Any?): Any? = if (ErrorReporter.isDisabled(ReflectionUtils::class.java)) {
        null
    } else {
        try {
            if (receiver != null) {
                // cast throws ClassCastException when receiver is not a cls instance, and the
                // generic handler then reports it.
                method.invoke(cls.cast(receiver), *args)
            } else {
                method.invoke(receiver, *args)
            }
        } catch (e: IllegalAccessException) {
            null
        } catch (e: InvocationTargetException) {
            // An exception thrown inside the invoked method also ends here, so null may mean
            // failure or a null result.
            null
        } catch (throwable: Throwable) {
            ErrorReporter.handleThrowable(ReflectionUtils::class.java, throwable)
            null
        }
    }
}

// The crash shield under the names this file uses: a class it has marked as crashing is disabled,
// and a throwable is reported against the class it came from.
private fun ErrorReporter.isDisabled(owner: Any): Boolean = ErrorReporter.isObjectCrashing(owner)

private fun ErrorReporter.handleThrowable(owner: Any, throwable: Throwable) = ErrorReporter.handleThrowable(throwable, owner)
