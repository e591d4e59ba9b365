package event

/** Posted on the EventBus when the exercise screen's text was tapped. */
class TextClickEvent
