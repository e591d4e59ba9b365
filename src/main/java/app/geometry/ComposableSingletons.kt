package app.geometry

import androidx.compose.runtime.Composable

/**
 * Holds a shared instance of an empty composable lambda.
 */
object ComposableSingletons {
    val contentLambda: @Composable () -> Unit = { }
}
