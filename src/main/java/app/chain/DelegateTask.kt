/*
 * Holds a single function object that runs one of several small, unrelated tasks against target,
 * chosen by kind, and returns that task's result or Unit. NotificationPermissionHandler builds it
 * with kind 0 as a permission callback, so that running it moves the step chain on to the
 * handler's next step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // internal members of kotlinx.serialization
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.chain

import android.app.dly.data.DailySp
import app.workout.ui.UpgradeProgressDialog
import com.inmobi.media.l1_2
import com.inmobi.media.y2_2
import com.moloco.sdk.internal.ilrd.a_2
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyDailySettingActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity
import java.util.UUID
import io.ktor.http.Url
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.compactArray

/**
 * The runtime type of target has to match what the chosen kind casts it to, or invoke throws
 * ClassCastException.
 */
internal class DelegateTask(
    private val target: Any?,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val handler = target as NotificationPermissionHandler
                // A null next ends the chain quietly.
                handler.next?.execute()
                Unit
            }

            1 -> l1_2.e(target as l1_2)
            2 -> y2_2.a(target as y2_2)
            3 -> {
                val dan = target as DebugActivityNew
                val upDialog = UpgradeProgressDialog(dan)
                upDialog.show()
                Unit
            }

            4 -> {
                (target as () -> Any?).invoke()
                Unit
            }

            5 -> {
                // Reads the private generatedSerializer field through reflection, and gets null
                // when the descriptor has none.
                val property = PluginGeneratedSerialDescriptor::class.java.getDeclaredField("generatedSerializer").apply { isAccessible = true }.get(target as PluginGeneratedSerialDescriptor) as GeneratedSerializer<*>? // private in the library
                val serializers = property?.typeParametersSerializers()
                val descriptors = serializers?.map { it.descriptor }
                descriptors.compactArray()
            }

            6 -> {
                val cardConfig = DailySp.dailyCardConfig2
                val activity = target as MyDailySettingActivity
                val cardList = cardConfig?.configList ?: activity.cardList()
                // Puts card 4 at the front only when it is missing, and then removes it for users
                // who are not pro. For example, [1, 2] becomes [4, 1, 2] for a pro user and stays
                // [1, 2] otherwise.
                if (!cardList.contains(4)) {
                    cardList.add(0, 4)
                }
                if (!activity.isPro()) cardList.remove(4)
                cardList
            }

            7 -> {
                val activity = target as MyWorkoutReplaceActivity
                // Gives an empty string when there is no intent or the extra is absent.
                activity.intent?.getStringExtra(MyWorkoutReplaceActivity.EXTRA_EXERCISE_ID)
                    ?: ""
            }

            8 -> {
                val cause = (target as a_2).b
                // When b or its a is null, it falls back to a fresh random UUID, so every such
                // call gives a different id.
                cause?.a ?: UUID.randomUUID().toString()
            }

            else -> {
                // Text after the first '#', or empty when there is none.
                val serialName = target as Url
                val name = serialName.toString()
                // indexOf gives -1 when there is no '#', which makes from 0. Only the first '#'
                // counts, so "p#a#b" gives "a#b".
                val from = name.indexOf('#') + 1
                if (from == 0) "" else name.substring(from)
            }
        }
    }
}
