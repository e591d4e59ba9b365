package actionedit

import java.io.Serializable

/**
 * An entry of the replace screen's candidate list (an action that can take the place of the one
 * being replaced); the list is kept in [SearchState] and parcelled with it.
 */
interface CandidateItem : Serializable
