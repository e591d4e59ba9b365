package basecontext

import android.content.Context
import lib.framework.main.common.locale.RtlUtils

/** This context in the language the user picked in the app (for attachBaseContext). */
fun Context.wrap(): Context = RtlUtils.wrap(this)
