/*
 * Returns the current process name, read from the first line of a file whose path is built around
 * the process id, or an empty string if anything fails.
 */
package app.util2

import android.content.Context
import android.os.Process
import app.params.decodeString
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

fun Context.getCurrProcessName() : String{
    var currentProcName = ""
    try {
        val pid = Process.myPid()
        val cmdlineFile = decodeString("", "") + pid + decodeString("", "")
        val reader = BufferedReader(FileReader(File(cmdlineFile)))
        // An empty file gives null here, which fails in trim and yields the empty result.
        val line = reader.readLine()
        // Strip surrounding whitespace and control characters
        currentProcName = line.trim { it <= ' ' }
        reader.close()
    } catch (e: Exception) {
        e.printStackTrace()
        currentProcName = ""
    }
    return currentProcName
}
