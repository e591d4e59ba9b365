/*
 * Supplies values for lazy properties, choosing what to build by index. Index 0 returns an id
 * stored in WorkoutSp.exerciseNotes, creating and saving it when the stored value is empty. Index
 * 1 builds an object from two Moloco SDK calls, and any other index returns a new Moloco SDK
 * instance. DigestHelper.lazyValue uses index 0.
 */
package app.support

import android.text.TextUtils
import com.zaldadex.workout.framework.data.WorkoutSp
import java.util.UUID
import java.util.regex.Pattern
import strings.StringDecoder

class LazyFactory(val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                var notesUUid = WorkoutSp.exerciseNotes
                if (notesUUid.isEmpty()) {
                    notesUUid = ""
                    try {
                        // The new id is a random UUID with characters matching a decoded pattern
                        // removed, joined by a decoded separator to the current time in
                        // milliseconds, then hashed with DigestHelper.hexDigest.
                        var uuid = UUID.randomUUID().toString()
                        if (!TextUtils.isEmpty(uuid)) {
                            val compile = Pattern.compile(StringDecoder.decodeString("", ""))
                            uuid = compile.matcher(uuid).replaceAll("")
                        }

                        val mills = System.currentTimeMillis()
                        notesUUid = DigestHelper.hexDigest(uuid + StringDecoder.decodeString("", "") + mills)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Saved even when generation failed. The stored value is then the empty
                    // string, so the next call tries again.
                    WorkoutSp.exerciseNotes = notesUUid

                }
                return notesUUid
            }
            1 -> {
                val androidContext = com.moloco.sdk.internal.android_context.b_2.a(null)
                val mNativeRequestClient = com.moloco.sdk.acm.recorder.b_2(null)
                return com.moloco.sdk.internal.services.o_2(androidContext, mNativeRequestClient)

            }
            else -> {
                return com.moloco.sdk.xenoss.sdkdevkit.android.core.c_2()

            }

        }
    }
}
