package app.chain

/** What a step of the start chain hands to a dialog it shows: how the chain goes on once the dialog closes. */
object ChainStep {

    /** The step that showed the dialog: [handler] is the step that comes after it (null for none). */
    class Outer(@JvmField val handler: IndexStep?)

    /** Given to the dialog; on closing it the dialog runs [outer]'s next step unless it completed its own work. */
    class Listener(@JvmField val outer: Outer)
}
