package app.dispatch

import android.content.Context

import com.facebook.internal.z_2
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.Ik

import org.json.JSONException
import org.json.JSONObject

class EventRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : java.lang.Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                Ik.a(first as Ik, second as AdMetaInfo)
            }

            1 -> {
                com.inmobi.media.e2_2.a(first as com.inmobi.media.e2_2, second as AdMetaInfo)
            }

            2 -> {
                // Posts the install activity once per app id and remembers when it was sent
                val userId = second as String?
                val context = first as Context
                val sdk = n8.r_2.a

                if (!E8.a_2.b(sdk)) {
                    try {
                        try {
                            val attributionIdentifiers =
                                com.facebook.internal.a_2.a_3.a(context)

                            val prefs = context.getSharedPreferences(
                                "com.facebook.sdk.attributionTracking",
                                Context.MODE_PRIVATE
                            )

                            val pingKey = "ping$userId"

                            val lastPing =
                                prefs.getLong(pingKey, 0L)

                            val jsonBody: JSONObject
                            try {
                                jsonBody = u8.f_2.a(
                                    u8.f_2.a_2.MOBILE_INSTALL_EVENT,
                                    attributionIdentifiers,
                                    com.facebook.appevents.k_2.a(context),
                                    n8.r_2.f(context),
                                    context
                                )
                            } catch (e: JSONException) {
                                throw n8.l_2(
                                    "An error occurred while publishing install.",
                                    e
                                )
                            }

                            val graphRequest = n8.u_2.c_2.h(
                                null, java.lang.String.format(
                                    "%s/activities",
                                    *arrayOf<Any?>(userId)
                                ),
                                jsonBody, null
                            )
                            if (lastPing == 0L && graphRequest.c().c == null) {
                                val editor = prefs.edit()
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                            }
                        } catch (e: Exception) {
                            z_2.a
                        }
                    } catch (e: Throwable) {
                        E8.a_2.a(sdk, e)
                    }
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val slot = first as sc.s_2<Any?>
                @Suppress("UNCHECKED_CAST")
                val provider = second as Pc.b_2<Any?>
                if (slot.b != sc.s_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }

                val observer = synchronized(
                    slot
                ) {
                    val observer2 = slot.a
                    slot.a = null
                    slot.b = provider
                    observer2
                }
                observer.e(provider)

            }
        }
    }
}
