/*
 * Builds the sound-settings view holder: it inflates the layout through TimeAppender, uses the
 * root itself as constraintLayoutContent, and finds each child by id with a cast to its expected
 * type. A missing child throws NullPointerException whose message ends with the id's resource
 * name; a child of another type throws ClassCastException. Guidelines, spaces and several text
 * labels are checked only for presence and not kept. Two fields take ids that differ from their
 * names: tvTitle reads reminder_btn and tvVibrationWarning reads tv_title.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.params.decodeString
import ralrerio.dumbbellapp.homeworkout.R
import util.TimeAppender
import androidx.activity.ComponentActivity as InflaterSource
import kotlin.jvm.internal.Lambda
import layouts.ReplaceState
import views.ViewFinder

/**
 * The activity constructs this with arity 1, matching the single parameter of invoke.
 */
class SoundSettingBinder(arity: Int) : Lambda<ReplaceState>(arity),
    Function1<InflaterSource, ReplaceState> {
    override fun invoke(source: InflaterSource): ReplaceState {
        // The root is inflated with the activity as both source arguments; every lookup below
        // searches under it.
        val root = TimeAppender.inflate("", "", source, source)
        val viewId = R.id.back_iv
        // The nullable cast lets a missing view fall to the elvis throw, while a view of the wrong
        // type fails here instead.
        val backIv = ViewFinder.findChildViewById(
            viewId,
            root
        ) as ImageView?
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId))
        val viewId2 = R.id.beep_iv
        val beepIv = ViewFinder.findChildViewById(
            viewId2,
            root
        ) as ImageView?
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId2))
        val viewId3 = R.id.buzz_iv
        val buzzIv = ViewFinder.findChildViewById(
            viewId3,
            root
        ) as ImageView?
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId3))
        val viewId4 = R.id.cheering_iv
        val cheeringIv = ViewFinder.findChildViewById(
            viewId4,
            root
        ) as ImageView?
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId4))
        // Both guidelines are only required to exist; nothing from them is returned.
        val viewId6 = R.id.gd_end
        (ViewFinder.findChildViewById(
            viewId6,
            root
        ) as Guideline?)
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId6))
        val viewId7 = R.id.gd_start
        (ViewFinder.findChildViewById(
            viewId7,
            root
        ) as Guideline?)
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId7))
        // The root must be a ConstraintLayout or this cast throws; it becomes the target of
        // applyTo on orientation changes.
        val constraintLayoutContent = root as ConstraintLayout
        val viewId9 = R.id.sb_sound
        val sbSound = ViewFinder.findChildViewById(
            viewId9,
            root
        ) as SeekBar?
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId9))
        val viewId10 = R.id.sb_tts
        val sbTts = ViewFinder.findChildViewById(
            viewId10,
            root
        ) as SeekBar?
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId10))
        // The spaces are required like the other views but are not passed into ReplaceState.
        val viewId11 = R.id.space1
        (ViewFinder.findChildViewById(
            viewId11,
            root
        ) as Space?)
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId11))
        val viewId12 = R.id.space2
        (ViewFinder.findChildViewById(
            viewId12,
            root
        ) as Space?)
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId12))
        val viewId13 = R.id.space3
        (ViewFinder.findChildViewById(
            viewId13,
            root
        ) as Space?)
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId13))
        val viewId15 = R.id.space5
        (ViewFinder.findChildViewById(
            viewId15,
            root
        ) as Space?)
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId15))
        val  viewId16= R.id.space6
        (ViewFinder.findChildViewById(
            viewId16,
            root
        ) as Space?)
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId16))
        val viewId17 = R.id.space7
        (ViewFinder.findChildViewById(
            viewId17,
            root
        ) as Space?)
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId17))
        // switchSoundEffects is the switch the activity forces off and disables while voice is
        // muted.
        val viewId18 = R.id.switch_sound_effects
        val switchSoundEffects = ViewFinder.findChildViewById(
            viewId18,
            root
        ) as SwitchCompat?
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId18))
        val viewId19 = R.id.switch_vibration
        val switchVibration = ViewFinder.findChildViewById(
            viewId19,
            root
        ) as SwitchCompat?
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId19))
        val viewId20 = R.id.switch_voice
        val switchVoice = ViewFinder.findChildViewById(
            viewId20,
            root
        ) as SwitchCompat?
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId20))
        // tvTitle is bound to reminder_btn; the activity attaches ClickActionListener to it.
        val viewId21 = R.id.reminder_btn
        val tvTitle = ViewFinder.findChildViewById(
            viewId21,
            root
        ) as TextView?
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId21))
        // The voice, sound-effects and vibration labels are looked up only to confirm they exist.
        val viewId22 = R.id.tv_voice_announcement
        ViewFinder.findChildViewById(
            viewId22,
            root
        ) as TextView?
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId22))
        val viewId23 = R.id.tv_sound_effects
        ViewFinder.findChildViewById(
            viewId23,
            root
        ) as TextView?
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId23))
        // tvVibrationWarning is bound to tv_title; its text size is changed on rotation.
        val viewId24 = R.id.tv_title
        val tvVibrationWarning = ViewFinder.findChildViewById(
            viewId24,
            root
        ) as TextView?
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId24))
        val viewId25 = R.id.tv_vibration
        ViewFinder.findChildViewById(
            viewId25,
            root
        ) as TextView?
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId25))
        // view_line_top is looked up as a plain View and is kept in ReplaceState.
        val viewId26 = R.id.view_line_top
        val viewLineTop = ViewFinder.findChildViewById<android.view.View>(
            viewId26,
            root
        )
            ?: throw NullPointerException(decodeString("", "") + root.resources.getResourceName(viewId26))
        // Thirteen views go into ReplaceState; the guidelines, spaces and three labels are left
        // out.
        return ReplaceState(
            backIv = backIv,
            beepIv = beepIv,
            buzzIv = buzzIv,
            cheeringIv = cheeringIv,
            constraintLayoutContent = constraintLayoutContent,
            sbSound = sbSound,
            sbTts = sbTts,
            switchSoundEffects = switchSoundEffects,
            switchVibration = switchVibration,
            switchVoice = switchVoice,
            tvTitle = tvTitle,
            tvVibrationWarning = tvVibrationWarning,
            viewLineTop = viewLineTop,
        )
    }
}
