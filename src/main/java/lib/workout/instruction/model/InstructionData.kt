package lib.workout.instruction.model

/**
 * What the header of an instruction (plan overview) screen shows: its title and text, and its
 * cover and icon, each as an address ([coverUrl], [iconUrl]) or, for the cover, a picture the
 * app has ([coverImage]: a drawable id, a file or a uri).
 */
class InstructionData(
    var title: String? = null,
    var content: String? = null,
    var coverUrl: String? = null,
    var coverImage: Any? = null,
    var iconUrl: String? = null
)
