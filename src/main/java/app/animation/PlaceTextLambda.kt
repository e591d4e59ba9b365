package app.animation

import androidx.compose.ui.layout.Placeable

// Places the measured text at the origin of the layout.
class PlaceTextLambda(
    val placeable: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Offset (0, 0) is enough because the layout takes the placeable's own size.
     */
    override fun invoke(layout: Placeable.PlacementScope) {
        with(layout) { placeable.place(0, 0) }
    }
}
