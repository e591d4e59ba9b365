package app.loader

/** A source of data loaded in a coroutine: the loaded value (its type is up to the implementation). */
interface DataLoader {
    suspend fun loadData(): Any?
}
