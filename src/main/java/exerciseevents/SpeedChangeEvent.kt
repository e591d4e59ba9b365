package exerciseevents

import app.state.StateBase

/** Posted when the user closes the video speed choice; [changed] tells whether the speed changed. */
class SpeedChangeEvent(val changed: Boolean) : StateBase()
