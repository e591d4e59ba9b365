package app.util2

import analytics.ActivityLogger
import android.content.Context
import android.content.ContextWrapper
import appcontext.AppContextHolder
import ralrerio.dumbbellapp.homeworkout.data.EventPref
import app.text.FormatAppender
import app.text.FormatHelper
import auth.Logger2
import app.params.decodeString
object EventLogger {

  /** Where the app was opened from (set by the splash screen). */
  @JvmStatic
  var from: String = ""

  /** Told that the logger is ready to take events; the logger needs no set-up, so it is told when set. */
  @JvmStatic
  var adapter: ActivityLogger.Callback? = null
    set(value) {
      field = value
      value?.onReady()
    }

  /** The same as [log] (the name the dislike page uses). */
  @JvmStatic
  fun sendEvent(target: Any?, eventName: String?, eventValue: Any?) = log(target, eventName, eventValue)

  /** Sends an analytics event (name and value) for the given screen or context. */
  @JvmStatic
  fun log(target: Any?, eventName: String?, eventValue: Any?) = ActivityLogger.log(target, eventName, eventValue)

  /** An event with no value, from no particular screen. */
  @JvmStatic
  fun log(eventName: String?) = ActivityLogger.log(eventName)

  /** [log]; [immediately] asks for the event to go out at once, which changes nothing here (nothing is sent). */
  @JvmStatic
  fun log(target: Any?, eventName: String?, eventValue: Any?, immediately: Boolean) = log(target, eventName, eventValue)

  @JvmStatic
  fun showMessage(context: Context?, title: String, message: String?) {
    ActivityLogger.logEvent(context, title, message)
  }

  @JvmStatic
  fun showJoinedMessage(key: String, vararg messages: Any?) {
    val separator = decodeString("", "")
    val values = mutableListOf<Any>()
    for (message in messages) {
      if (message != null && message.toString().length > 0) {
        values.add(message)
      }
    }
    val joined = values.joinToString(separator)
    ActivityLogger.logEvent(AppContextHolder.getContext(), key, joined)
  }

  @JvmStatic
  fun logEventOnce(key: String, vararg messages: Any?, force: Boolean = false, logMask: Int = 0) {
    val separator = decodeString("", "")

    // Bit 8 of the mask resets includeCount to its default
    var shouldIncludeCount = force
    if ((logMask and 8) != 0) {
      shouldIncludeCount = false
    }

    try {
      val values = mutableListOf<Any>()
      for (message in messages) {
        if (message != null && message.toString().length > 0) {
          values.add(message)
        }
      }
      val joined = values.joinToString(separator)
      val cacheKey = if (shouldIncludeCount) {
        key + " " + joined
      } else {
        key
      }

      val savedEvents = EventPref.eventsJson
      val events = EventPref.gson.fromJson<Set<String>>(savedEvents, EventPref.setType)

      if (!events.contains(cacheKey)) {
        EventPref.addEvent(cacheKey)
        ActivityLogger.logEvent(AppContextHolder.getContext(), key, joined)
      }
    } catch (t: Throwable) {
      Logger2.logError(t)
    }
  }

  @JvmStatic
  fun logWorkoutSummary(context: ContextWrapper, duration: Int, reps: Int) {
    val logger = Logger2.create(decodeString("", ""))
    val builder = StringBuilder()
    FormatAppender.appendKey(duration, "", "", builder)
    val summary = FormatHelper.buildKey(reps, "", "", builder)
    logger.log(summary)

    val minutes = duration / 60
    val bucket = when {
      minutes < 5 -> 0
      minutes < 11 -> 1
      minutes < 16 -> 2
      minutes < 21 -> 3
      minutes < 36 -> 4
      else -> 5
    }

    val eventPart1: String
    val eventPart2: String
    if (reps == 0) {
      eventPart1 = ""
      eventPart2 = ""
    } else {
      eventPart1 = ""
      eventPart2 = ""
    }
    ActivityLogger.logEvent(context, decodeString(eventPart1, eventPart2), bucket.toString())
  }
}
