package experiment

// The streak-widget experiment: the key under which the user's experiment group is stored.
object StreakExperiment {

    private const val EXP_KEY = "exp_streak_widget"

    @JvmStatic
    fun getExpKey(): String = EXP_KEY
}
