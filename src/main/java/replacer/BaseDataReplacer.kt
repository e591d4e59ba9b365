package replacer

import android.content.ContextWrapper

/**
 * Rewrites texts of the FAQ/data module before they are shown. The base keeps a text as it is;
 * the app's subclass replaces the words it localizes for a given label.
 */
open class BaseDataReplacer {
    open fun replaceAllData(ctx: ContextWrapper?, label: String?, data: String?): String = data ?: ""
}
