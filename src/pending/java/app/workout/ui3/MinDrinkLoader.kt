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
