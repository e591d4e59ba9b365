/*
 * Acts as three callback types at once; each method casts wrapped or its argument to the type it
 * needs, so a wrong type throws ClassCastException.
 */
package app.exercise.ui

import android.util.Log
import app.dispatch.MappingFunction2

/**
 * 合并了三个回调的适配器，按被调用的接口方法使用 [wrapped]：
 * - a(Object)：用包装的函数过滤对象
 * - apply(Object)：将会话事件编码为字节并记录日志
 * - invoke(Object)：把包装对象的值传给监听器
 */
class SessionEventAdapter(val wrapped: Any) : io.reactivex.functions.Predicate<Any>,
    b9.e_2<Any, Any>, ka.n_2.a_2<Any> {

    override fun test(eventData: Any): Boolean {
        return (wrapped as MappingFunction2).invoke(eventData) as Boolean
    }

    override fun apply(t: Any): ByteArray {
        val s = dd.y.b.a(t as dd.x_2)
        // Kotlin's toByteArray encodes the logged text as UTF-8.
        Log.d("EventGDTLogger", "Session Event: $s")
        return s.toByteArray()
    }

    override fun invoke(listener: Any) {
        (listener as u9.Z_2.c_2).d((wrapped as u9.X_2).f)
    }
}
