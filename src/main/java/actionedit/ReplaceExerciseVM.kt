/*
 * Backs the screen that picks a replacement exercise for one action of a workout. A Load event
 * starts a collector over a flow of search strings. For each string it filters candidates off the
 * main thread, adds recommended, recent, per-letter and "others" sections when the string is
 * empty, and stores the rows in the UI state. Select toggles the chosen action and sends an
 * effect. Confirm saves a replace plan, writes the chosen exercise and the edited action list into
 * WorkoutCache, then signals on replaced. All screen state lives in the base class's uiState,
 * which the init block seeds from saved state.
 */
package actionedit

import replace.MeasureHeaderItem as ListHeader
import actionedit.WorkoutActionItem as ActionCandidate
import ralrerio.dumbbellapp.homeworkout.R
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.lifecycle.viewModelScope
import app.dispatch.FlowSupplier
import app.dispatch.ServiceSupplier3
import app.dispatch.ThunkDispatcher
import app.dispatch.WorkoutVoSupplier
import app.mvi.MviBaseViewModel
import codec.StringCodec as PushMessageUtilsKt
import app.support.ActionExtras
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.locale.LocaleConfig
import app.cache.WorkoutCache
import app.tables.ActionCopyUtils
import auth.Logger2
import actionedit.SearchState as ReplaceState
class ReplaceExerciseVM(
    application: Application,
    savedStateHandle: SavedStateHandle,
) : MviBaseViewModel<ReplaceState, MviContract, ReplaceEvent>(application, savedStateHandle) {

    /**
     * Created on first access. getWorkout casts it to WorkoutVo, so a value of any other type
     * fails with ClassCastException at that point.
     */
    private val workout = lazy(WorkoutVoSupplier(1))

    /**
     * Read through getActionStates as a map from action id to extras (difficulty and the popular,
     * warmup and stretch flags). An id with no entry falls back to the defaults used below.
     */
    private val actionStates = lazy(ServiceSupplier3(2))

    /**
     * filterCandidates casts this to List<ActionListVo> on each call.
     */
    private val candidates = lazy(ThunkDispatcher(this, 5))

    /**
     * load casts this to Flow<String> and rebuilds the list for every string it emits.
     */
    private val searchFlow = lazy(FlowSupplier(this, 6))

    /**
     * Used only as the Logger2 tag in buildSections.
     */
    private val tag = PushMessageUtilsKt.decodeString("", "")

    init {
        val defaultState = ReplaceState(0)
        // Restores the ReplaceState saved under "state" if there is one, else starts from
        // ReplaceState(0). uiState refers to the same flow, so reads see every reduced state.
        mutableUiState = MutableStateFlow(savedStateHandle.get<ReplaceState>("state") ?: defaultState)
        uiState = mutableUiState
    }

    val getWorkout: WorkoutVo
        get() = workout.value as WorkoutVo

    val getActionStates: Map<Int, ActionExtras>
        get() = actionStates.value as Map<Int, ActionExtras>

    /**
     * An action with no extras entry counts as difficulty 1. Two unknown actions therefore compare
     * as the same difficulty in buildSections.
     */
    fun getActionPriority(actionId: Int): Int {
        return (getActionStates[actionId])?.difficulty ?: 1
    }

    fun filterCandidates(
        workoutActionId: Int,
        query: String,
    ): ArrayList<ActionCandidate> {
        // An empty query keeps every candidate. Otherwise a candidate stays only if its exercise
        // name contains the query, ignoring case, so "sq" matches "Squat". A candidate with no
        // exercise entry or no name is dropped whenever the query is non-empty.
        val filteredCandidates = (if (query.isEmpty()) {
            candidates.value as List<ActionListVo>
        } else {
            (candidates.value as List<ActionListVo>)
                .filter { candidate -> getWorkout.exerciseVoMap[candidate.actionId]?.name?.contains(query, ignoreCase = true) == true }
        }).filter {
            // The action being replaced is never offered as its own replacement.
            it.actionId != workoutActionId
        }.map { c ->
            val actiona = getWorkout.exerciseVoMap[c.actionId]
            val nameText = actiona?.name ?: ""

            // The letter is the name's first character only when the app language equals the
            // default locale's language. In any other language, or for an empty name, it is "",
            // and buildSections then puts the candidate under "Others".
            val firstChar =
                if (LocaleConfig.appLocale.language == LocaleConfig.Defaults.locale.language && nameText.isNotEmpty()) {
                    nameText[0].toString()
                } else {
                    ""
                }
            ActionCandidate(c, firstChar, null, 0)
        }

        // Returned as an ArrayList because buildSections takes that type.
        return ArrayList(filteredCandidates)
    }

    // Picks up to count actions, higher order priority first, popular actions before the rest
    fun pickRandomActions(
        candidates: List<ActionCandidate>,
        count: Int,
        orderByPriority: LinkedHashMap<Int, ActionOrder>,
    ): ArrayList<ActionCandidate> {
        val selected = ArrayList<ActionCandidate>()
        // Candidates with no entry in orderByPriority go into group 0.
        val groupedByp = candidates.groupBy {
            (orderByPriority[it.action.actionId]?.priority ?: 0)
        }

        // Highest order priority first. For example, with count 2, if group 3 holds one popular
        // and two other candidates, the popular one is taken, then one random other, and the next
        // group's check stops the loop.
        for (p in groupedByp.keys.sortedDescending()) {
            if (selected.size >= count) break

            val actionsInP = groupedByp[p]!!
            // Within one priority, popular candidates fill the remaining slots before the rest,
            // and each subgroup is shuffled so ties are picked at random.
            val popularActions = actionsInP.groupBy { action ->
                getActionStates[action.action.actionId]?.isPopular == true
            }

            if (popularActions.containsKey(true)) {
                val randomPopular = popularActions[true]!!.shuffled()
                selected.addAll(randomPopular.take(count - selected.size))
            }

            if (selected.size >= count) break

            if (popularActions.containsKey(false)) {
                val randomNonPopular = popularActions[false]!!.shuffled()
                selected.addAll(randomNonPopular.take(count - selected.size))
            }
        }

        return selected
    }

    fun buildSections(
        allCandidates: ArrayList<ActionCandidate>,
        workoutActionId: Int,
    ): List<Any> {
        val l = ArrayList<Any>()

        // Get custom order for this workoutActionId
        val customOrder = ReplaceSettings.recentOrders[workoutActionId] ?: ArrayList<ActionOrder>()

        // Keeps the stored order. Orders whose action is not among allCandidates are dropped, for
        // example the replaced action itself.
        val recentActionsWithOrder = customOrder
            .mapNotNull { order ->
                allCandidates.find { it.action.actionId == order.actionId }
            }

        Logger2.tag(tag).log(
            Gson().toJson(
                recentActionsWithOrder
            )
        )
        Logger2.tag(tag).log(
            ReplaceSettings.recentJson
        )

        // Create a map for easy lookup of order priorities
        val orderPriorityMap = customOrder.associateByTo(LinkedHashMap()) { it.actionId }

        //热门动作
        val feature = getWorkout.exerciseVoMap[workoutActionId] ?: return emptyList()

        // 1. Group actions by their priority relative to workoutActionId
        val samePriorityActions = ArrayList<ActionCandidate>()

        var selectFromAnagroup: List<ActionCandidate>

        // The pool for the recommended picks depends on the replaced action. A warmup draws from
        // warmup candidates and a stretch from stretch candidates, with warmup checked first. Any
        // other action draws from popular candidates.
        val webAppInterfaceWorkup = getActionStates[workoutActionId]
        if (webAppInterfaceWorkup?.isWarmup == true) {
            selectFromAnagroup = allCandidates.filter {
                getActionStates[it.action.actionId]?.isWarmup == true
            }
        } else if (webAppInterfaceWorkup?.isStretch == true) {
            selectFromAnagroup = allCandidates.filter {
                getActionStates[it.action.actionId]?.isStretch == true
            }
        } else {
            selectFromAnagroup = allCandidates.filter {
                getActionStates[it.action.actionId]?.isPopular == true
            }
        }

        // The keys compare difficulties with the replaced action: 2 is equal, 1 is easier, 0 is
        // harder. For example, if the replaced action has difficulty 3, a candidate with
        // difficulty 2 goes to key 1.
        val priorityGroups = selectFromAnagroup.groupBy {
            if (getActionPriority(it.action.actionId) == getActionPriority(feature.actionId)) {
                2 // Same priority
            } else if (getActionPriority(it.action.actionId) < getActionPriority(feature.actionId)) {
                1 // Lower priority
            } else {
                0 // Higher priority
            }
        }

        // Pick 2 from same priority group if available
        if (priorityGroups.containsKey(2)) {
            // Up to 2 equal, 2 easier and 1 harder, so at most 5 recommended. With at most four
            // picked before it, remaining is at least 1, so the harder pick runs whenever group 0
            // exists.
            val randomSame = pickRandomActions(priorityGroups[2]!!, 2, orderByPriority = orderPriorityMap)
            samePriorityActions.addAll(randomSame)
        }

        // Pick 2 from lower priority group if available
        if (priorityGroups.containsKey(1)) {
            val randomLower = pickRandomActions(priorityGroups[1]!!, 2, orderByPriority = orderPriorityMap)
            samePriorityActions.addAll(randomLower)
        }

        // Pick 1 from higher priority group if available and fewer than 5 were picked
        val remaining = 5 - samePriorityActions.size
        if (priorityGroups.containsKey(0) && remaining > 0) {
            val randomHigher = pickRandomActions(priorityGroups[0]!!, 1, orderByPriority = orderPriorityMap)
            samePriorityActions.addAll(randomHigher)
        }

        // Add "Recommended" section header and items
        if (samePriorityActions.isNotEmpty()) {
            l.add(ListHeader(title = null, titleKey = R.string.popular))
            // Labels are set on copy() results rather than on the allCandidates items, which the
            // letter sections add again further down.
            val copyList = samePriorityActions.map { it.copy() }

            for (item in copyList) {
                // The label compares difficulty with the replaced action. Lower is easy, higher is
                // hard, equal is similar.
                if (getActionPriority(item.action.actionId) < getActionPriority(feature.actionId)) {
                    item.labelRes = R.string.change_action_easy
                } else if (getActionPriority(item.action.actionId) > getActionPriority(feature.actionId)) {
                    item.labelRes = R.string.change_action_hard
                } else {
                    item.labelRes = R.string.change_action_similar
                }
            }

            l.addAll(copyList)
        }

        // 3. "Recent" section header and recently used actions
        val recentlyUsed = recentActionsWithOrder.toMutableList()
        // Actions already recommended are removed, so the same action never appears in both the
        // recommended and recent sections.
        recentlyUsed.removeAll { c -> samePriorityActions.any { it.action.actionId == c.action.actionId } }

        // Sorts by descending order priority, with 0 for missing entries. sortedWith is stable, so
        // ties keep their stored recent order.
        val sortedByPriority = recentlyUsed.sortedWith(Comparator { a, b ->
            val priorityA = orderPriorityMap[a.action.actionId]?.priority ?: 0
            val priorityB = orderPriorityMap[b.action.actionId]?.priority ?: 0
            priorityB.compareTo(priorityA) // Reverse order for descending sort
        })
        val validActions = sortedByPriority

        val limitedActions = validActions.take(5)

        if (limitedActions.isNotEmpty()) {

            l.add(
                ListHeader(
                    title = null,
                    titleKey = R.string.recent
                )
            )
            l.addAll(limitedActions)
        }

        // 4. Group all actions by first letter
        val groupedByLetter = allCandidates.groupBy { it.letter }
        val sortedKeys =
            groupedByLetter.keys.toList().filter { it.isNotBlank() }
        for (firstChar in sortedKeys) {
            l.add(
                ListHeader(
                    title = firstChar,
                )
            )

            val actionsInGroup = groupedByLetter[firstChar]!!
            l.addAll(actionsInGroup)
        }

        // Add "Other" section if any
        val noGroup = groupedByLetter[""]
        if (noGroup != null) {
            l.add(ListHeader(title = null, titleKey = R.string.others))

            l.addAll(noGroup)
        }

        return l
    }

    fun onEvent(
        event: ReplaceEvent,
    ) {
        when (event) {
            is ReplaceEvent.Confirm -> {
                viewModelScope.launch {
                    // Requires a selected action. With none, the !! throws inside this coroutine
                    // before anything is saved.
                    val plan =
                        ReplaceSettings.createPlan(
                            getUiState.value.selectedAction!!,
                            event.original,
                        )
                    SettingsDataStoreManager.updateReplacePlan(plan)
                    // the edit screen takes the pick from here when the replace screen returns
                    val picked = getUiState.value.selectedAction!!
                    // Null when the picked id has no exercise entry.
                    WorkoutCache.replacementExercise = getWorkout.exerciseVoMap[picked.actionId]
                    // The replaced row takes the pick's id, unit and rest; its count or time is
                    // carried over and converted for the new exercise (ActionCopyUtils.copyActionValues).
                    WorkoutCache.replacedActions = withContext(Dispatchers.Default) {
                        WorkoutCache.curWorkoutVo?.dataList?.mapIndexed { i, action ->
                            if (i == WorkoutCache.replaceIndex) {
                                ActionCopyUtils.copyAction(action).also { ActionCopyUtils.copyActionValues(it, picked, false) }
                            } else {
                                action
                            }
                        }
                    }
                    // With no collector at this point, the signal is lost.
                    replacedFlow.emit(Unit)
                }
            }

            is ReplaceEvent.Search -> {
                // Changes only the query field and does not rebuild candidates here.
                setState(
                    getUiState.value.copy(
                        query = event.query,
                    )
                )
            }

            is ReplaceEvent.Select -> {
                val curr = getUiState.value.selectedAction
                // Tapping the already selected action clears the selection. Any other tap selects
                // the tapped action.
                if (curr != null && curr.actionId == event.action.actionId) {
                    setState(
                        getUiState.value.copy(
                            selectedAction = null,
                        )
                    )
                } else {
                    setState(
                        getUiState.value.copy(
                            selectedAction = event.action,
                        )
                    )
                }

                // Sent on every tap, including a deselect, where from and to hold the same id.
                viewModelScope.launch {
                    effectFlow.emit(
                        MviContract.Effect(
                            from = curr?.actionId,
                            to = event.action.actionId,
                        )
                    )
                }
            }

        }

    }

    // Maps each emitted state to its search query
    class MappedFlow(private val source: Flow<ReplaceState>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(MappedFlowCollector(collector))
        }

        class MappedFlowCollector(private val collector: FlowCollector<String>) :
            FlowCollector<ReplaceState> {
            /**
             * Forwards the query of every state, with no de-duplication of repeats.
             */
            override suspend fun emit(value: ReplaceState) {
                collector.emit(value.query)
            }
        }
    }


    // ---- what the replace screen reads and posts ----

    val getUiState: StateFlow<ReplaceState>
        get() = uiState

    /**
     * Same flow as getUiState.
     */
    val state: StateFlow<ReplaceState>
        get() = uiState

    /** The same workout as [getWorkout]. */
    val workoutVo: WorkoutVo
        get() = getWorkout

    /**
     * The base class's reduce replaces the whole state.
     */
    private fun setState(state: ReplaceState) {
        reduce(state)
    }

    // Effects go out through the base's channel
    private val effectFlow = FlowCollector<MviContract> { effectChannel.send(it) }

    /**
     * The extra buffer slot lets emit return without suspending while a collector is still
     * handling the previous value.
     */
    private val replacedFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val dialogFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** The rows of the candidate list: section headers and candidates. */
    val items: Flow<List<Any>>
        get() = uiState.map { it.candidates }.distinctUntilChanged()

    /** The candidates shown (without headers): empty when nothing matches the search. */
    val searchResult: Flow<List<ActionCandidate>>
        get() = uiState.map { s -> s.candidates.filterIsInstance<ActionCandidate>() }.distinctUntilChanged()

    /** True each time a candidate's details dialog opens. */
    val dialogState: Flow<Boolean>
        get() = dialogFlow

    /** Emits once the replacement is stored. */
    val replaced: Flow<Unit>
        get() = replacedFlow

    fun onDialogShown() {
        // tryEmit never suspends. With the single buffer slot full behind a slow subscriber, the
        // value is dropped and false is returned.
        dialogFlow.tryEmit(true)
    }

    fun postValue(event: ReplaceEvent) {
        handleEvent(event)
    }

    /**
     * Load starts or restarts the list building. Every other event goes to onEvent.
     */
    fun handleEvent(event: ReplaceEvent) {
        if (event is ReplaceEvent.Load) {
            load(event.actionId)
        } else {
            onEvent(event)
        }
    }

    private var loadJob: Job? = null

    // Rebuilds the list for each search text: sections when empty, else the matches
    private fun load(workoutActionId: Int) {
        // Cancelling the earlier job keeps one collector running, even after Load is posted again
        // for another action.
        loadJob?.cancel()
        @Suppress("UNCHECKED_CAST")
        val queries = searchFlow.value as Flow<String>
        loadJob = viewModelScope.launch {
            // collectLatest cancels a rebuild that is still running when a new query arrives, so
            // only the newest query's list reaches the state.
            queries.collectLatest { query ->
                val list = withContext(Dispatchers.Default) {
                    val found = filterCandidates(workoutActionId, query)
                    // A non-empty query gives the flat list of matches with no section headers.
                    if (query.isEmpty()) buildSections(found, workoutActionId) else found
                }
                // Only the CandidateItem elements of the built list are stored in the state's
                // candidates.
                setState(getUiState.value.copy(candidates = list.filterIsInstance<CandidateItem>()))
            }
        }
    }
}
