package rateconfig

/** How the rate-the-app dialog is laid out and where rating leads. */
class RateOptions {
    /** The texts read right to left (the stars are listed from the right unless [start]). */
    @JvmField var enabled: Boolean = false
    /** The app mirrors its layouts for right-to-left languages itself. */
    @JvmField var start: Boolean = false
    /** Label of the button that sends a low rating to feedback. */
    @JvmField var initial: String = ""
    /** Store page the user is sent to when the in-app review cannot be shown. */
    @JvmField var end: String = ""
}
