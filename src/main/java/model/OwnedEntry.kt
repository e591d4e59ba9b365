package model

/** An entry that belongs to an [Owner], or to none. */
interface OwnedEntry {
    val owner: Owner?
}
