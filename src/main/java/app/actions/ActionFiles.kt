/*
 * Builds paths under the app's private files directory: an "actions" folder with one subfolder per
 * relative path, and an "action_mapping" folder that holds the mapping file. Every getter creates
 * missing folders as a side effect, so callers get a path whose parent folder exists.
 * getActionFile and getFileIn both build on getActionsDir. Only the mapping getter also creates
 * the file itself; the others return a File that may not exist yet.
 */
package app.actions

import android.app.Application
import android.content.Context
import config.AppConfig
import java.io.File

object ActionFiles {

    fun getActionsDir(app: Context): String {
        val sb_ActionsPath = StringBuilder()
        sb_ActionsPath.append(app.filesDir.absolutePath)
        sb_ActionsPath.append(File.separator)
        sb_ActionsPath.append("actions")
        val f = File(sb_ActionsPath.toString())
        // The folder is made on the first call, so later calls only build and return the path.
        if (!f.exists()) f.mkdirs()
        return f.absolutePath
    }

    /**
     * get `data.zip` file from the resource dir
     *
     * @param relativePath relative path under the actions dir
     * @return dest file
     */
    @JvmStatic
    fun getActionFile(app: Context, relativePath: String): File {
        val resourceDir = File(getActionsDir(app), relativePath)
        if (!resourceDir.exists()) resourceDir.mkdirs()
        // The zip itself is not created, so callers must check that it exists before reading it.
        return File(resourceDir, "data.zip")
    }

    @JvmStatic
    fun getFileIn(app: Context, relativePath: String, fileName: String): File {
        val resourceDir = File(getActionsDir(app), relativePath)
        if (!resourceDir.exists()) resourceDir.mkdirs()
        return File(resourceDir, fileName)
    }

    /** The local copy of the downloaded action mapping; see [getActionMappingFile]. */
    fun getMappingFile(app: Application): File = getActionMappingFile(app)

    fun getActionMappingFile(app: Application): File {
        val sb_ActionMappingPath = StringBuilder()
        sb_ActionMappingPath.append(app.filesDir.absolutePath)
        sb_ActionMappingPath.append(File.separator)
        sb_ActionMappingPath.append("action_mapping")
        val fd = File(sb_ActionMappingPath.toString())
        if (!fd.exists()) fd.mkdirs()
        val f = File(fd.absolutePath, AppConfig.actionMappingFileName)
        // An empty file is created on first use, so readers get an existing, zero-length file
        // rather than a missing one.
        if (!f.exists()) f.createNewFile()
        return f
    }
}
