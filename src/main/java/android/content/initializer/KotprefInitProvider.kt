/*
 * Captures the application context as soon as Android creates this provider, which happens before
 * the Application's onCreate, so AppContextHolder and Kotpref are ready for any later code; the
 * provider offers no data of its own.
 */
package android.content.initializer

import appcontext.AppContextHolder
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Stores the application context as soon as the app process starts.
 */
class KotprefInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // requireNotNull throws IllegalArgumentException if no context is attached, so startup
        // stops here instead of storing null.
        val context = requireNotNull(context)
        // The application context is stored rather than this provider's context, so the held
        // reference is tied to the process, not to one component.
        AppContextHolder.appContext = context.applicationContext
        com.chibatching.kotpref.Kotpref.init(context.applicationContext)
        return true
    }

    /**
     * The provider exposes no data: type lookups, queries and inserts return null, and update and
     * delete report 0 rows changed.
     */
    override fun getType(uri: Uri): String? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }
}
