package app.dispatch

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The screen that walks a new user through a workout's exercises one by one, as [ViewActionFunction]
 * mode 3 (its "show video / next" button) reads it. The screen itself is not part of this program:
 * nothing creates that mode.
 */
abstract class ExerciseWalkthroughActivity : AppCompatActivity() {
    abstract var hasInteracted: Boolean
    abstract val currentExercise: Any?
    abstract val videoPlayer: Any?
    abstract val currentIndex: Int
    abstract val finalIndex: Int

    abstract fun getActionView(): TextView

    abstract fun showVideo(exercise: Any?, player: Any?)

    abstract fun completeInstruction()

    abstract fun switchTo(index: Int)

    abstract fun nextIndex(): Int
}
