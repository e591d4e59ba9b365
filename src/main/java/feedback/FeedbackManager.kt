package feedback

import android.app.Application

// Settings of the feedback module: the support address and the application.
object FeedbackManager {

    @JvmStatic
    var emailAddress: String = ""

    @JvmStatic
    var application: Application? = null
}
