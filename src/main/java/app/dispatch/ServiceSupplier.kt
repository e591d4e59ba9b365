/*
 * Supplies services and data on demand, picked by kind. It covers helper lookups, a workout with
 * excluded actions removed, a constant, and factories that wire up a bid-token service and a crash
 * reporter from their parts. Only kind 3 touches shared state: it fills CurrentWorkout.workout
 * when that is null and reuses it on later calls.
 */
package app.dispatch

import android.os.Build
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import app.action.WorkoutCache
import shared.app.workout.action.DumbbellActions
import app.support.CurrentWorkout
import com.zaldadex.workout.instruction.ui.WorkoutDownloadInsActivity
import com.inmobi.media.Ho
import com.inmobi.media.p6_2
import com.inmobi.media.y3_2
import com.moloco.sdk.internal.MolocoLogger
import java.util.Locale

class ServiceSupplier(val kind: Int) : Function0<Any?> {

    /**
     * The activity argument is not used, and every instance made this way dispatches to kind 5.
     */
    constructor(activity: WorkoutDownloadInsActivity) : this(5)

    override operator fun invoke(): Any? = when (kind) {
        0 -> Ho.a()
        1 -> p6_2.a()
        2 -> y3_2.b()
        3 -> {
            if (CurrentWorkout.workout == null) {
                CurrentWorkout.workout = WorkoutCache.buildFullWorkout()
            }
            val workout = CurrentWorkout.workout!!
            val actionList = ArrayList<ActionListVo>()
            // Keeps list order and drops any entry whose actionId appears in the dumbbell ID
            // array. For example, ids [3, 5] over actions 1, 3, 5, 7 leave 1 and 7. The array is
            // read again on each pass of the loop.
            for (vo in workout.dataList) {
                @Suppress("UNCHECKED_CAST")
                val excludedIds = DumbbellActions.dumbbellIds.value as Array<Int>
                if (vo.actionId !in excludedIds) {
                    actionList.add(vo)
                }
            }
            // The id and both maps pass through unchanged, so only the action list differs from
            // the cached workout.
            WorkoutVo(workout.workoutId, actionList, workout.actionFramesMap, workout.exerciseVoMap)
        }
        4 -> 0
        // The workout is never set on this path, so reading it always fails.
        5 -> throw UninitializedPropertyAccessException("lateinit property workoutVo has not been initialized")
        6 -> {
            MolocoLogger.info("ServerBidTokenService", "Creating BidTokenService instance")
            val appService = com.moloco.sdk.service_locator.e_2.a().invoke()
            val deviceService = com.moloco.sdk.service_locator.e_2.b().invoke()
            val httpClient = eh.f_2.a(com.moloco.sdk.internal.http.a_2(0, appService, deviceService))
            val tokenSerializer = com.moloco.sdk.internal.services.bidtoken.m_2(0)
            val language = Locale.getDefault().language
            val release = Build.VERSION.RELEASE
            // Null Build fields are replaced with empty strings, so the device info never receives
            // null for them.
            val manufacturer = Build.MANUFACTURER ?: ""
            val model = Build.MODEL ?: ""
            val hardware = Build.HARDWARE ?: ""
            val deviceInfo = com.moloco.sdk.internal.services.bidtoken.i(language, release, manufacturer, model, hardware)
            val tokenApi = com.moloco.sdk.internal.services.bidtoken.f_2(httpClient, tokenSerializer, deviceInfo)
            val job = kotlinx.coroutines.SupervisorJob()
            // SupervisorJob keeps one failed child coroutine from cancelling the scope's other
            // work, and all of the scope's coroutines run on the IO dispatcher.
            val scope = kotlinx.coroutines.CoroutineScope(job + kotlinx.coroutines.Dispatchers.IO)
            val tokenCache = com.moloco.sdk.internal.services.bidtoken.x_2(
                Kb.r_2(),
                com.moloco.sdk.internal.services.n_2()
            )
            com.moloco.sdk.internal.services.bidtoken.D_2(tokenApi, scope, tokenCache)
        }
        else -> {
            val filters = listOf(com.moloco.sdk.internal.error.crash.filters.b_2())
            val sdkService = com.moloco.sdk.service_locator.h.b()
            val transport = com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.d_2.a.value as com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.c_2
            val errorApi = com.moloco.sdk.internal.error.api.a_2(sdkService, transport)
            val recorder = com.moloco.sdk.acm.recorder.b_2(null)
            // The reporter combines the filter list, an error API built over the service and
            // transport, and a recorder made with a null argument. It is then wrapped in the
            // returned object.
            val reporter = com.moloco.sdk.internal.error.crash.d_2(filters, errorApi, recorder)
            com.moloco.sdk.internal.error.crash.c_2(reporter)
        }
    }
}
