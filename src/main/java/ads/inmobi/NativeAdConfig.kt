package ads.inmobi

/** Layout of one InMobi native ad: its log tag and the width its media view takes. */
class NativeAdConfig(
    @JvmField val tag: String,
    @JvmField val mediaViewWidth: Int
)
