package P7

// Whether the current launch of the process has not yet passed the splash screen.
object LaunchState {

    @JvmStatic
    var isColdStart: Boolean = true
}
