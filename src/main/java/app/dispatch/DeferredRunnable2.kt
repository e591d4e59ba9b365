/*
 * Bundles four deferred Runnable bodies chosen by kind, each acting on target cast to its expected
 * type. Kind 2 hides a fragment's tips mask only when the fragment is still added and its view
 * exists, so a run that arrives after detach or view teardown does nothing. The last kind ends
 * scrubbing on an ExoPlayer DefaultTimeBar through reflection.
 */
package app.dispatch

import android.view.View

import com.inmobi.media.xa_2

import app.exercise.ui.ActionInfoFragment

class DeferredRunnable2(val target:Any,val kind:Int):Runnable{
    override fun run(){
        when(kind){
            0->{
                val task=target as com.inmobi.media.a2_2
                com.inmobi.media.a2_2.b(task)
                return
            }
            1->{
                val task=target as xa_2
                xa_2.c(task)
                return
            }
            2->{
                val infoFragment=target as ActionInfoFragment
                if(infoFragment.isAdded()){
                    if(infoFragment.view!=null){
                        val mask:View=infoFragment.binding.tipsInfoMask
                        mask.setVisibility(8)
                    }
                }
                return
            }
            else->{
                val controller=target as com.google.android.exoplayer2.ui.DefaultTimeBar
                // Passes false to stopScrubbing; the method lookup and setAccessible are repeated
                // on every run.
                com.google.android.exoplayer2.ui.DefaultTimeBar::class.java.getDeclaredMethod("stopScrubbing", Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(controller, false) // private in the library
                return
            }
        }
    }
}
