/*
 * Returns one value per type: the two download fragments for a pager, the constant 1.0f, or SDK
 * service objects built from located dependencies.
 */
package app.debug.actions

import com.moloco.sdk.internal.MolocoLogger

class ServiceFactory(val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when(type) {
            0 -> {
                arrayOf<ActionDownloadFragment>(NegativeIdWorkoutFragment(), AltNegativeIdWorkoutFragment())
            }
            1 -> {
                1.0f
            }
            2 -> {
                com.moloco.sdk.internal.services.l_2(
                    com.moloco.sdk.service_locator.b_2.a.value as com.moloco.sdk.internal.services.analytics.a_2,
                    com.moloco.sdk.service_locator.h.b()
                )
            }
            else -> {
                // Any Exception while building the persistent request is logged as a warning, and
                // the shared non-persistent instance is used instead. A failure there therefore
                // does not stop the wrapper below from being created.
                val request: com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.e_2 = try {
                    com.moloco.sdk.service_locator.i.b()
                } catch (e: Exception) {
                    MolocoLogger.warn("BestAttemptHttpRequest", "Failed to create PersistentHttpRequest, invoking NonPersistendHttpRequest", e)

                    com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.m_2.a.value as com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.l_2
                }
                com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.c_2(request)
            }
        }
    }
}
