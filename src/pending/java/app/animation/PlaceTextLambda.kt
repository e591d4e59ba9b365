package app.animation

import b1.g0_2

// Places the measured text at the origin of the layout.
class PlaceTextLambda(
    val placeable: g0_2,
) : (g0_2.a_2) -> Unit {
    /**
     * Offset (0, 0) is enough because the layout takes the placeable's own size.
     */
    override fun invoke(layout: g0_2.a_2) {
        g0_2.a_2.d(layout, placeable, 0, 0)
    }
}
