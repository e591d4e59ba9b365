package resource

import app.support.GenderSettings

/** The gender (1 male, 2 female) whose exercise pictures the running workout shows. */
object ResourceState {
    @JvmStatic
    var gender: Int = GenderSettings.MALE
}
