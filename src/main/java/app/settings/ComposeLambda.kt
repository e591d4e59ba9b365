package app.settings

import textutil.TextAppender

class ComposeLambda(
    val type: Int,
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any =
        when (type) {
            0 -> {
                val match = input as MatchResult
                val value = match.value
                val builder = StringBuilder()

                TextAppender.append("T2ZWbhogGW86bzA9YSNTN1VGWjgSPg==", "h2tGhcmb", value, builder)
                TextAppender.finish(builder, "TC9Ubx10Pg==", "6ellZSQ9")
            }
            // R8 had merged in two Compose lambdas (a semantics block and a half-width clip draw)
            // that the app never creates with this class; they are left out.
            else -> throw IllegalArgumentException("unknown kind $type")
        }
}
