package app.geometry

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.ui.platform.AbstractComposeView

/*
 * ComposeContentView is an implementation of AbstractComposeView whose content is a single
 * composable function set with setContent.
 *
 * @see AbstractComposeView
 */
class ComposeContentView(context: Context) : AbstractComposeView(context) {
    private val content = mutableStateOf<(@Composable () -> Unit)?>(
        null, referentialEqualityPolicy()
    )
    private var shouldCreateComposition = false

    /**
     * Set content represented by this view. If this view is
     * [attached to the window][android.view.View.isAttachedToWindow], the composition is
     * created immediately.
     */
    fun setContent(content: @Composable () -> Unit) {
        shouldCreateComposition = true
        this.content.value = content
        if (isAttachedToWindow) {
            createComposition()
        }
    }

    @Composable
    override fun Content() {
        content.value?.invoke()
    }

    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = shouldCreateComposition

    override fun getAccessibilityClassName(): CharSequence {
        return ComposeContentView::class.java.name
    }
}
