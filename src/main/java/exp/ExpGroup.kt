package exp

import androidx.annotation.Keep

/**
 * One group of an experiment (see BaseExpConfig): its name, as the experiment's key takes it, and
 * its share of the users relative to the other groups.
 */
@Keep
class ExpGroup(
    val name: String,
    val weight: Int = 1
)
