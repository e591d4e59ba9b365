/*
 * Before the base replacer runs, swaps a decoded word in the data for the localized R.string.day
 * text when the label equals one of two decoded labels. Other labels pass through to the base
 * class unchanged.
 */
package app.support

import ralrerio.dumbbellapp.homeworkout.R
import android.content.ContextWrapper
import replacer.BaseDataReplacer
import strings.StringDecoder

class LocalizedStringReplacer : BaseDataReplacer() {

    override fun replaceAllData(ctx: ContextWrapper?, label: String?, data: String?): String {
        var newData = data
        if ((StringDecoder.decodeString("", "") == label) || (StringDecoder.decodeString("", "") == label)) {
            val labelOld = StringDecoder.decodeString("", "")
            val newStr = ctx!!.getString(R.string.day)
            // The match is case-sensitive. With a matching label, a null ctx or null data throws
            // here.
            newData = newData!!.replace(labelOld, newStr, false)
        }
        return super.replaceAllData(ctx, label, newData)
    }
}
