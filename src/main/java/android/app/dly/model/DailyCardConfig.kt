package android.app.dly.model

import ralrerio.dumbbellapp.homeworkout.R

/**
 * Order and on/off status of the cards on the daily screen, saved as JSON in DailySp.
 * Card types: 1 weight, 2 workout, 3 calories, 4 steps, 5 water.
 */
class DailyCardConfig {

    /** Card types in the order they are shown. */
    var configList: ArrayList<Int> = defaultConfigList()

    /** Card type -> shown. */
    var cardStatusMap: HashMap<Int, Boolean> = defaultStatusMap()

    companion object {
        const val CARD_WEIGHT = 1
        const val CARD_WORKOUT = 2
        const val CARD_CALORIES = 3
        const val CARD_STEPS = 4
        const val CARD_WATER = 5

        /** A new, mutable list: callers change it in place. */
        @JvmStatic
        fun defaultConfigList(): ArrayList<Int> =
            arrayListOf(CARD_STEPS, CARD_WATER, CARD_WEIGHT, CARD_WORKOUT, CARD_CALORIES)

        /** A new, mutable list: callers change it in place. */
        @JvmStatic
        fun defaultNewConfigList(): ArrayList<Int> =
            arrayListOf(CARD_STEPS, CARD_WATER, CARD_WEIGHT, CARD_WORKOUT, CARD_CALORIES)

        /** Every card shown. */
        @JvmStatic
        fun defaultStatusMap(): HashMap<Int, Boolean> =
            hashMapOf(
                CARD_WEIGHT to true,
                CARD_WORKOUT to true,
                CARD_CALORIES to true,
                CARD_STEPS to true,
                CARD_WATER to true
            )

        @JvmStatic
        fun getIconRes(type: Int): Int = when (type) {
            CARD_WEIGHT -> R.drawable.daily_icon_weight
            CARD_WORKOUT -> R.drawable.daily_icon_workout
            CARD_CALORIES -> R.drawable.daily_icon_calories
            CARD_STEPS -> R.drawable.ic_step_title
            CARD_WATER -> R.drawable.home_ic_drink_bottle
            else -> R.drawable.daily_icon_report
        }

        @JvmStatic
        fun getTitleRes(type: Int): Int = when (type) {
            CARD_WEIGHT -> R.string.weight
            CARD_WORKOUT -> R.string.workouts
            CARD_CALORIES -> R.string.calories
            CARD_STEPS -> R.string.daily_card_steps
            CARD_WATER -> R.string.daily_card_water
            else -> R.string.workouts
        }
    }
}
