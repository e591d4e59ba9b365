package workout.app.core.ui.guide

import android.content.Context
import android.view.View
import android.widget.TextView

/** One choice card of a guide page: its background, title and subtitle, styled as it is chosen or not. */
class GuideItem(val context: Context, val bg: View, val title: TextView, val subTitle: TextView)
