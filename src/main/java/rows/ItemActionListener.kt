package rows

import com.cytevex.widget.setting.base.ItemCallback

/** Gets the click of a settings row (the row's item). */
interface ItemActionListener : ItemCallback
