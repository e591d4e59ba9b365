package app.view

/**
 * An object that owns a view hierarchy; stored on a view with [setOwnerTag] and found again from the
 * view or any of its descendants with [findOwnerTag].
 */
interface ViewOwner
