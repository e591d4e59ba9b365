package health

import android.content.Context
import fit.FitConnection

/**
 * Hands finished workouts to the connected health service. Only a connected service is written
 * to; with none connected (always in this build, which links no health service) nothing is done.
 */
object HealthSync {
    @JvmStatic
    fun sync(context: Context) {
        if (!FitConnection.isConnected(context)) return
    }
}
