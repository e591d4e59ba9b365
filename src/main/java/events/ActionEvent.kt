package events

/** EventBus event about the workout's actions, received by the workout screens. */
class ActionEvent
