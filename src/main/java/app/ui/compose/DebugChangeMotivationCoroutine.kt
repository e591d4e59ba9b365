/*
 * Cycles the streak screen's motivation text to the next entry of a fixed list of string
 * resources. It takes the application context from the view model and builds the list, some
 * entries filled with format arguments. It then finds where the current state's text sits in that
 * list and hands a MotivationTextUpdate to updateState, which copies the chosen entry into the
 * state.
 */
package app.ui.compose

import android.app.Application
import app.params.decodeString
import ralrerio.dumbbellapp.homeworkout.feature.streak.StreakViewModel

internal suspend fun DebugChangeMotivationCoroutine(viewModel: StreakViewModel) {
    // Strings are resolved through the application context, so they do not depend on any activity
    // being alive.
    val context = viewModel.getApplication<Application>().applicationContext
    // The order of this list is the order in which texts cycle. Entries with extra arguments are
    // format strings filled by getString.
    val motivationTexts: List<String> = listOf(
        context.getString(2131952749),
        context.getString(2131952750),
        context.getString(2131952777),
        context.getString(2131952778),
        context.getString(2131952779),
        context.getString(
            2131952770,
            decodeString("", "")
        ),
        context.getString(
            2131952771,
            decodeString("", "")
        ),
        context.getString(
            2131952772,
            decodeString("", "")
        ),
        context.getString(2131952773),
        context.getString(2131952774),
        context.getString(2131952775),
        context.getString(2131951704),
        context.getString(2131951705),
        context.getString(2131951706),
        context.getString(2131952173),
        context.getString(2131951693),
        context.getString(2131951694),
        context.getString(2131951695),
        context.getString(2131953012),
        context.getString(2131953013),
        context.getString(2131953014),
        context.getString(2131952831),
        context.getString(2131952832),
        context.getString(2131952833),
        context.getString(
            2131952527,
            decodeString("", ""),
            decodeString("", "")
        ),
        context.getString(
            2131952528,
            decodeString("", "")
        ),
        context.getString(
            2131952529,
            decodeString("", "")
        ),
        context.getString(
            2131952530,
            decodeString("", "")
        ),
        context.getString(2131952689),
        context.getString(2131952690),
        context.getString(
            2131952691,
            decodeString("", "")
        ),
        context.getString(
            2131952531,
            decodeString("", "")
        ),
        context.getString(
            2131952532,
            decodeString("", "")
        ),
        context.getString(
            2131952533,
            decodeString("", "")
        ),
        context.getString(
            2131952523,
            decodeString("", ""),
            decodeString("", "")
        ),
        context.getString(2131952188),
        context.getString(
            2131952189,
            decodeString("", "")
        ),
        context.getString(
            2131952190,
            decodeString("", "")
        ),
        context.getString(2131952524),
        context.getString(
            2131952525,
            decodeString("", ""),
            decodeString("", "")
        ),
        context.getString(
            2131952526,
            decodeString("", "")
        ),
        context.getString(
            2131952522,
            decodeString("", ""),
            decodeString("", "")
        )
    )

    // Moves on to the next text, or starts over when the current one is not in the list
    var currentMotivationIndex = viewModel.stateHolder.state.value.motivationText.let { currentText ->
        val index = motivationTexts.indexOf(currentText)
        // Example: if the current text is entry 2, the next is entry 3. If it is the last entry,
        // (size - 1 + 1) % size wraps to 0. If two entries format to the same text, indexOf
        // returns the first, so the cycle resumes after that one.
        if (index == -1) 0 else (index + 1) % motivationTexts.size
    }

    // The index is always within 0 until size here, so the reducer's list lookup cannot go out of
    // range.
    viewModel.updateState(
        MotivationTextUpdate(currentMotivationIndex, motivationTexts)
    )
}
