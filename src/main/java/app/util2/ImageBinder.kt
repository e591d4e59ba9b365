/*
 * Loads the image file for a list position into an ImageView. The file name is built from the
 * position, the configured resource type and a gender flag, and is logged before loading. onLoaded
 * is handed to the load's listener.
 */
package app.util2

import android.content.Context
import android.widget.ImageView
import app.support.GenderSettings
import app.util.CommonUtils
import app.media.compat.ConfigAdapter
import app.util.CommonUtils as FlagUtils
import auth.Logger2
import config.AppConfig
import imageloading.ImageLoader
import app.download3.buildFileName
import kotlin.Unit as UnitValue


object ImageBinder {
    fun bind(context: Context, position: Int, view: ImageView, onLoaded: Function0<UnitValue>) {
        val path: String? = buildFileName(
            position,
            AppConfig.resourceType,
            FlagUtils.isFlagEnabled(GenderSettings.flagKey)
        )

        Logger2.log(
            ConfigAdapter.appendJoined("", "", path, StringBuilder())
        )

        // The load is given the application context rather than the caller's, and path may be null
        // if buildFileName yields none.
        ImageLoader.loadFile(context.getApplicationContext(), path)
            .listener(ImageLoadListener(onLoaded))
            .into(view)
    }

    /** The same as [bind], under the name the edit list uses. */
    fun load(context: Context, position: Int, view: ImageView, onLoaded: () -> UnitValue) {
        bind(context, position, view, onLoaded)
    }
}
