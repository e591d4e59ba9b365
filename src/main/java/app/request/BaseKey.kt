package app.request

/** The result of fetching an image's data, handed to the decoder factories. */
abstract class BaseKey
