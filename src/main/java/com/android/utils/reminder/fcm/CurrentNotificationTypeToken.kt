/*
 * Gives Gson the generic type List<FCMessage>, which a plain class literal cannot carry.
 */
package com.android.utils.reminder.fcm

import com.google.gson.reflect.TypeToken

class CurrentNotificationTypeToken : TypeToken<List<FCMessage>>()
