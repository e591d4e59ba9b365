/*
 * Marks each given record as synced once a response has no error and its JSON success flag is
 * true. A missing or malformed flag leaves every record unchanged.
 */
package app.sync

import app.network.NetworkClient
import app.network.NetworkResponse
import app.records.SyncRecord
import app.records.SyncRecords
import org.json.JSONException

internal class SyncAckCallback(private val records: List<SyncRecord>) : NetworkClient.NetworkCallback {
    override fun onResponse(networkResponse: NetworkResponse) {
        try {
            if (networkResponse.error == null && networkResponse.json?.getBoolean("success") == true) {
                for (record in records) SyncRecords.markSynced(
                    record.id,
                )
            }
        } catch (e: JSONException) {
        }
    }
}
