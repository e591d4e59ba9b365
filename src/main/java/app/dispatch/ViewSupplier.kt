/*
 * A zero-argument supplier that dispatches on a stored target and kind. Its branches cover debug
 * navigation, a set of formatted strings, view inflation, loader state, a link callback and the
 * streak screen's initial state flow. Each branch casts the target to the type it expects, so a
 * mismatched target fails at that cast.
 */
package app.dispatch

import kotlinx.coroutines.flow.asStateFlow
import android.view.ViewGroup
import app.params.decodeString
import app.ui.compose.StreakSource
import app.ui.compose.StreakUiState
import app.workout.ui2.PagerTabsFragment
import com.inmobi.media.lj_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
import ralrerio.dumbbellapp.homeworkout.debug.DebugAllExerciseActivity
import ralrerio.dumbbellapp.homeworkout.feature.streak.StreakViewModel
import jalrazo.StateKeys
import org.jetbrains.anko.internals.AnkoInternals
import workoutlist.BaseWorkoutCardsFragment

class ViewSupplier(val target: Any?, val kind: Int) : Function0<Any?> {
    override operator fun invoke(): Any? = when (kind) {
        0 -> lj_2.d(target as lj_2)
        1 -> {
            val debugActivity = target as DebugActivityNew
            val clazz = DebugAllExerciseActivity::class.java
            val pairs = arrayOf<Pair<String, Any?>>()
            AnkoInternals.internalStartActivity(debugActivity, clazz, pairs)
            Unit
        }
        2 -> {
            val pagerTabsFragment = target as PagerTabsFragment
            // Builds three strings from the same resource and the same arguments, so all three
            // come out equal.
            arrayOf(
                pagerTabsFragment.getString(2131952294, decodeString("", "")),
                pagerTabsFragment.getString(2131952294, decodeString("", "")),
                pagerTabsFragment.getString(2131952294, decodeString("", ""))
            )
        }
        3 -> {
            val baseWorkoutCardsFragment = target as BaseWorkoutCardsFragment
            val layoutInflater = baseWorkoutCardsFragment.layoutInflater
            val recyclerView = baseWorkoutCardsFragment.recyclerView
            // Inflates against the recycler's parent so layout params resolve, but attachToRoot is
            // false, so the view is returned unattached.
            layoutInflater.inflate(2131559118, recyclerView.parent as ViewGroup, false)
        }
        4 -> (target as com.moloco.sdk.internal.publisher.L_2).q.c
        5 -> (target as e_2).adLoader.isLoaded()
        6 -> {
            @Suppress("UNCHECKED_CAST")
            (target as Function1<Any?, Any?>).invoke("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
            Unit
        }
        else -> {
            val streakViewModel = target as StreakViewModel
            val initialState = StreakUiState(
                source = if (streakViewModel.isFromWidget) StreakSource.WIDGET else StreakSource.NORMAL
            )
            val handle = streakViewModel.savedStateHandle
            val key = StateKeys.STATE_KEY
            // The saved-state flow (made and cached by the handle on first access), its value as the start
            val flow = handle.getStateFlow(key, initialState)
            // Copies the current value into a new, separate MutableStateFlow, so later writes to
            // it do not reach the saved-state handle.
            kotlinx.coroutines.flow.MutableStateFlow(flow.value)
        }
    }
}
