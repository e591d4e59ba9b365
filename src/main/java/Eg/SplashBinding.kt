package Eg

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout

// Views of activity_splash.
class SplashBinding(
    val logo2: ImageView,
    val logo1: ConstraintLayout,
    val bg: ConstraintLayout,
    val progress: ProgressBar
)
