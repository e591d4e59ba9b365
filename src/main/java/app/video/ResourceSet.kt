package app.video

/** The resources (attrs, text, frames, videos) that make up action [actionId]. */
class ResourceSet(val items: List<DownloadItem>, val actionId: Int) {
    val resources: List<DownloadItem>
        get() = items
}
