/*
 * Wraps several unrelated background jobs as one Runnable type, with run switching on kind and
 * casting target and extra to the types that branch needs. One branch applies a playback update to
 * a player, and another records in a shared map whether the device looks rooted. Others forward a
 * result to a listener or send a view index only when its digest changed. The last runs a nested
 * task and reports exceptions before rethrowing them.
 */
package app.dispatch

import D3.w0_2
import android.os.Build
import android.text.TextUtils
import com.facebook.internal.Utility
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Ik
import deviceinfo.DeviceInfoCollector
import events.ResultEvent
import events.ResultListener
import text.StringConcat
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.Arrays
import java.util.HashMap

/** Task whose action on [target] and [extra] is chosen by [kind]. */
class SwitchableRunnable(private val kind: Int, private val target: Any?, private val extra: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> Ik.a(target as Ik, extra as InMobiAdRequestStatus)
            1 -> {
                val player = target as D3.O_2
                val update = extra as D3.a0_2.d_2
                // The update's count is subtracted from the player's counter C first. The rest
                // runs only when this brings C to exactly zero.
                player.C -= update.c
                val nowPlayingIndex = player.C
                val needBufferExtra = update.d
                // When the update's flag is set, its value goes into D and E is set. E later
                // decides whether a position change is checked.
                if (needBufferExtra) {
                    player.D = update.e
                    player.E = true
                }
                if (nowPlayingIndex == 0) {
                    val timeline = update.b.a
                    // When the stored timeline had content but the new one is empty, d0 and e0 are
                    // reset to -1 and 0.
                    if (!player.c0.a.p() && timeline.p()) {
                        player.d0 = -1
                        player.e0 = 0L
                    }
                    if (!timeline.p()) {
                        val trackGroups = (timeline as w0_2).i
                        val trackSelections = Arrays.asList(*trackGroups)
                        // Asserts the new timeline has one entry per holder in o before pairing
                        // them by index.
                        ue.c_2.e(trackSelections.size == player.o.size)
                        for (i in trackSelections.indices) {
                            (player.o[i] as D3.O_2.d_2).b = trackSelections[i] as u3.A_2
                        }
                    }
                    // Starts at Long.MIN_VALUE + 1 and keeps that value unless a change is
                    // detected below.
                    var closeReason = -9223372036854775807L
                    val playingAdPeriodChanged = if (player.E) {
                        (!update.b.b.equals(player.c0.b) || update.b.d != player.c0.s).also {
                            if (it) {
                                closeReason =
                                    if (timeline.p() || update.b.b.b()) {
                                        update.b.d
                                    } else {
                                        timeline.g(update.b.b.a, player.n)
                                        update.b.d + player.n.e
                                    }
                            }
                        }
                    } else {
                        false
                    }
                    // E is cleared on every completed update, so the next update checks for a
                    // change only if it sets the flag again.
                    player.E = false
                    player.N(update.b, 1, playingAdPeriodChanged, player.D, closeReason, -1)
                }
            }
            2 -> {
                val collector = target as DeviceInfoCollector
                @Suppress("UNCHECKED_CAST")
                val info = extra as HashMap<String, String>
                val tags = Build.TAGS
                // Each later check runs only while nothing has flagged the device yet. The order
                // is build tags, then known binary paths, then a which lookup, then the mount
                // table.
                var rooted = tags != null && tags.contains("test-keys")
                if (!rooted) {
                    val paths = arrayOf(
                        "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                        "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                        "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
                    )
                    for (path in paths) {
                        if (File(path).exists()) {
                            rooted = true
                            break
                        }
                    }
                }
                if (!rooted) {
                    val runtime = Runtime.getRuntime()
                    val commands = arrayOf("/system/xbin/which su", "/system/bin/which su", "which su")
                    for (command in commands) {
                        var process: Process? = null
                        var reader: BufferedReader? = null
                        try {
                            // Any output from the command counts as a hit. Failures to start or
                            // read are swallowed and treated as no hit.
                            process = runtime.exec(command)
                            reader = BufferedReader(InputStreamReader(process.inputStream))
                            val builder = StringBuilder()
                            while (true) {
                                val line = reader.readLine() ?: break
                                builder.append(line)
                            }
                            process.destroy()
                            if (!TextUtils.isEmpty(builder.toString())) {
                                rooted = true
                            }
                        } catch (e: Throwable) {
                        } finally {
                            // Closing and destroying are each guarded, so one failing cleanup
                            // neither skips the other nor escapes the task.
                            try {
                                reader?.close()
                            } catch (e: Throwable) {
                            }
                            try {
                                process?.destroy()
                            } catch (e: Throwable) {
                            }
                        }
                        if (rooted) {
                            break
                        }
                    }
                }
                if (!rooted) {
                    // Look for Magisk mount points in this process's mount table
                    val mountsPath = StringConcat.wrap(android.os.Process.myPid(), "/proc/", "/mounts")
                    var reader: BufferedReader? = null
                    try {
                        reader = BufferedReader(InputStreamReader(FileInputStream(mountsPath)))
                        val markers = arrayOf(
                            "/sbin/.magisk/", "/sbin/.core/mirror", "/sbin/.core/img",
                            "/sbin/.core/db-0/magisk.db"
                        )
                        // Reads every line to the end of the file. A missing or unreadable table
                        // leaves the result unchanged.
                        while (true) {
                            val line = reader.readLine() ?: break
                            for (marker in markers) {
                                if (line.contains(marker)) {
                                    rooted = true
                                    break
                                }
                            }
                        }
                    } catch (e: Throwable) {
                    } finally {
                        try {
                            reader?.close()
                        } catch (e: Throwable) {
                        }
                    }
                }
                // The map write is synchronized on the collector, so other code locking the same
                // collector sees the entry complete. The value stored is the string 1 or 0.
                synchronized(collector) {
                    info.put("rooted", if (rooted) "1" else "0")
                }
            }
            3 -> {
                val event = extra as ResultEvent
                (target as ResultListener).onResult(event)
            }
            4 -> {
                val content = target as String
                val manager = extra as com.facebook.appevents.codeless.ViewIndexer
                // Skips all work once the crash shield has marked ViewIndexer as crashing. Errors
                // inside are handed to the shield instead of escaping.
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.codeless.ViewIndexer::class.java)) {
                    try {
                        val bytes = content.toByteArray(Charsets.UTF_8)
                        val hash = Utility.hashWithAlgorithm("MD5", bytes)
                        val token = com.facebook.AccessToken.getCurrentAccessToken()
                        // The request is sent when hashing returns null or the MD5 digest differs
                        // from the stored previous one, so unchanged content is not resent.
                        if (hash == null || hash != manager.previousDigest) {
                            manager.processRequest(com.facebook.appevents.codeless.ViewIndexer.buildAppIndexingRequest(content, token, com.facebook.FacebookSdk.getApplicationId()), hash)
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, com.facebook.appevents.codeless.ViewIndexer::class.java)
                    }
                }
            }
            else -> {
                val runnable = target as Runnable
                try {
                    // The exception is reported through the outer object before it is rethrown, so
                    // the caller still sees the failure.
                    runnable.run()
                } catch (e: Exception) {
                    (extra as tc.j_2.a).`this$0`.j(e)
                    throw e
                }
            }
        }
    }
}
