/*
 * Implements several single-method callback interfaces in one class, plus static helpers for
 * logging and for building a modifier. apply encodes a report as UTF-8 JSON bytes, and onCompleted
 * starts an app-settings fetch when its flag is true. invoke receives an event listener cast to
 * the type fixed by kind. The two secondary constructors differ only in choosing kind 1 or kind 9.
 */
package app.dispatch

import androidx.compose.ui.materialize
import com.google.android.datatransport.Transformer

import com.google.android.gms.internal.ads.zzef
import com.inmobi.media.p9_2

import logging.ErrorLog

import strings.StringCipher

import java.nio.charset.Charset

class MiscHelper(val kind:Int):com.google.android.exoplayer2.util.ListenerSet.Event<Any>,Transformer<Any?,Any?>,com.facebook.internal.FeatureManager.Callback,ka.n_2.a_2{
    constructor(eventTime:com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,flag:Boolean,value:Int):this(1)

    constructor(eventTime:v9.b_2.a_2,timestamp:Long):this(9)

    companion object{
        @JvmStatic
        fun composeModifier(composer:androidx.compose.runtime.Composer,modifier:androidx.compose.ui.Modifier,s:String,s1:String):androidx.compose.ui.Modifier{
            // Materializes the modifier through the composer, then calls composer.z before
            // returning the materialized modifier.
            val materialized=composer.materialize(modifier)
            StringCipher.decode(s,s1)
            composer.z()
            return materialized
        }
        @JvmStatic
        fun checkFlag(i:Int){
            // Throws NullPointerException exactly when i is 0; any other value returns normally.
            if(i==0)throw NullPointerException()
        }
        @JvmStatic
        fun logMessage(s:String,l1:com.inmobi.media.l1_2,p9:p9_2,s1:String){
            // Logs through p9 with s1 as the first argument, and with s followed by l1's string
            // form as the message.
            p9.c(s1,StringBuilder(s).append(l1).toString())
        }
        @JvmStatic
        fun reportError(s:String,s1:String,s2:String){
            // The message is s1 followed by s, so s1 "load " and s "failed" give "load failed".
            zzef.zzc(s2,s1+s)
        }
        @JvmStatic
        fun appendAndLog(s:String,builder:StringBuilder,e:Throwable){
            // Appends to the caller's builder in place, so the builder has changed after the call;
            // a null message appends the text null.
            val sb=builder.append(e.message)
            ErrorLog.report(s,sb.toString())
        }
    }
    override fun apply(value:Any?):Any?{
        val report=value as Ac.f0_2
        val json=Bc.g_2.a.a(report)
        // Any value that is not the expected report type throws on the cast above; otherwise the
        // JSON text is returned as its UTF-8 bytes.
        val forName=Charset.forName("UTF-8")
        return json.toByteArray(forName)
    }
    override fun onCompleted(enabled:Boolean){
        if(enabled){
            // The block is skipped entirely when the crash shield has flagged AppEventsManager,
            // and any throwable inside it goes to the shield instead of propagating.
            if(!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.AppEventsManager::class.java))
                try{
                    val callback=com.facebook.appevents.o_2()
                    // The callback is registered before the async load starts.
                    com.facebook.internal.FetchedAppSettingsManager.fetchedAppSettingsCallbacks.add(callback)
                    com.facebook.internal.FetchedAppSettingsManager.loadAppSettingsAsync()
                }catch(e:Throwable){
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e,com.facebook.appevents.AppEventsManager::class.java)
                }
        }
    }
    override fun invoke(listener:Any){
        when(kind){
            1->{
                listener as com.google.android.exoplayer2.analytics.AnalyticsListener
            }
            else->{
                listener as v9.b_2
            }
        }
    }
}
