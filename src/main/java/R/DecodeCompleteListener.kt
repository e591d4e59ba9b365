package R

/**
 * Told when the preview of [holder] (a [VideoPreviewHolder]) has its video ready: the updater
 * that shows the preview starts the holder's video through it.
 */
class DecodeCompleteListener(val holder: Any)
