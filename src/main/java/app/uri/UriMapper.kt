package app.uri

import app.request.MapperContext

/** Maps a piece of request data of type [T] to another form [V]; null when this mapper does not apply. */
interface UriMapper<T : Any, V> {
    fun map(from: T, context: MapperContext): V
}
