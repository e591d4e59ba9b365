/*
 * A service provider with a fixed version string and a settings object created per instance.
 */
package app.sdk.util

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.m_2
import provider.ServiceProvider

class SdkInfo : ServiceProvider {

    override val settings: m_2 = m_2()

    init {
        ConcurrentHashMap<String, String>()
    }

    override val version: String
        get() = "2.0.99"

}
