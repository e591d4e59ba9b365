package sorting

import java.text.Collator

object TextComparator {
    /** Orders two display names alphabetically by the rules of the current locale. */
    @JvmStatic
    fun compareNames(first: String, second: String): Int = Collator.getInstance().compare(first, second)
}
