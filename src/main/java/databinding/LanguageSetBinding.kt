package databinding

import androidx.recyclerview.widget.RecyclerView

/** Views of the language list screen that the screen uses after binding. */
class LanguageSetBinding(@JvmField val lvRoot: RecyclerView)
