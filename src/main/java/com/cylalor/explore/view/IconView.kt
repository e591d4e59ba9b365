package com.cylalor.explore.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import android.graphics.drawable.GradientDrawable
import ralrerio.dumbbellapp.homeworkout.R

/**
 * An icon loaded from a url, file, uri or resource id; null clears it. Like CoverView it can show
 * a shadow, round its corners (or make them as round as its size allows) and lay a gradient
 * behind the image.
 */
class IconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** True when the corners take half the shorter side (see [setMaxRadius]). */
    @JvmField
    var maxRadius = false

    private var cornerRadius = 0f
    private var gradientColors: IntArray? = null

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
    }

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

    fun setShowShadow(showShadow: Boolean) {
        elevation = if (showShadow) resources.getDimension(R.dimen.cover_shadow_elevation) else 0f
    }

    /** Records the flag; with explicit pixel sizes in the layout params the radius follows at once. */
    fun setMaxRadius(maxRadius: Boolean) {
        this.maxRadius = maxRadius
        if (!maxRadius) {
            return
        }
        val params = layoutParams ?: return
        if (params.width > 0 && params.height > 0) {
            setRadius((minOf(params.width, params.height) / 2).toFloat())
        }
    }

    fun setRadius(radius: Float) {
        val changed = cornerRadius != radius
        cornerRadius = radius
        clipToOutline = radius > 0f
        invalidateOutline()
        if (changed) {
            setGradient(gradientColors)
        }
    }

    fun getRadius(): Float = cornerRadius

    /** Lays a gradient of the colours behind the image; null keeps the current background. */
    fun setGradient(gradientColors: IntArray?) {
        this.gradientColors = gradientColors
        if (gradientColors == null) {
            return
        }
        if (gradientColors.isEmpty()) {
            return
        }
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        if (gradientColors.size == 1) {
            background.setColor(gradientColors[0])
        } else {
            background.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            background.colors = gradientColors
        }
        background.cornerRadius = cornerRadius
        setBackground(background)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (maxRadius && w > 0 && h > 0) {
            setRadius((minOf(w, h) / 2).toFloat())
        }
    }
}
