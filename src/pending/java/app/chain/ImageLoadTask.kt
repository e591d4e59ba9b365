package app.chain

import kotlinx.coroutines.flow.asSharedFlow
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.params.decodeString
import app.ui.PromptDialogFragment
import toast.ToastHelper
import com.zaldadex.workout.framework.feature.me.SettingsController
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakActivity
import kotlin.math.roundToInt
import androidx.exifinterface.media.ExifInterface
import app.diskcache.FileFetcher
import okio.buffer

internal class ImageLoadTask(
    private val target: Any?,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as Function0<*>?)?.invoke()
                Unit
            }

            1 -> com.inmobi.media.d_2.b(target as () -> Unit)
            2 -> com.inmobi.media.q_2.a(target as Context)
            3 -> {
                val activity = target as DebugActivityNew
                val contentView: View = activity.findViewById(android.R.id.content)
                ToastHelper.show(
                    activity,
                    contentView as ViewGroup,
                    activity.getString(R.string.create_success)
                )
                Unit
            }

            4 -> {
                val supportFragmentManager: FragmentManager =
                    (target as DayStreakActivity).supportFragmentManager
                PromptDialogFragment.show(
                    supportFragmentManager,
                    decodeString("", "")
                )
                Unit
            }

            5 -> {
                val feature = decodeString(
                    "",
                    ""
                )
                val fragment = target as PromptDialogFragment
                fragment.trackEvent(feature)
                fragment.dismissSafely()
                Unit
            }

            6 -> (target as SettingsController).repository.loadContent()
            7 -> (target as com.moloco.sdk.internal.ilrd.provider.d_2).f.asSharedFlow()
            else -> {
                val options = BitmapFactory.Options()
                val decoder = target as FileFetcher
                val fileSpec = decoder.cache
                val exceptionRecordingSource = FileFetcher.ExceptionRecordingSource(fileSpec.c())
                val bufferedSource = exceptionRecordingSource.buffer()
                // First pass reads only the bounds and the MIME type.
                options.inJustDecodeBounds = true
                val boundsSource = bufferedSource.peek()
                BitmapFactory.decodeStream(boundsSource.inputStream(), null, options)
                exceptionRecordingSource.exception?.let { throw it }
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                val readsExif = when (decoder.options.ordinal) {
                    0 -> false
                    1 -> outMimeType != null && y5.m_2.a.contains(outMimeType)
                    2 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
                val orientation = if (readsExif) {
                    val exifSource = bufferedSource.peek().inputStream()
                    val exifInterface = ExifInterface(y5.j_2(exifSource))
                    val exifOrientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                    val flipped = exifOrientation == 2 || exifOrientation == 7 ||
                        exifOrientation == 4 || exifOrientation == 5
                    val rotation = when (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    y5.i(flipped, rotation)
                } else {
                    y5.i.c
                }
                exceptionRecordingSource.exception?.let { throw it }
                val inputRequest = decoder.request
                options.inMutable = false
                inputRequest.c?.let {
                    options.inPreferredColorSpace = it
                }
                options.inPremultiplied = inputRequest.h
                val requestedSize = orientation.b
                val isFlipped = orientation.a
                val inputConfig = inputRequest.b
                val bitmapConfig =
                    if ((isFlipped || requestedSize > 0) && (inputConfig == null || inputConfig == Bitmap.Config.HARDWARE)) Bitmap.Config.ARGB_8888 else inputConfig
                val bitmapConfig2 =
                    if (inputRequest.g && bitmapConfig == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") Bitmap.Config.RGB_565 else bitmapConfig
                options.inPreferredConfig =
                    if (options.outConfig != Bitmap.Config.RGBA_F16 || bitmapConfig2 == Bitmap.Config.HARDWARE) bitmapConfig2 else Bitmap.Config.RGBA_F16
                val metadata = fileSpec.a()
                val size = inputRequest.d
                val scaled = (metadata is y5.p_2) && (size == H5.g_2.c)
                if (scaled) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = (metadata as y5.p_2).a
                    options.inTargetDensity = inputRequest.a.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    if (outWidth <= 0 || outHeight <= 0) {
                        options.inSampleSize = 1
                        options.inScaled = false
                    } else {
                        val width =
                            if (requestedSize == 90 || requestedSize == 270) outHeight else outWidth
                        val height =
                            if (requestedSize == 90 || requestedSize == 270) outWidth else outHeight
                        val scaleMode = inputRequest.e
                        val dstWidth =
                            if (size == H5.g_2.c) width else K5.i.e(
                                size.a,
                                scaleMode
                            )
                        val dstHeight =
                            if (size == H5.g_2.c) height else K5.i.e(
                                size.b,
                                scaleMode
                            )
                        val widthSampleSize = Integer.highestOneBit(width / dstWidth)
                        val heightSampleSize = Integer.highestOneBit(height / dstHeight)
                        val sampleSize = when (scaleMode.ordinal) {
                            0 -> Math.min(widthSampleSize, heightSampleSize)
                            1 -> Math.max(widthSampleSize, heightSampleSize)
                            else -> throw NoWhenBranchMatchedException()
                        }.coerceAtLeast(1)
                        options.inSampleSize = sampleSize
                        val widthScale = dstWidth / (width / sampleSize.toDouble())
                        val heightScale = dstHeight / (height / sampleSize.toDouble())
                        var scaleFactor =
                            when (scaleMode.ordinal) {
                                0 -> Math.max(widthScale, heightScale)
                                1 -> Math.min(widthScale, heightScale)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        if (inputRequest.f && scaleFactor > 1.0) {
                            scaleFactor = 1.0
                        }
                        val needsScaling = scaleFactor != 1.0
                        options.inScaled = needsScaling
                        if (needsScaling) {
                            if (scaleFactor > 1.0) {
                                options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                            }
                        }
                    }
                }
                val bitmap =
                    bufferedSource.use {
                        BitmapFactory.decodeStream(
                            it.inputStream(),
                            null,
                            options,
                        )
                    }
                val exception3 = exceptionRecordingSource.exception
                if (exception3 != null) throw exception3
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                bitmap.density = inputRequest.a.resources.displayMetrics.densityDpi
                // Mirrors and rotates the bitmap to match its EXIF orientation.
                val transformedBitmap =
                    if (isFlipped || requestedSize > 0) {
                        val matrix = Matrix().apply {
                            val pivotX = bitmap.getWidth() / 2.0f
                            val pivotY = bitmap.getHeight() / 2.0f
                            if (isFlipped) postScale(-1.0f, 1.0f, pivotX, pivotY)
                            if (requestedSize > 0) postRotate(requestedSize.toFloat(), pivotX, pivotY)
                            val rectF =
                                RectF(
                                    0.0f,
                                    0.0f,
                                    bitmap.getWidth().toFloat(),
                                    bitmap.getHeight().toFloat(),
                                )
                            mapRect(rectF)
                            val left = rectF.left
                            if (left != 0.0f || rectF.top != 0.0f) {
                                postTranslate(-left, -rectF.top)
                            }
                        }
                        val rotated =
                            if (requestedSize == 90 || requestedSize == 270) {
                                Bitmap.createBitmap(
                                    bitmap.height,
                                    bitmap.width,
                                    bitmap.config ?: Bitmap.Config.ARGB_8888
                                )
                            } else {
                                Bitmap.createBitmap(
                                    bitmap.width,
                                    bitmap.height,
                                    bitmap.config ?: Bitmap.Config.ARGB_8888
                                )
                            }
                        Canvas(rotated).drawBitmap(bitmap, matrix, y5.l_2.a)
                        bitmap.recycle()
                        rotated
                    } else bitmap
                val drawable = BitmapDrawable(
                    inputRequest.a.resources,
                    transformedBitmap,
                )
                y5.f_2(drawable, options.inSampleSize > 1 || options.inScaled)
            }
        }
    }
}
