package app.dispatch

import b9.e_2

import com.google.android.gms.internal.ads.zzef
import com.inmobi.media.p9_2

import logging.ErrorLog

import strings.StringCipher

import java.nio.charset.Charset

class MiscHelper(val kind:Int):x3.k_2.a_2,e_2,com.facebook.internal.j_2.a_2,ka.n_2.a_2{
    constructor(eventTime:E3.b_2.a_2,flag:Boolean,value:Int):this(1)

    constructor(eventTime:v9.b_2.a_2,timestamp:Long):this(9)

    companion object{
        @JvmStatic
        fun composeModifier(composer:q0.n_2,modifier:androidx.compose.ui.d_2,s:String,s1:String):androidx.compose.ui.d_2{
            val materialized=androidx.compose.ui.c_2.c(modifier,composer)
            StringCipher.decode(s,s1)
            composer.z()
            return materialized
        }
        @JvmStatic
        fun checkFlag(i:Int){
            if(i==0)throw NullPointerException()
        }
        @JvmStatic
        fun logMessage(s:String,l1:com.inmobi.media.l1_2,p9:p9_2,s1:String){
            p9.c(s1,StringBuilder(s).append(l1).toString())
        }
        @JvmStatic
        fun reportError(s:String,s1:String,s2:String){
            zzef.zzc(s2,s1+s)
        }
        @JvmStatic
        fun appendAndLog(s:String,builder:StringBuilder,e:Throwable){
            val sb=builder.append(e.message)
            ErrorLog.report(s,sb.toString())
        }
    }
    override fun apply(value:Any?):Any?{
        val report=value as Ac.f0_2
        val json=Bc.g_2.a.a(report)
        val forName=Charset.forName("UTF-8")
        return json.toByteArray(forName)
    }
    override fun h(enabled:Boolean){
        if(enabled){
            if(!E8.a_2.b(com.facebook.appevents.p_2::class.java))
                try{
                    val callback=com.facebook.appevents.o_2()
                    com.facebook.internal.n_2.f.add(callback)
                    com.facebook.internal.n_2.c()
                }catch(e:Throwable){
                    E8.a_2.a(com.facebook.appevents.p_2::class.java,e)
                }
        }
    }
    override fun invoke(listener:Any?){
        when(kind){
            1->{
                listener as E3.b_2
            }
            else->{
                listener as v9.b_2
            }
        }
    }
}
