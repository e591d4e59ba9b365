package com.zaldadex.workout.framework.feature.me

/**
 * Receives whether the billing client supports a feature, for [activity], and hands the answer
 * to [onResult].
 */
class SupportFeatureCallback(
    @JvmField val activity: RemoveAdsActivity,
    private val onResult: (Any?) -> Unit,
) {
    fun onSupportResult(supported: Boolean) {
        onResult(supported)
    }
}
