/*
 * Watches the view model's search state and, whenever the candidates or the query change, rebuilds
 * the list so that workout action names colour every case-insensitive match of the query, then
 * shows it. Highlighting runs on the IO dispatcher, and collectLatest cancels an update still in
 * progress when a newer list arrives. collectData suspends until the state flow completes, so it
 * needs a coroutine to run in.
 */
package app.ui.listeners

import actionedit.CandidateItem as ActionItem
import actionedit.WorkoutActionItem as ReplaceActionItem
import actionedit.SearchState
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import app.params.decodeString
import app.workout.ui3.StyledText
import androidx.core.content.ContextCompat as ColorCompat
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import logging.Logger
import util.StringHelper
import java.util.regex.Matcher
import java.util.regex.Pattern

class SearchListCollector(private val activity: MyWorkoutReplaceActivity) {

    suspend fun collectData() {

        // Each field is deduplicated separately, so a state change that touches neither candidates
        // nor query produces no new work.
        combine(
            activity.viewModel.state
                .map { it.candidates }
                .distinctUntilChanged(),
            activity.viewModel.state
                .map { it.query }
                .distinctUntilChanged()
        ) { candidates: List<ActionItem>, query: String ->
            val pattern = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE)
            val color = ColorCompat.getColor(activity, 2131099780)
            val workoutActions = candidates.filterIsInstance<ReplaceActionItem>()
            //去除相同action
            val distinctActions = workoutActions.distinctBy { it.action }
            // 打印出重复的Action的列表
            val diffList = workoutActions.filterNot { it in distinctActions }
            Logger.log(StringHelper.concat("", "", diffList.joinToString { "${it.action.actionId}" }, StringBuilder()))

            candidates.map {
                if (it is ReplaceActionItem) {
                    // 为了高亮
                    val item = it

                    val exerciseVo = activity.viewModel.workoutVo.getExerciseVoMap()[item.action.actionId]
                    val name = exerciseVo?.name ?: ""
                    val ss = SpannableString(name)
                    val matcher: Matcher = pattern.matcher(name)
                    val sb = StringBuilder()
                    // Each match adds a colour span and its bounds to sb; for example, the query
                    // "up" in "Push Up Pull Up" yields "5 7 13 15 ".
                    while (matcher.find()) {
                        val start = matcher.start()
                        val end = matcher.end()
                        sb.append("$start $end ")
                        ss.setSpan(
                            ForegroundColorSpan(color), start, end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    val styledText = StyledText(ss, sb.toString())
                    // Only workout action items are copied with the styled text; other candidate
                    // types pass through unchanged.
                    return@map it.copy(text = styledText)
                } else it
            }
        }
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
            .collectLatest { list: List<ActionItem> ->
                Logger.log(decodeString("", ""))
                // The query and selection are read from the current state, which may be newer than
                // the state that built this list.
                val state = activity.viewModel.state.value as SearchState
                activity.binding.emptyView.visibility =
                    if (list.isEmpty() && state.query.isNotEmpty()) View.VISIBLE else View.GONE

                activity.binding.bottomBar.visibility =
                    if (state.selectedAction != null && list.isNotEmpty()) View.VISIBLE else View.GONE
                activity.adapter.items = list
                activity.adapter.notifyDataSetChanged()
            }
    }
}
