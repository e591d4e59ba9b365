package com.zaldadex.workout.framework.model

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for an inlined getSpInfo call of CommonSpData.
 */
class `CommonSpData$special$$inlined$getSpInfo$14` : TypeToken<Any>()
