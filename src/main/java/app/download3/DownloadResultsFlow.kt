/*
 * Wraps one download action in a cold flow that emits a single result from downloadIfNeeded, run
 * on the IO dispatcher.
 */
package app.download3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.video.DownloadItem as DownloadAction

class DownloadResultsFlow(
    private val value: DownloadAction,
) {

    fun results(): Flow<Any> {
        return flow {
            emit(downloadIfNeeded(value, null))
        }.flowOn(Dispatchers.IO)
    }
}
