package routing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import routingannotation.Param
import routingannotation.Target
import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Answers the calls on a router proxy: builds an intent for the activity named by the method's
 * [Target], puts each [Param] argument in as an extra, and returns the intent (methods that return
 * an Intent) or starts it (methods that return nothing).
 */
class RouterInvocationHandler : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val arguments = args ?: emptyArray()
        if (method.declaringClass == Any::class.java) {
            return when (method.name) {
                "equals" -> proxy === arguments.getOrNull(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "Router@" + Integer.toHexString(System.identityHashCode(proxy))
                else -> method.invoke(this, *arguments)
            }
        }
        val declarations = declarationsOf(proxy, method)
        val target = declarations.firstNotNullOfOrNull { it.getAnnotation(Target::class.java) }
            ?: throw IllegalStateException("No target activity declared for router method " + method.name)
        val context = arguments.firstOrNull { it is Context } as Context?
            ?: throw IllegalArgumentException("Router method " + method.name + " needs a Context argument")

        val intent = Intent(context, target.value.java)
        for (index in arguments.indices) {
            val key = declarations.firstNotNullOfOrNull { declaration ->
                declaration.parameterAnnotations.getOrNull(index)?.firstOrNull { it is Param } as Param?
            }?.value ?: continue
            putExtra(intent, key, arguments[index])
        }

        return when (method.returnType) {
            Intent::class.java -> intent
            Void.TYPE -> {
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                null
            }
            else -> throw IllegalStateException("Router method " + method.name + " must return an Intent or nothing")
        }
    }

    /** The method first, then each declaration of the same signature in the router interfaces the proxy implements. */
    private fun declarationsOf(proxy: Any, method: Method): List<Method> {
        val result = mutableListOf(method)
        val seen = HashSet<Class<*>>()
        val queue = ArrayDeque<Class<*>>()
        if (Proxy.isProxyClass(proxy.javaClass)) {
            queue.addAll(proxy.javaClass.interfaces)
        }
        queue.add(method.declaringClass)
        while (queue.isNotEmpty()) {
            val type = queue.removeFirst()
            if (!seen.add(type)) {
                continue
            }
            try {
                val declared = type.getDeclaredMethod(method.name, *method.parameterTypes)
                if (declared != method) {
                    result.add(declared)
                }
            } catch (ignored: NoSuchMethodException) {
            }
            queue.addAll(type.interfaces)
        }
        return result
    }

    private fun putExtra(intent: Intent, key: String, value: Any?) {
        when (value) {
            null -> intent.putExtra(key, null as String?)
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Short -> intent.putExtra(key, value)
            is Byte -> intent.putExtra(key, value)
            is Char -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Router extra " + key + " has an unsupported type " + value.javaClass.name)
        }
    }
}
