package app.callbacks

import D3.t0_2
import android.util.Log
import androidx.appcompat.widget.picker.NumberPickerView
import com.cytevex.widget.setting.base.BaseItem
import app.debug.ItemActionListener
import app.debugdialog.DebugDialog
import app.dialog.getWeightRange
import app.dispatch.SwitchableRunnable
import app.format.WeightHeightFormatter
import strings.StringDecoder
import app.weight.UnitConverter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivity
import ralrerio.dumbbellapp.homeworkout.view.WeightPickerView
import org.json.JSONException

class CallbackHandler(
    private val owner: Any
) : com.google.android.exoplayer2.util.ListenerSet.Event<Any?>, ItemActionListener,
    Continuation<Any?, Any?>, NumberPickerView.OnValueChangeListener {

    override fun onItemAction(item: BaseItem) {
        val debug: DebugActivity = owner as DebugActivity
        DebugDialog().show(debug.supportFragmentManager, StringDecoder.decode("", ""))
    }

    override fun onValueChange(p0: NumberPickerView, oldVal: Int, newVal: Int) {
        val w = owner as WeightPickerView
        w.getCurWeightData()
        w.unitValues.let { w.curUnit = UnitConverter.parseWeightUnit(it[newVal]) }
        w.displayWeight = UnitConverter.convertWeightToKg(w.currentWeightKg, w.curUnit)
        w.weightValues =
            getWeightRange(w.weightRange.first, w.weightRange.second, UnitConverter.isKgUnit(w.curUnit))
        w.binding.weightPicker.refreshByNewDisplayedValues(w.weightValues)
        // 把当前体重限制在可选范围内
        var tempInt = if (WeightHeightFormatter.round(w.displayWeight, 0).toInt() > w.weightValues.lastOrNull()!!.toInt()) {
            w.weightValues.lastOrNull()!!.toInt()
        } else if (WeightHeightFormatter.round(w.displayWeight, 0).toInt() < w.weightValues.firstOrNull()!!.toInt()) {
            w.weightValues.firstOrNull()!!.toInt()
        } else {
            WeightHeightFormatter.round(w.displayWeight, 0).toInt()
        }
        tempInt = Math.max(w.weightValues.indexOf(tempInt.toString()), 0)
        val weightValues = w.weightValues
        tempInt = Math.min(tempInt, weightValues.size - 1)
        w.binding.weightPicker.setValue(tempInt)
    }

    override fun invoke(listener: Any) {
        val listener = listener as com.google.android.exoplayer2.Player.Listener
        val p = (owner as t0_2).j()
        listener.onIsPlayingChanged(p)
    }

    override fun then(task: Task<Any?>): Any? {
        val r = owner as Yc.f_2
        val success: Boolean
        if (task.isSuccessful()) {
            val storageCache = r.d
            synchronized(storageCache) {
                storageCache.c = Tasks.forResult(null)
            }
            val fileStorageFile = storageCache.b
            synchronized(fileStorageFile) { fileStorageFile.a.deleteFile(fileStorageFile.b) }
            val configContainer = task.getResult() as com.google.firebase.remoteconfig.internal.b_2?
            if (configContainer != null) {
                val jSONArrayF = configContainer.d
                val abt = r.b
                if (abt != null) {
                    try {
                        abt.b(Yc.f_2.f(jSONArrayF))
                    } catch (e: JSONException) {
                        Log.e(
                            "FirebaseRemoteConfig",
                            "Could not parse ABT experiments from the JSON response.",
                            e
                        )
                    } catch (e2: ec.a_2) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2)
                    }
                }
                val configHelper = r.k
                try {
                    val rolloutsState = configHelper.b.a(configContainer)
                    for (subscriber in configHelper.d) {
                        configHelper.c.execute(SwitchableRunnable(3, subscriber, rolloutsState))
                    }
                } catch (e3: Yc.h) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                        e3
                    )
                }
            } else {
                android.util.Log.e(
                    "FirebaseRemoteConfig",
                    "Activated configs written to disk are null."
                )
            }
            success = true
        } else {
            success = false
        }
        return success
    }

}
