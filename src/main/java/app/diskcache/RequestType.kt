package app.diskcache

/** Where the data of an image came from. */
enum class RequestType {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK
}
