/*
 * Open base with no members that gives subclasses the Application through AndroidViewModel.
 */
package app.mvi

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class AppViewModel(application: Application) : AndroidViewModel(application)
