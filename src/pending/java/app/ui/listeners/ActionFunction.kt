/*
 * Runs one of five single-argument callbacks chosen by id. Case 0 saves and leaves the workout
 * edit screen, case 1 confirms a replacement action, case 2 starts a Google login from the account
 * dialog, and case 3 writes a new packed value into a Compose state. Any other id renders a type
 * projection as text.
 */
package app.ui.listeners

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import actionedit.ActionReplaceRecorder
import actionedit.SearchState
import app.cache.WorkoutCache
import app.dialogs.AccountDialog
import app.dialogs.LoginCallback
import app.locale.ExerciseVo
import auth.Logger2
import androidx.compose.runtime.MutableState as StateValue
import app.tables.ActionCopyUtils
import app.units.PackedValue
import auth.AuthProvider
import auth.LoginManager
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutEditActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity
import ralrerio.dumbbellapp.homeworkout.view.roundview.DJRoundTextView
import kotlin.jvm.internal.O_2
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/** Several single-argument callbacks merged into one class; [id] selects the one to run. */
class ActionFunction(@JvmField val target: Any, @JvmField val id: Int) : Function1<Any?, Any?> {
    override operator fun invoke(arg: Any?): Any? {
        when (id) {
            0 -> {
                val it = arg as LinearLayout
                with (target as MyWorkoutEditActivity) {
                    saveAndExitAction()
                }
                return Unit
            }

            1 -> {
                val it = arg as DJRoundTextView
                with(target as MyWorkoutReplaceActivity) {
                    val newInstance = (viewModel.searchState().value as SearchState).selectedAction
                    // Nothing happens unless the search state has a selected action and the
                    // workout cache holds an action being edited.
                    if (newInstance != null) {
                        val editingAction = WorkoutCache.editingAction
                        // Any throwable from the lookup, recording or copy is reported and
                        // swallowed; finish is then not reached and the screen stays open.
                        try {
                            if (editingAction != null) {
                                // A missing map entry stores null in the cache.
                                val exerciseVo = viewModel.workout().exerciseVoMap[newInstance.actionId] as ExerciseVo?
                                WorkoutCache.exerciseVo = exerciseVo
                                ActionReplaceRecorder.instance.onActionReplaced(editingAction.actionId, newInstance.actionId)
                                ActionCopyUtils.copyActionValues(editingAction, newInstance, false)
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        } catch (t: Throwable) {
                            Logger2.report(t)
                        }
                    }
                }
                return Unit
            }

            2 -> {
                val it = arg as View
                val provider = AuthProvider.GOOGLE
                with (target as AccountDialog) {
                    dismiss()
                    val LoginCallback = LoginCallback()
                    LoginManager.login(mActivity, provider, LoginCallback)
                }
                return Unit
            }

            3 -> {
                val it = arg as PackedValue
                with (target as StateValue<Any?>) {
                    value = PackedValue(it.raw)
                }
                return Unit
            }

            else -> {
                val it = arg as KTypeProjection
                return renderTypeProjection(it)
            }
        }
    }

    /**
     * A star projection has null variance and renders as "*". Otherwise the type text comes from
     * a(true) for an O_2 and from toString for other types, prefixed by variance; an OUT
     * projection of a type shown as String gives "out String".
     */
    private fun renderTypeProjection(obj: KTypeProjection) = obj.variance?.let { variance ->
        var rendered = (obj.type as? O_2)?.a(true) ?: obj.type.toString()
        when (variance) {
            KVariance.INVARIANT -> {}
            KVariance.IN -> rendered = "in $rendered"
            KVariance.OUT -> rendered = "out $rendered"
        }
        rendered
    } ?: "*"
}
