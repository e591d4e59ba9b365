package actionedit

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Stores the replace picks ([ReplaceSettings]) off the main thread. */
object SettingsDataStoreManager {

    suspend fun updateReplacePlan(plan: Map<Int, List<ActionOrder>>) {
        withContext(Dispatchers.IO) {
            ReplaceSettings.recentJson = Gson().toJson(plan)
        }
    }
}
