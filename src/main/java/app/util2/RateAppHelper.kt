/*
 * Decides from stored prompt counters whether a rating prompt should appear, raises those
 * counters, and builds a star-rating dialog. shouldShowPrompt reads a per-type count from
 * RatePrefs and answers true only when that count is one of the values listed for the type.
 * incrementPromptCount raises a count and clears rateSuppressed. showRateDialog fills RateOptions
 * from the device language, the app's RTL flag and the store link for the package, then wires the
 * stars and listeners into a RatingDialogParts.
 */
package app.util2

import android.content.pm.ApplicationInfo
import android.view.View
import androidx.appcompat.app.AppCompatActivity as ActivityWrapper
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import app.text.FormatHelper
import app.params.decodeString
import ratedialog.CancelListener
import ratedialog.ClickListener
import ratedialog.DismissListener
import ratedialog.LocaleUtils
import ratedialog.RatingDialogParts
import rateconfig.RateOptions
import rateevents.RateEventHandler
import ui.ratings.StarRatingAnimator
import ui.ratings.StarHandler
import java.util.Locale

object RateAppHelper {

  init {
    decodeString("", "")
    decodeString("", "")
  }

  /**
   * While true, shouldShowPrompt returns false; incrementPromptCount sets it back to false.
   */
  @JvmField var rateSuppressed = false

  // Prompt counts at which the prompt of type 0 is shown
  @JvmField val firstPromptCounts: List<Int> = listOf(4, 9)

  // Prompt counts at which the prompt of type 1 is shown
  @JvmField val secondPromptCounts: List<Int> = listOf(3, 5, 10, 15)

  /**
   * Runs the checks in order: a non-premium user whose stored int is 10 or more,
   * RatePrefs.promptDisabled, and rateSuppressed each return false. Otherwise the count for
   * countType decides; for type 1, a count of 5 gives true and 4 gives false. A countType other
   * than 0 or 1 always gives false.
   */
  @JvmStatic
  fun shouldShowPrompt(context: ActivityWrapper, countType: Int): Boolean {
    val prefName = decodeString("", "")
    var shouldShow = false
    val sharedPreferences = context.getSharedPreferences(prefName, 0)
    sharedPreferences.edit()
    // Premium users skip this limit, and a missing value reads as 0.
    if (!AppSp.isPremium && sharedPreferences.getInt(decodeString("", ""), 0) >= 10) {
      return false
    }

    val prefs = RatePrefs
    if (prefs.promptDisabled) {
      decodeString("", "")
      return false
    }

    if (rateSuppressed) {
      decodeString("", "")
      return false
    }

    // The key is a decoded prefix followed by the type number, so each prompt type keeps its own
    // count.
    val key = decodeString("", "") + countType
    val count = prefs.getInt(key, 0)
    decodeString("", "")
    decodeString("", "")

    // This is exact membership, not a threshold: type 0 is shown at counts 4 and 9 only, never at
    // 5 or 10.
    when (countType) {
      0 -> shouldShow = firstPromptCounts.contains(count)
      1 -> shouldShow = secondPromptCounts.contains(count)
    }
    return shouldShow
  }

  /**
   * Reads the count under a key from FormatHelper.buildKey and adds one, so a missing count
   * becomes 1. Stores the result and clears rateSuppressed.
   */
  @JvmStatic
  fun incrementPromptCount(promptType: Int) {
    val key = FormatHelper.buildKey(promptType, "", "", StringBuilder())
    val prefs = RatePrefs
    val updatedCount = prefs.getInt(key, 0) + 1
    decodeString("", "")
    decodeString("", "")
    prefs.putInt(updatedCount, key, true)
    rateSuppressed = false
  }

  @JvmStatic
  fun showRateDialog(context: ActivityWrapper, eventHandler: RateEventHandler) {
    // These are placeholders overwritten below; if reading the language throws, enabled ends up
    // false.
    val rateOptions = RateOptions().apply {
      enabled = false
      start = false
      initial = ""
      end = ""
    }

    // The lowercased language code is compared with a fixed set of codes; any exception is printed
    // and the language counts as not listed.
    val isListedLanguage =
        try {
          val language =
              context.resources.configuration.locale.language.lowercase(Locale.getDefault())
          language == ""
              || language == ""
              || language == ""
              || language == ""
        } catch (error: Throwable) {
          error.printStackTrace()
          false
        }
    rateOptions.enabled = isListedLanguage

    // True only when the app's flags include FLAG_SUPPORTS_RTL.
    rateOptions.start =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_SUPPORTS_RTL) ==
            ApplicationInfo.FLAG_SUPPORTS_RTL
    // Store page link for this package, passed to the click listener through rateOptions.
    rateOptions.end = "https://play.google.com/store/apps/details?id=" + context.packageName
    rateOptions.initial = context.resources.getString(R.string.write)

    val rateDialogFragment = RatingDialogParts()
    rateDialogFragment.rating = 0

    // The dialog is built only when neither the default locale nor the configuration locale passes
    // LocaleUtils.isSupported; in any other case nothing is built. Exceptions are reported to
    // eventHandler.onError.
    try {
      if (!LocaleUtils.isSupported(Locale.getDefault())) {
        val configuration = context.resources.configuration
        if (configuration == null || !LocaleUtils.isSupported(configuration.locale)) {
          eventHandler.onLog("Show", "")

          // The list is handed to the animator while still empty, and the stars are added to that
          // same list further down.
          val stars = arrayListOf<View>()
          val animator = StarRatingAnimator()
          animator.handler = StarHandler(animator)
          animator.level = -1
          animator.animating = false
          animator.stars = stars
          rateDialogFragment.animator = animator
          rateDialogFragment.dialog =
              rateDialogFragment.createDialog(context, rateOptions, animator, eventHandler)
          // Touches outside the dialog do not cancel it.
          rateDialogFragment.dialog.setCanceledOnTouchOutside(false)

          // Stars are registered in reverse order when the layout is mirrored
          if (rateOptions.enabled && !rateOptions.start) {
            // The order reverses only when the language is listed and RTL support is off; any
            // other combination registers star1 first.
            stars.add(rateDialogFragment.star5)
            stars.add(rateDialogFragment.star4)
            stars.add(rateDialogFragment.star3)
            stars.add(rateDialogFragment.star2)
            stars.add(rateDialogFragment.star1)
          } else {
            stars.add(rateDialogFragment.star1)
            stars.add(rateDialogFragment.star2)
            stars.add(rateDialogFragment.star3)
            stars.add(rateDialogFragment.star4)
            stars.add(rateDialogFragment.star5)
          }

          // All three listeners report to the same eventHandler, covering cancel, positive click
          // and dismiss.
          rateDialogFragment.dialog.setOnCancelListener(CancelListener(eventHandler))
          rateDialogFragment.positiveButton.setOnClickListener(
              ClickListener(rateDialogFragment, context, rateOptions, eventHandler))
          rateDialogFragment.dialog.setOnDismissListener(DismissListener(eventHandler))
        }
      }
    } catch (e: java.lang.Exception) {
      eventHandler.onError(e)
      e.printStackTrace()
    }
  }
}
