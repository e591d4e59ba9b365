package app.settings

import textutil.TextAppender
import app.text.UnitFormatter

class ComposeLambda(
    val type: Int,
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any =
        when (type) {
            0 -> {
                val match = input as wi.e_2
                val value = match.value
                val builder = StringBuilder()

                TextAppender.append("T2ZWbhogGW86bzA9YSNTN1VGWjgSPg==", "h2tGhcmb", value, builder)
                UnitFormatter.appendAndBuild(builder, "TC9Ubx10Pg==", "6ellZSQ9")
            }
            1 -> {
                val receiver = input as app.semantics.A_2

                androidx.compose.ui.semantics.SemanticsPropertiesKt.d(receiver, "Watermark Overlay")
                androidx.compose.ui.semantics.SemanticsPropertiesKt.f(receiver, "Watermark Overlay")
                Unit
            }
            else -> {
                // Draws the content clipped to the left half of the area.
                val scope = input as N0.c_2
                val halfWidth = K0.j_2.d(scope.u()) / 2.0f
                val height = K0.j_2.b(scope.u())
                val drawContext = scope.b1()
                val previousSize = drawContext.e()
                drawContext.a().l()
                drawContext.a.b(0.0f, 0.0f, halfWidth, height, 1)
                scope.n1()
                drawContext.a().h()
                drawContext.j(previousSize)
                Unit
            }
        }
}
