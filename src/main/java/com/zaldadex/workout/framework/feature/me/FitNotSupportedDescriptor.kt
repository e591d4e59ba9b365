package com.zaldadex.workout.framework.feature.me

import com.cytevex.widget.setting.base.BaseItem

/** Settings row of a feature the device does not support; [flagged] marks it with a badge. */
class FitNotSupportedDescriptor(id: Int) : BaseItem(id) {
    var flagged: Boolean = false
}
