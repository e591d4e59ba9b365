package com.cylalor.explore.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/** An icon loaded from a url, file, uri or resource id; null clears it. */
class IconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun setImage(source: Any?) {
        if (source == null || (source is CharSequence && source.isEmpty())) {
            setImageDrawable(null)
            return
        }
        if (source is Int) {
            setImageResource(source)
            return
        }
        Glide.with(this).load(source).into(this)
    }
}
