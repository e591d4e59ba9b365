/*
 * Supplies a value on demand for one of several factory slots, chosen by selector. Selector 2
 * builds a bid-token service for the Moloco SDK. It reads dependencies from service-locator
 * holders, builds a token request and an encryptor, and wraps twelve providers into one composite.
 * These are joined into a token provider, which is then paired with a shared holder. Selector 3
 * builds another SDK service from b_2.a(null). Selector 0 defers to a static helper, 1 returns
 * Unit, and any other value returns null.
 */
package app.dispatch

import callbacks.IndexedSupplier
import com.inmobi.media.Rg_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.privacy.InternalMolocoPrivacySettingsImpl
import com.moloco.sdk.service_locator.e_2
import com.moloco.sdk.service_locator.h

class ServiceSupplier7(private val selector: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (selector) {
            0 -> return Rg_2.f()
            1 -> return Unit
            2 -> {
                // This is logged on every call of this branch, because each call builds a new
                // object graph around the values read through the holders.
                MolocoLogger.info("BidTokenService", "Creating BidTokenService instance")
                val bidTokenHolder = com.moloco.sdk.internal.services.bidtoken.a_2.a.value
                val clientService = h.b()
                val locatorService = e_2.b()
                // Kept in one reference, so that the token request and the n_2 provider both read
                // their dependency from the same holder.
                val lazyDependency = e_2.d
                val tokenRequest = com.moloco.sdk.internal.services.bidtoken.r_2(
                    locatorService,
                    lazyDependency.value
                )
                val encryptor = com.moloco.sdk.internal.services.encryption.a_2()
                // The twelve providers are listed in a fixed order. b_2.a(null) is called
                // separately for each of the three providers that need it.
                val providers = listOf<com.moloco.sdk.internal.services.bidtoken.providers.j_2>(
                    com.moloco.sdk.internal.services.bidtoken.providers.v_2(),
                    com.moloco.sdk.internal.services.bidtoken.providers.u_2(
                        com.moloco.sdk.internal.services.bidtoken.u_2(
                            InternalMolocoPrivacySettingsImpl(com.moloco.sdk.internal.android_context.b_2.a(null))
                        )
                    ),
                    com.moloco.sdk.internal.services.bidtoken.providers.r_2(h.e.value),
                    com.moloco.sdk.internal.services.bidtoken.providers.e_2(
                        com.moloco.sdk.internal.android_context.b_2.a(null)
                    ),
                    com.moloco.sdk.internal.services.bidtoken.providers.t_2(
                        com.moloco.sdk.service_locator.i.b.value
                    ),
                    com.moloco.sdk.internal.services.bidtoken.providers.i(e_2.f.value),
                    com.moloco.sdk.internal.services.bidtoken.providers.c_2(h.c.value),
                    com.moloco.sdk.internal.services.bidtoken.providers.n_2(
                        e_2.b(),
                        lazyDependency.value
                    ),
                    com.moloco.sdk.internal.services.bidtoken.providers.g_2(e_2.c.value),
                    com.moloco.sdk.internal.services.bidtoken.providers.b_2(e_2.g.value),
                    com.moloco.sdk.internal.services.bidtoken.providers.p_2(IndexedSupplier(1)),
                    com.moloco.sdk.internal.services.bidtoken.providers.x_2(
                        com.moloco.sdk.internal.android_context.b_2.a(null)
                    )
                )
                // The composite takes the whole list as one provider argument for t_2.
                val compositeProvider = com.moloco.sdk.internal.services.bidtoken.providers.l_2(providers)
                // The token provider combines the client service, the request, the encryptor and
                // the composite in this argument order.
                val tokenProvider = com.moloco.sdk.internal.services.bidtoken.t_2(
                    clientService,
                    tokenRequest,
                    encryptor,
                    compositeProvider
                )
                // The result pairs the holder read at the start of the branch with the newly built
                // token provider.
                return com.moloco.sdk.internal.services.bidtoken.p_2(bidTokenHolder, tokenProvider)
            }
            // A separate service that needs only the value returned by b_2.a(null).
            3 -> return com.moloco.sdk.internal.services.w_2(com.moloco.sdk.internal.android_context.b_2.a(null))
            else -> return null
        }
    }
}
