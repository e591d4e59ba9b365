package lib.common.ui.events.model

/**
 * An app-wide event posted on the EventBus (org.greenrobot.eventbus): its name and, optionally,
 * a value that goes with it.
 */
open class AppEvent @JvmOverloads constructor(
    val name: String,
    val value: Any? = null
)
