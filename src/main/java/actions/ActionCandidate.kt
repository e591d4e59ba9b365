package actions

/** EventBus event: the downloaded exercise resources changed, so screens reload them. */
class ActionCandidate
