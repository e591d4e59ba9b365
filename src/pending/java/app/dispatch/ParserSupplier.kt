/*
 * On each invocation, passes the stored parser, references and owner to a static call and returns
 * its result.
 */
package app.dispatch

import com.inmobi.media.Kl
import kotlin.jvm.internal.D_2
import org.xmlpull.v1.XmlPullParser

class ParserSupplier(
    val parser: XmlPullParser,
    val owner: Kl,
    val firstRef: D_2,
    val secondRef: D_2,
) : () -> Any? {
    override fun invoke(): Any? = Kl.a(parser, firstRef, owner, secondRef)
}
