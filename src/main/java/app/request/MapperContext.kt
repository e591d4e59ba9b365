package app.request

import android.content.Context

/** What a mapper may read while it maps the data of one request. */
class MapperContext(val context: Context)
