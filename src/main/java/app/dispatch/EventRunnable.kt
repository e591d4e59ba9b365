/*
 * Runnable that packs several deferred actions into one class: kind picks the branch, and first
 * and second carry that branch's arguments, cast at run time. Kinds 0 and 1 forward an object and
 * its AdMetaInfo to static handlers. Kind 2 posts an install activity through a GraphRequest and
 * records the send time in shared preferences. Every other kind fills an OptionalProvider with a
 * Provider and notifies the handler waiting on it. A wrong argument type shows up as a
 * ClassCastException when run() executes, not at construction.
 */
package app.dispatch

import android.content.Context

import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.Ik
import com.google.firebase.components.OptionalProvider
import com.google.firebase.inject.Provider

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
                val sdk = com.facebook.FacebookSdk

                // The whole branch is skipped when the crash shield reports the SDK object. Any
                // Throwable escaping the work is handed to the shield with that same object rather
                // than thrown here directly.
                if (!CrashShieldHandler.isObjectCrashing(sdk)) {
                    try {
                        try {
                            val attributionIdentifiers =
                                com.facebook.internal.AttributionIdentifiers.getAttributionIdentifiers(context)

                            val prefs = context.getSharedPreferences(
                                "com.facebook.sdk.attributionTracking",
                                Context.MODE_PRIVATE
                            )

                            // The preference key and the request path both embed the id. For
                            // second = "123" the key is "ping123" and the path "123/activities"; a
                            // null id gives "pingnull" and "null/activities".
                            val pingKey = "ping$userId"

                            // 0 means no send has been recorded for this id, and it is also the
                            // value returned when the key is absent.
                            val lastPing =
                                prefs.getLong(pingKey, 0L)

                            val jsonBody: JSONObject
                            try {
                                jsonBody = com.facebook.appevents.internal.AppEventsLoggerUtility.getJSONObjectForGraphAPICall(
                                    com.facebook.appevents.internal.AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT,
                                    attributionIdentifiers,
                                    com.facebook.appevents.AppEventsLogger.getAnonymousAppDeviceGUID(context),
                                    com.facebook.FacebookSdk.getLimitEventAndDataUsage(context),
                                    context
                                )
                            } catch (e: JSONException) {
                                // FacebookException is a RuntimeException, so the wrapped JSON
                                // error is caught by the Exception handler around this block with
                                // a publish-specific message.
                                throw com.facebook.FacebookException(
                                    "An error occurred while publishing install.",
                                    e
                                )
                            }

                            val graphRequest = com.facebook.GraphRequest.newPostRequest(
                                null, java.lang.String.format(
                                    "%s/activities",
                                    *arrayOf<Any?>(userId)
                                ),
                                jsonBody, null
                            )
                            // && short-circuits, so the request is only executed when no timestamp
                            // is stored. An id with a recorded send never reaches the network
                            // again. The timestamp is written only when the response has no error,
                            // so a failed send stays unrecorded and is tried again on a later run.
                            if (lastPing == 0L && graphRequest.executeAndWait().error == null) {
                                val editor = prefs.edit()
                                // apply() writes asynchronously. The stored wall-clock
                                // milliseconds are nonzero, and a nonzero value is what makes
                                // later runs skip the request.
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                            }
                        } catch (e: Exception) {
                            Utility
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, sdk)
                    }
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val slot = first as OptionalProvider<Any?>
                @Suppress("UNCHECKED_CAST")
                val provider = second as Provider<Any?>
                // A slot can be filled only once. Any delegate other than the empty placeholder
                // means it already holds a provider, and a second call fails here before taking
                // the lock.
                if (slot.delegate != OptionalProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }

                // Reading and clearing the pending handler and storing the delegate happen under
                // one lock on the slot. Code synchronizing on the same slot therefore sees both
                // changes together. The handler is called only after the lock is released, with
                // the new provider.
                val observer = synchronized(
                    slot
                ) {
                    val observer2 = slot.handler
                    slot.handler = null
                    slot.delegate = provider
                    observer2
                }
                observer.handle(provider)

            }
        }
    }
}
