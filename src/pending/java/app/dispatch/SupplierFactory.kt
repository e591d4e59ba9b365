/*
 * Zero-argument factory chosen by kind: it returns a shared lookup, the full exercise workout, the
 * supported languages or a default value, and any other kind returns Unit.
 */
package app.dispatch

import androidx.lifecycle.data.vo.WorkoutVo

import app.action.WorkoutCache

import defaults.DefaultProvider

import exercise.AllExerciseStore

import app.locale.LocaleConfig

class SupplierFactory(val kind:Int):()->Any?{
    override fun invoke():Any?{
        when(kind)
        {
            0->{
                val inst=com.inmobi.media.K2_2.b()
                return inst
            }
            1->{
                // The full workout is built once and cached in AllExerciseStore, and later calls
                // reuse it; if the store still holds null, the !! below throws.
                if(AllExerciseStore.workout==null){
                    AllExerciseStore.workout=WorkoutCache.buildFullWorkout()
                }
                val workout:WorkoutVo?=AllExerciseStore.workout
                return workout!!
            }
            2->{
                val languages=LocaleConfig.supportedLanguages
                return languages
            }
            3->{
                val value=DefaultProvider.VALUE
                return value
            }
            else->{
                return Unit
            }
        }
    }
}
