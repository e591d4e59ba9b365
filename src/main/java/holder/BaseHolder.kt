package holder

/** Base of the small holder objects that carry a screen to the list binders that call back into it. */
open class BaseHolder
