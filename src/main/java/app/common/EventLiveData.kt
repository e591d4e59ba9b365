package app.common

import androidx.lifecycle.LiveData

/** Gets the values posted with [EventKeys.post] while it has active observers. */
class EventLiveData : LiveData<Any?>() {

    override fun onActive() {
        super.onActive()
        EventKeys.add(this)
    }

    override fun onInactive() {
        EventKeys.remove(this)
        super.onInactive()
    }

    internal fun dispatch(value: Any?) {
        postValue(value)
    }
}
