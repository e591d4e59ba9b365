package app.obteno

/**
 * The permission request a confirm dialog acts on.
 */
class ConfirmState(val request: ObteNoHelper.PermissionRequest)
