/*
 * Implements a one-argument function picked by kind. Kind 0 forwards to kk.a. Kind 1 configures
 * the RetryConfig passed as value. Other kinds cast value to i and pass it to the function held in
 * target, returning Unit.
 */
package app.dispatch

import app.retry.RetryCondition
import app.retry.RetryConfig
import app.retry.RetryDelay
import app.retry.RetryOnException
import com.inmobi.media.I2_2
import com.inmobi.media.kk
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.i

/** Runs one of several callbacks, chosen by [kind], against [target]. */
class RetryCallback(val target: Any?, val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> kk.a(target as kk, value as I2_2)
        1 -> {
            val retryConfig = value as RetryConfig
            val condition = b_2(0)
            retryConfig.retryCondition = RetryCondition(condition)
            retryConfig.exceptionPolicy = RetryOnException(true)
            val delay = RetryDelay()
            // Allows at most 10 retries, retries on exceptions, uses a default RetryDelay, and
            // takes its request modifier from the g_2 in target.
            val maxRetry = 10
            retryConfig.maxRetries = maxRetry
            retryConfig.delayPolicy = delay
            retryConfig.requestModifier = c_2(target as g_2)
            Unit
        }
        else -> {
            val outcome = value as i
            (target as (Any?) -> Any?).invoke(outcome)
            Unit
        }
    }
}
