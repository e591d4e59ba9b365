package imagesettings

import com.bumptech.glide.load.Option

/** Glide request options of the cover images: whether a replaced image may be used, and its signature. */
object ImageOptionKeys {
    @JvmField
    val replaceEnabled: Option<Boolean> = Option.memory("imagesettings.replace_enabled", false)

    @JvmField
    val replaceSignature: Option<String> = Option.memory("imagesettings.replace_signature")
}
