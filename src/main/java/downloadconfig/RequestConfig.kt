package downloadconfig

// Connection settings of the download engine, in milliseconds.
object RequestConfig {

    class Builder {
        var connectTimeout: Int = 15000
        var readTimeout: Int = 15000
    }

    class Timeouts(builder: Builder) {
        val connectTimeout: Int = builder.connectTimeout
        val readTimeout: Int = builder.readTimeout
    }
}
