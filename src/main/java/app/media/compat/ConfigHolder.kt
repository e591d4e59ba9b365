package app.media.compat

import app.action.WorkoutCache

/**
 * Callbacks created with a [mode] (R8 merged them into one class).
 * Mode 5: told by DownloadItem.saveVersion that a new version of a resource of action `id`
 * was saved; drops the cached data of that action so that it is built again from the new
 * files: frames and videos (needsReload) from the frames cache, attrs and texts from the
 * exercise cache.
 */
class ConfigHolder(@JvmField val mode: Int) : (Int, Boolean) -> Unit {

    override fun invoke(id: Int, needsReload: Boolean) {
        when (mode) {
            5 -> if (needsReload) {
                WorkoutCache.framesCache.remove(id)
            } else {
                WorkoutCache.exerciseCache.remove(id)
            }
        }
    }
}
