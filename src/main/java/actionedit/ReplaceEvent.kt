package actionedit

import androidx.lifecycle.data.vo.ActionListVo

/** What the exercise replace screen asks of [ReplaceExerciseVM]. */
abstract class ReplaceEvent {

    /** Load the candidates that can take the place of the action [actionId]. */
    class Load(@JvmField val actionId: Int) : ReplaceEvent()

    /** The search text changed to [query]. */
    open class Search(@JvmField val query: String) : ReplaceEvent()

    /** The search text typed in the search view (handled as [Search]). */
    class Query(query: String) : Search(query)

    /** The user ticked (or unticked, when it is ticked) the candidate [action]. */
    class Select(@JvmField val action: ActionListVo) : ReplaceEvent()

    /** Replace [original] with the selected candidate. */
    class Confirm(@JvmField val original: ActionListVo) : ReplaceEvent()
}
