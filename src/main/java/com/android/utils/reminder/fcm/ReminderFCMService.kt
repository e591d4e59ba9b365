/*
 * Declares the reminder messaging service; every behavior it has is inherited from FcmServiceBase.
 */
package com.android.utils.reminder.fcm

import messaging.FcmServiceBase

class ReminderFCMService : FcmServiceBase()
