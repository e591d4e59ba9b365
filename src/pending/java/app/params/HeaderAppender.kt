/*
 * Two-argument function whose mode picks its job. In mode 0 it is a composable body that shows the
 * app bar with the wrapped lambda. In any other mode it takes a header name and value list and
 * passes them to the wrapped HeaderConsumer, either one call per value or joined into one value.
 */
package app.params

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

import app.theme.ComposeAppBar

import httpengine.HeaderSets

import httpheaders.HttpHeaderNames

import httprequest.HeaderConsumer

class HeaderAppender(
    private val appendable: Function2<Any?, Any?, Any?>,
    private val mode: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (mode) {
            0 -> {
                val composer = p1 as Composer
                // When the low two bits of p2 equal 2 and the composer can skip, nothing is
                // emitted again and the group is skipped.
                if (((p2 as Int) and 0x3) != 2 || !composer.skipping) {
                    ComposeAppBar.showAppBar(appendable as ComposableLambda, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                val name = p1 as String
                val values = p2 as List<*>
                val headerNames = HttpHeaderNames.names

                // These checks are case-sensitive, so "content-type" is passed on like any other
                // header.
                if ("Content-Length".equals(name) ||
                    "Content-Type".equals(name)
                ) {
                    return Unit
                }

                val unjoined = HeaderSets.unjoinedHeaders.contains(name)
                val consumer = appendable as HeaderConsumer
                if (unjoined) {
                    // Names in unjoined headers get one consumer call per value; an empty list
                    // gives no call, and a non-string value throws ClassCastException.
                    for (entry in values) {
                        consumer.invoke(name, entry as String)
                    }
                } else {
                    // Cookie values are joined with "; " and all others with ",": ["a=1","b=2"]
                    // gives "a=1; b=2", and ["x","y"] gives "x,y". An empty list still produces
                    // one call with "".
                    val separator = if ("Cookie".equals(name)) {
                        "; "
                    } else {
                        ","
                    }

                    consumer.invoke(
                        name,
                        values.joinToString(
                            separator = separator
                        )
                    )
                }

                Unit
            }
        }
    }
}
