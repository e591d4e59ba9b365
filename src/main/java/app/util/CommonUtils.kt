/*
 * Gathers unrelated static helpers. They include a Continuation that logs a failed settings fetch,
 * bound checks that throw with the offending values, and loaders that hand asset files to the
 * native Decoder. Others test and pack numeric plan ids, read a string from a Parcel, and convert
 * org.json values into Java lists and maps. The only shared state is bundleParcelSupported, which
 * readSafeString fills once under a lock on the class. The two JSON converters call each other to
 * walk nested arrays and objects.
 */
package app.util

import android.content.res.AssetManager
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import java.util.HashMap as ValueMap
import text.FormatterUtils
import app.io.StreamUtils
import app.lp.decode.Decoder
import app.support.GenderSettings
import text.StringConcat
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.InputStream
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CommonUtils : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        // Always returns null; a failed task only produces an error log with its exception, and a
        // successful one is ignored.
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }

    companion object {
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            // The raw bits of first fill the upper 32 bits and those of second the lower 32. The
            // mask stops sign extension of second from overwriting the upper half, so 1.0f and
            // 0.0f give 0x3F80000000000000.
            val high = first.toRawBits().toLong() shl 32
            return high or (second.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // Valid indexes run from 0 to size - 1, so a size of 0 rejects every index.
            if (index !in 0 until size) {
                throw IndexOutOfBoundsException(StringConcat.concatWithInts(index, size, "index: ", ", size: "))
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike checkIndex, size itself passes, as for an insert position: index 3 with size
            // 3 is accepted.
            if (index !in 0..size) {
                throw IndexOutOfBoundsException(StringConcat.concatWithInts(index, size, "index: ", ", size: "))
            }
        }

        @JvmStatic
        fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order. fromIndex 5, toIndex 2, size 10 gives
            // IllegalArgumentException, while toIndex 11 with size 10 gives
            // IndexOutOfBoundsException whatever fromIndex is.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    FormatterUtils.buildRange(fromIndex, "fromIndex: ", ", toIndex: ", toIndex, ", size: ").append(size).toString()
                )
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(StringConcat.concatWithInts(fromIndex, toIndex, "fromIndex: ", " > toIndex: "))
            }
        }

        /** Cached result of the Bundle parcel layout probe in [readSafeString]. */
        @JvmField
        var bundleParcelSupported: Boolean? = null

        @JvmStatic
        fun readAllJson(manager: AssetManager, fileName: String): String? {
            try {
                // Returns null when the native library is not loaded or the native call throws;
                // any Throwable, errors included, is printed and not rethrown.
                if (Decoder.libraryLoaded) return Decoder.getAllJsonNative(manager, fileName)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return null
        }

        /** The same as [readAllJson], under the name other callers use. */
        @JvmStatic
        fun loadAllJson(manager: AssetManager, fileName: String): String? = readAllJson(manager, fileName)

        @JvmStatic
        fun decodeZipAsset(manager: AssetManager, fileName: String): String? {
            if (!Decoder.libraryLoaded) return null
            // Declared outside the try so the finally block can close whatever was opened.
            var stream: InputStream? = null
            return try {
                stream = manager.open(fileName)
                // The whole asset is read into memory before decoding; a null from decodeZipNative
                // or any Throwable yields null.
                Decoder.decodeZipNative(StreamUtils.readBytes(stream)) ?: return null
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            } finally {
                try {
                    // A failure while closing is printed and does not change the returned value.
                    stream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun packVersionCodes(index: Int, version: Long): Long {
            // Version, index and flag end up as decimal digit groups. Version 100011, index 2 and
            // a gender other than 1 give 100011 * 100000 + 2000 + 100 = 10001102100. Once index
            // reaches 100 it runs into the version digits.
            val flagOff = if (!isFlagEnabled(GenderSettings.gender)) 1 else 0
            return version * 100000 + index * 1000 + flagOff * 100 + 0
        }

        @JvmStatic
        fun isVersionInRange(version: Long): Boolean = version in 100011L..100046L

        @JvmStatic
        fun isSupportedVersion(version: Long): Boolean {
            // Accepts two closed ranges, 100011 to 100046 and 110011 to 110043; isVersionInRange
            // tests only the first.
            return version >= 100011L && version <= 100046L || version >= 110011L && version <= 110043L
        }

        /** The application context. */
        @JvmStatic
        val context: android.content.Context
            get() = appcontext.AppContextHolder.getContext()

        @JvmStatic
        fun isFlagEnabled(flag: Int): Boolean {
            // Only 1 counts as enabled; 0, negatives and every other value give false.
            return flag == 1
        }

        /** The same as [isFlagEnabled]. */
        @JvmStatic
        fun isEnabled(flag: Int): Boolean = isFlagEnabled(flag)

        /** Whether the gender flag [flag] stands for a man (the same test as [isFlagEnabled]). */
        @JvmStatic
        fun isMale(flag: Int): Boolean = isFlagEnabled(flag)

        /** Whether [workoutId] is one of the app's own plans, whose use is counted. */
        @JvmStatic
        fun isTracked(workoutId: Long): Boolean = isSpecialVersion(workoutId) || isSupportedVersion(workoutId)

        @JvmStatic
        fun isSpecialVersion(version: Long): Boolean {
            // Only these three ids pass; all lie below both ranges of isSupportedVersion.
            return version == 100001L || version == 100002L || version == 100003L
        }

        @JvmStatic
        fun readSafeString(parcel: Parcel): String? {
            // The probe runs at most once per process. The lock keeps threads from probing
            // together, and the cached flag is read inside it.
            val useReadString = synchronized(CommonUtils::class.java) {
                if (bundleParcelSupported == null) {
                    // Probe once whether a written Bundle carries the expected header and key layout.
                    val probeBundle = Bundle().apply { putString("key", "value") }
                    val probeParcel = Parcel.obtain()
                    probeBundle.writeToParcel(probeParcel, 0)
                    probeParcel.setDataPosition(0)
                    try {
                        // Reads in turn a positive length, the value compared with bundleMagic, an
                        // entry count of 1 and then the first key. Any mismatch throws and the
                        // catch records false.
                        if (probeParcel.readInt() <= 0) throw IllegalStateException()
                        val bundleMagic = probeParcel.readInt()
                        if (bundleMagic != 1279544898) throw IllegalStateException()
                        if (probeParcel.readInt() != 1) throw IllegalStateException()
                        bundleParcelSupported = "key" == probeParcel.readString()
                    } catch (e: RuntimeException) {
                        bundleParcelSupported = false
                    } finally {
                        // Recycling in finally returns the probe parcel to the pool even when the
                        // probe failed.
                        probeParcel.recycle()
                    }
                }
                bundleParcelSupported!!
            }
            // When the probe matched, the caller's parcel is read as a plain string. Otherwise it
            // is read as a generic value, and anything that is not a String is logged and turned
            // into null.
            if (useReadString) return parcel.readString()
            val value = parcel.readValue(null)
            if (value is String) return value
            Log.w("FJD.GooglePlayReceiver", "Bad callback received, terminating")
            return null
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToList(array: JSONArray): java.util.ArrayList<Any?> {
            val list = java.util.ArrayList<Any?>()
            for (i in 0 until array.length()) {
                // Nested arrays and objects are converted recursively. JSONObject.NULL elements
                // are added as they are here, unlike in jsonObjectToMap.
                when (val value = array[i]) {
                    is JSONArray -> list.add(jsonArrayToList(value))
                    is JSONObject -> list.add(jsonObjectToMap(value))
                    else -> list.add(value)
                }
            }
            return list
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonObjectToMap(json: JSONObject): ValueMap<String, Any?> {
            val map = ValueMap<String, Any?>()
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val converted: Any? = when (val value = json[key]) {
                    is JSONArray -> jsonArrayToList(value)
                    is JSONObject -> jsonObjectToMap(value)
                    // JSON null becomes a real null, so such a key is still present in the map
                    // with a null value.
                    JSONObject.NULL -> null
                    else -> value
                }
                map.put(key, converted)
            }
            return map
        }

        @JvmStatic
        fun versionToLevel(version: Long): Int {
            // 100003 gives 2, 100002 gives 1, and every other id, 100001 included, gives 0.
            return if (version == 100003L) 2 else if (version == 100002L) 1 else 0
        }

        @JvmStatic
        fun interleaveBits(value: Int): Int {
            // The three masks split all 32 bits without overlap. Kept-mask bits pass through. Each
            // lowBits bit is kept and also copied one place up, and each midBits bit is ORed one
            // place down, so value 2 gives 6 and value 4 gives 2.
            val lowBits = value and 0x12492492
            val midBits = value and 0x24924924
            val raisedLow = (value shl 1) and midBits
            val loweredMid = (midBits shr 1) or lowBits
            return (value and 0xc9249249.toInt()) or loweredMid or raisedLow
        }
    }
}
