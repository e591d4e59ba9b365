/*
 * Packs several unrelated one-argument callbacks behind one function type. The constructor fixes a
 * target object and an integer kind, and each invoke casts the target and the argument to the
 * types that kind expects before running one action. Kinds 0 and 1 forward to static helpers, kind
 * 2 confirms and closes a hint popup, kind 3 tiles an image across a draw area, and any other kind
 * calls the target with a fixed address string. A mismatched target or argument type fails with
 * ClassCastException at the cast.
 */
package app.dispatch

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap as PixelImage
import androidx.compose.ui.graphics.drawscope.DrawScope as PaintScope
import app.workout.ui3.HintPopup
import com.inmobi.media.X5_2
import com.inmobi.media.gi_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l0_2
import org.json.JSONObject

/**
 * Single-argument function object; [kind] selects the action run against [target].
 */
class PopupActionLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override operator fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> X5_2.a(
                target as X5_2,
                arg as JSONObject,
            )

            1 -> gi_2.a(
                target as gi_2,
                arg as Boolean,
            )

            2 -> {
                val popup = target as HintPopup
                // The confirm callback runs before the window is closed, and dismiss is skipped
                // when the window is no longer showing.
                popup.onConfirm.invoke()
                val popupWindow = popup.popupWindow
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
                Unit
            }

            3 -> {
                val drawScope = arg as PaintScope
                val image = target as PixelImage
                val tileWidth = image.width.toFloat()
                val tileHeight = image.height.toFloat()
                val areaWidth = drawScope.size.width
                val areaHeight = drawScope.size.height
                // tile the image over the whole drawing area
                var x = 0f
                // Columns step by the image width and rows by its height, starting at the top-left
                // corner. For a 100x40 image on a 250x90 area, x takes 0, 100 and 200 and y takes
                // 0, 40 and 80, so 9 copies are drawn and the area edge clips the last column and
                // row.
                while (x < areaWidth) {
                    var y = 0f
                    while (y < areaHeight) {
                        drawScope.drawImage(image, Offset(x, y))
                        y += tileHeight
                    }
                    x += tileWidth
                }
                Unit
            }

            else -> {
                (target as l0_2).a("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
                Unit
            }
        }
    }
}
