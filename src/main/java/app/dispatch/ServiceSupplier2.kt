/*
 * Lazy factory whose invoke() returns a value picked by kind: the results of two static getters,
 * Unit for kinds 2 and 3, a service built over the "moloco_sdk_preferences" file, or, for any
 * other kind, a KtorSimpleLogger named for the SaveBody plugin.
 */
package app.dispatch

import com.inmobi.media.gi_2
import com.inmobi.media.z5_2
import io.ktor.util.logging.KtorSimpleLogger

class ServiceSupplier2(
    val kind: Int
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return gi_2.y()
            }

            1 -> {
                return z5_2.a()
            }

            2 -> {
                return Unit
            }

            3 -> {
                return Unit
            }

            4 -> {
                // Each call reopens the preferences and constructs a new object; nothing is cached
                // here, so callers wanting a single instance must hold on to the result.
                val sharedPreferences = com.moloco.sdk.internal.android_context.b_2.a(null)
                    .getSharedPreferences(
                        "moloco_sdk_preferences",
                        0
                    )
                return com.moloco.sdk.internal.services.g_2(sharedPreferences)
            }

            else -> {
                return KtorSimpleLogger("io.ktor.client.plugins.SaveBody")
            }
        }
    }
}
