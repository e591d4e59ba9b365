/*
 * Checks each sensor event's three axis values for a strong jolt, measured in g. When the total
 * exceeds 2.3 g, it calls initAnalytics on the callback. CrashShieldHandler guards both overrides:
 * it skips the object once it is flagged and reports anything thrown.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.download.DownloadPrecheck
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as ErrorReporter
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    var callback: DownloadPrecheck? = null

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (ErrorReporter.isObjectCrashing(this)) {
            return
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (ErrorReporter.isObjectCrashing(this)) {
            return
        }
        try {
            val cb = callback

            // With no callback set, events are ignored.
            cb?.run {
                val x = event.values[0]
                val y = event.values[1]
                val z = event.values[2]

                // Dividing by GRAVITY_EARTH turns m/s² into g, so a device at rest reading (0, 0,
                // 9.81) gives about 1.0 g.
                val gX = (x / SensorManager.GRAVITY_EARTH).toDouble()
                val gY = (y / SensorManager.GRAVITY_EARTH).toDouble()
                val gZ = (z / SensorManager.GRAVITY_EARTH).toDouble()

                // total acceleration in units of g
                val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)

                // For example, 25 m/s² on one axis is about 2.55 g and triggers the callback,
                // which fires again on every event above the threshold.
                if (gForce > 2.3) {
                    initAnalytics()
                }
            }
        } catch (e: Throwable) {
            ErrorReporter.handleThrowable(e, this)
        }
    }
}
