package androidx.appcompat.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.ui.base.event.EventManager
import androidx.appcompat.ui.base.event.EventObserver
import androidx.appcompat.widget.Toolbar
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Base screen that observes named events: sets the layout from [getLayout], lets the subclass
 * set up its toolbar ([setToolbar]) and views ([initViews]), and is registered with
 * [EventManager] for the events [listEvents] names while it exists.
 */
abstract class BaseObserverActivity : AppCompatActivity(), EventObserver {

    private var eventsRegistered = false

    /** The toolbar of the layout, looked up each time: a subclass may inflate it from a stub. */
    val toolbar: Toolbar?
        get() = findViewById(R.id.toolbar)

    /** The content layout; 0 when the screen sets its content view itself. */
    open fun getLayout(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = getLayout()
        if (layout != 0) {
            setContentView(layout)
        }
        setToolbar()
        initViews()
        if (listEvents().isNotEmpty()) {
            EventManager.getInstance().register(this)
            eventsRegistered = true
        }
    }

    override fun onDestroy() {
        if (eventsRegistered) {
            EventManager.getInstance().unregister(this)
            eventsRegistered = false
        }
        super.onDestroy()
    }

    open fun setToolbar() {
        enableBack()
    }

    open fun initViews() {}

    override fun listEvents(): Array<String> = arrayOf()

    override fun onEvent(event: String, vararg args: Any?) {}

    /** Gives the toolbar a back arrow that closes the screen. */
    fun enableBack() {
        val bar = toolbar ?: return
        bar.setNavigationIcon(R.drawable.ic_back_24dp)
        bar.setNavigationOnClickListener { onBackPressed() }
    }
}
