package com.zaldadex.workout.debuglab

import android.app.Activity
import android.widget.Toast
import app.billing.ConsumeListener

/** Tells the user on [activity] how consuming one purchase ended (from the test tools' "clear purchase"). */
class PurchaseConsumeListener(private val activity: Activity) : ConsumeListener {

    override fun onSuccess() = show("Consumed")

    override fun onFailure() = show("Consume failed")

    override fun onError(error: String) = show("Consume error: $error")

    private fun show(message: String) {
        activity.runOnUiThread {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
