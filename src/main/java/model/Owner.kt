package model

/** Something that entries can belong to (see [OwnedEntry]). */
interface Owner
