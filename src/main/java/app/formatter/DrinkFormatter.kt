package app.formatter

import android.content.Context
import ralrerio.dumbbellapp.homeworkout.R

/** Choices and labels of the water settings screen. */
object DrinkFormatter {

    /** Daily target choices in millilitres (index 4 is the recommended 2000 ml). */
    val mlOptions: List<Int> = (0..12).map { 1000 + it * 250 }

    /** Daily target choices in fluid ounces (index 4 is the recommended 64 fl oz). */
    val ozOptions: List<Int> = (0..12).map { 32 + it * 8 }

    /** A reminder interval as "<minutes> min". */
    fun formatMinutes(minutes: Int, context: Context): String =
        "$minutes ${context.getString(R.string.min)}"
}
