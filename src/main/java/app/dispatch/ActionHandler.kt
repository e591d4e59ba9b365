/*
 * Acts as a one-argument function whose behaviour is fixed at construction by kind. 0 passes an
 * InMobiNative to Jc_2.b and returns its result, 1 finishes a FeedbackActivity, 2 may show a
 * network-error toast, 3 builds and shows a weight picker for a MyDailyFragment, and 4 starts or
 * cancels work on a linear VAST renderer target. Every other value wraps a WebView. Both target
 * and p1 must have the types the chosen branch casts them to, or the call throws
 * ClassCastException.
 */
package app.dispatch

import android.graphics.Typeface
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import app.exercise.ui.MyDailyFragment
import app.params.decodeString
import app.support.GenderSettings
import app.video.FontLoader
import app.weight.HealthPrefs
import app.workout.ui3.WeightPickerDialog
import app.util.ArrayUtils
import com.zaldadex.workout.framework.feature.me.FeedbackActivity
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Jc_2
import com.moloco.sdk.internal.MolocoLogger
import kotlin.Unit as UnitValue
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity
import androidx.compose.runtime.DisposableEffectScope as EffectScope
import healthdata.DailyHealthDataAdapter as DailyHealth
import analytics.ActivityLogger
import toast.ToastHelper
import ui.NumberRange

/** Runs one of several bound actions on [target], chosen by [kind]. */
class ActionHandler(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Any kind outside 0 to 4, negative values included, lands in the else branch.
        when (kind) {
            0 -> {
                val helper = target as Jc_2
                val result = Jc_2.b(helper, p1 as InMobiNative)
                return result
            }

            1 -> {
                // The argument is only cast, so a p1 that is not an AppCompatImageView throws
                // before the activity is finished.
                p1 as AppCompatImageView
                (target as FeedbackActivity).finish()
                return UnitValue
            }

            2 -> {
                // A false value shows nothing, and the branch still returns Unit.
                val enabled = p1 as Boolean
                if (enabled) {
                    val activity = target as MyWorkoutInstructionActivity
                    ToastHelper.show(
                        activity,
                        activity.downloadBinding.toastAnchor,
                        activity.getString(R.string.html_pdf_network_error)
                    )
                }
                return UnitValue
            }

            3 -> {
                p1 as View
                // Fails early while the health data adapter is not set up yet
                DailyHealth.dailyHealthDataAdapter
                var weight = HealthPrefs.getLastInputWeight().toDouble()
                val fragment = target as MyDailyFragment
                // Only an exact zero counts as no stored weight. For example, a stored 70 kg with
                // no last input becomes about 154.32.
                if (weight == 0.0) {
                    // No stored weight: fall back to the kilogram value converted to pounds
                    weight = GenderSettings.getWeightKg() * 2.2046226218487757
                }
                val activity = fragment.hostActivity()
                DailyHealth.dailyHealthDataAdapter
                // The unit is read after the weight and is not applied to it here, so the dialog
                // receives the value and the unit separately, and the same weight also becomes
                // initialWeight.
                val unit = HealthPrefs.getWeightUnit()
                val range = NumberRange(20, 230, 1)
                val dialog = WeightPickerDialog(activity, 2132017539)
                dialog.weight = weight
                dialog.pendingUnit = unit
                dialog.weightRange = range
                dialog.mode = 1
                dialog.initialWeight = weight
                // Every view field is assigned from the inflated layout before setContentView and
                // before the typeface loop below. A picker missing from the layout would fail in
                // that loop.
                val content = dialog.layoutInflater.inflate(2131558986, null)
                dialog.headerView = content.findViewById(2131363129)
                dialog.footerView = content.findViewById(2131363130)
                dialog.titleText = content.findViewById(2131363923)
                dialog.subtitleText = content.findViewById(2131363924)
                dialog.touchOverlay = content.findViewById(2131363485)
                dialog.cancelButton = content.findViewById(2131362131)
                dialog.okButton = content.findViewById(2131362127)
                dialog.doneButton = content.findViewById(2131362132)
                dialog.wholePicker = content.findViewById(2131362751)
                dialog.decimalPicker = content.findViewById(2131362396)
                dialog.unitPicker = content.findViewById(2131364139)
                dialog.auxPickerE = content.findViewById(2131362752)
                dialog.auxPickerF = content.findViewById(2131362397)
                dialog.auxPickerG = content.findViewById(2131364140)
                dialog.setContentView(content)
                // Both typefaces come from the same font resource and differ only in style, so
                // unselected picker rows draw normal and the selected row draws bold.
                val typeface = Typeface.create(FontLoader.loadFont(2131296264, activity), Typeface.NORMAL)
                val boldTypeface = Typeface.create(FontLoader.loadFont(2131296264, activity), Typeface.BOLD)
                for (picker in ArrayUtils.toList(
                    dialog.wholePicker,
                    dialog.decimalPicker,
                    dialog.unitPicker,
                    dialog.auxPickerE,
                    dialog.auxPickerF,
                    dialog.auxPickerG
                )) {
                    picker.setContentNormalTextTypeface(typeface)
                    picker.setContentSelectedTextTypeface(boldTypeface)
                }
                // The listener wraps the fragment, so picker results go back to this same
                // fragment.
                dialog.listener = MyDailyFragment.OuterRef(fragment)
                dialog.show()
                ActivityLogger.log(fragment.hostActivity(), decodeString("", ""), "")
                return UnitValue
            }

            4 -> {
                val enabled = p1 as Boolean
                // The target is cast twice, first to c_2 and then to h, so it must satisfy both
                // types.
                val vast = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.c_2
                if (enabled) {
                    val action = (vast as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h).x
                    // e is compared as unsigned, so any non-zero value passes. For example, -1 is
                    // read as 4294967295 and handed to a as that long.
                    if (Integer.compareUnsigned(action.e, 0) > 0) {
                        action.a(
                            Integer.toUnsignedLong(
                                action.e
                            )
                        )
                    }
                } else {
                    val action = (vast as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h).x
                    MolocoLogger.info("LinearGoNextActionImpl", "Canceling timer")
                    // When d is null nothing is cancelled, but the message is still logged.
                    action.d?.cancel(null)
                }
                return UnitValue
            }

            else -> {
                // The scope is only cast, and the function returns the value that c_2 builds from
                // the WebView.
                p1 as EffectScope
                val view = target as WebView
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.c_2(view)
            }
        }
    }

}
