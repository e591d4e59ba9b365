package ads.model

// One entry of an ad request list: the adapter that serves it, the entry's tag as written in the
// remote list (for example "h", "m", "r" or the full placement string) and the request arguments.
class AccountItem(
    @JvmField val type: String,
    @JvmField val tag: String,
    @JvmField val args: AccountArgs?
) {
    override fun toString(): String = "AccountItem(type=$type, tag=$tag, id=${args?.id})"
}
