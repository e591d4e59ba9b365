@file:JvmName("StringConcat")

package strings

/** Java's String.concat for Kotlin callers: this text followed by [other] ("null" when absent). */
fun String.concat(other: String?): String = this + other
