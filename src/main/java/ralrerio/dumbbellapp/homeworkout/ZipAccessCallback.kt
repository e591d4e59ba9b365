/*
 * Runs for each zip entry path the platform checks and rejects absolute paths and any path with a
 * ".." segment, splitting on either slash, by throwing ZipException: "a/../b" is rejected but
 * "a/..b" is not.
 */
package ralrerio.dumbbellapp.homeworkout

import dalvik.system.ZipPathValidator
import java.util.zip.ZipException
import text.StringConcat
import auth.Logger2
import text.Strings

// 日志记录
class ZipAccessCallback : ZipPathValidator.Callback {
    override fun onZipEntryAccess(path: String) {
        if (path.contains(Strings.decode("", ""), false)) {
            Logger2.logIssue(StringConcat.concat("", "", path, StringBuilder()))
        }
        if (path.startsWith("/") || path.split('/', '\\').any { it == ".." }) {
            throw ZipException("Invalid zip entry path: $path")
        }

    }
}
