package app.workout.ui3

import com.zaldadex.workout.waterplan.data.WaterRecordManager
import ralrerio.dumbbellapp.homeworkout.view.DailyDrinkView

suspend fun DailyDrinkView.loadMinDrink() {
    val context = context
    WaterRecordManager.deleteLastRecord(
        context
    )
    refreshState(true)
}

/** The coroutine body that removes the last drink of [view] and refreshes it ([loadMinDrink]). */
class MinDrinkLoader(
    private val view: DailyDrinkView,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        view.loadMinDrink()
    }
}
