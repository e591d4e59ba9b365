package adconfig

// Options shared by the entries of one ad request list; layoutId is the native ad layout (0 = the
// adapter's own default).
class AdConfig2 @JvmOverloads constructor(@JvmField var layoutId: Int = 0)
