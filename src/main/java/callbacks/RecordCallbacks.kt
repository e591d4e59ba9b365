package callbacks

/**
 * The refresh step handed to a fitness permission callback from the weight record screen: the
 * screen reloads itself on resume, so there is nothing left to run ([kind] 0).
 */
class RecordCallbacks(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
