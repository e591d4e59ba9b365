package decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration as RecyclerDivider
import androidx.recyclerview.widget.LinearLayoutManager

/** A divider between the rows of a vertical list, drawn with the theme's list divider. */
class DividerItemDecoration(context: Context) : RecyclerDivider(context, LinearLayoutManager.VERTICAL)
