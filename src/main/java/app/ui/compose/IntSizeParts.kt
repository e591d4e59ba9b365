@file:JvmName("IntSizeParts")

package app.ui.compose

import androidx.compose.ui.unit.IntSize

// Width and height of a boxed IntSize (as a lambda receives it), for Java code, which cannot call
// the value class's own accessors.

fun widthOf(size: Any): Int = (size as IntSize).width

fun heightOf(size: Any): Int = (size as IntSize).height
