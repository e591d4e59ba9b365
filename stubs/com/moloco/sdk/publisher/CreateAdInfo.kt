// Stand-in for a function of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.publisher

fun createAdInfo(adUnitId: Any?): Any? = null
