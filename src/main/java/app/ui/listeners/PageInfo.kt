package app.ui.listeners

import app.params.decodeString

class PageInfo(
    @JvmField val level: Int,
    @JvmField val count: Int,
    @JvmField val name: String,
    @JvmField val description: String,
) {
    /** The name under which the music screen reads it (the player app's package name). */
    val title: String
        get() = name

    /** The name the music screen shows for the player app (the other of the two texts). */
    val subtitle: String
        get() = description

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageInfo) return false
        if (level != other.level) return false
        if (name != other.name) return false
        if (description != other.description) return false
        return count == other.count
    }

    override fun hashCode(): Int {
        var result = level.hashCode() * 31
        result = (result + name.hashCode()) * 31
        result = (result + description.hashCode()) * 31
        return count.hashCode() + result
    }

    override fun toString(): String {
        return decodeString("", "") + level + decodeString("", "") + name +
            decodeString("", "") + description + decodeString("", "") + count +
            decodeString("", "")
    }
}
