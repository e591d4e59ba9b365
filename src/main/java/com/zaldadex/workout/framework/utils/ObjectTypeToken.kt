/*
 * Gson type token for reading JSON into an untyped Any value.
 */
package com.zaldadex.workout.framework.utils

class ObjectTypeToken: com.google.gson.reflect.TypeToken<Any>()
