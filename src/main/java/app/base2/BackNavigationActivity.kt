package app.base2

import android.os.Bundle
import android.view.MenuItem
import me.yokeyword.fragmentation.SupportActivity

// Base screen: sets its layout, then runs the view and listener set-up; the toolbar's home button
// goes back.
abstract class BackNavigationActivity : SupportActivity() {

    abstract val layoutId: Int

    /** Before the window is created: window flags, edge-to-edge and the like. */
    open fun onPreInit() {}

    open fun onInitView() {}

    open fun onInitListeners() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreInit()
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        onInitView()
        onInitListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
