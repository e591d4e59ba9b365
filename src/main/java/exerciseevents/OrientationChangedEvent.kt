package exerciseevents

import app.state.StateBase

/** Posted by the workout player when the screen turns while a page is shown. */
class OrientationChangedEvent : StateBase()
