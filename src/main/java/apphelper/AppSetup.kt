package apphelper

import android.app.Application
import android.os.StrictMode
import java.io.File

// Process-wide settings made once at start.
object AppSetup {

    @JvmStatic
    fun setup(application: Application) {
        // Shared files (feedback logs, exported data) are passed as file URIs
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        File(application.filesDir, "video").mkdirs()
    }
}
