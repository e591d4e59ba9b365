/*
 * Sends an effect on the view model's channel, suspending while the channel's buffer is full.
 */
package app.mvi

import actionedit.MviContract
import actionedit.ReplaceExerciseVM

suspend fun emitEffect(viewModel: ReplaceExerciseVM, effect: MviContract.Effect) {
    viewModel.effectChannel.send(effect)
}
