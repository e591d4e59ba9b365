package app.params

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

/** Builds the view of a fragment whose whole content is one composable. */
object ComposeHelper {

    /**
     * A [ComposeView] that shows [content] (a compiled composable lambda taking the composer and
     * the changed flags) and disposes its composition with the fragment's view.
     */
    @JvmStatic
    fun createView(fragment: Fragment, content: Function2<Composer, Int, Any?>): View {
        val view = ComposeView(fragment.requireContext())
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent { content.invoke(currentComposer, 0) }
        return view
    }
}
