package config

/** Speed of the exercise videos in the workout (1.0 = normal). */
object SpeedConfig {
    @JvmStatic
    var speedRatio: Double = 1.0
}
