/*
 * Zero-argument factory chosen by kind. Kinds 0 to 2 return whatever the static a() of each class
 * returns, 4 decodes a byte array, 5 builds a service from a context lookup, and 6 creates a
 * DefaultObject. Kind 3 and any unknown kind return Unit.
 */
package app.dispatch

import android.util.Base64

import com.inmobi.media.l4_2
import com.inmobi.media.q6_2
import com.inmobi.media.yh_2

import factory.DefaultObject

class ProviderSupplier2(val kind:Int):()->Any?{
    override fun invoke():Any?{
        when(kind){
            0->{
                val inst=l4_2.a()
                return inst
            }
            1->{
                val inst=q6_2.a()
                return inst
            }
            2->{
                val inst=yh_2.a()
                return inst
            }
            3->{
                return Unit
            }
            4->{
                val bytes=Base64.decode(ByteArray(0),0)
                val decoded=wi.n_2.i(bytes)
                return decoded
            }
            5->{
                // The context comes from a lookup called with null, and each call wraps it in a
                // new service.
                val context=com.moloco.sdk.internal.android_context.b_2.a(null)
                val service=com.moloco.sdk.internal.services.K_2(context)
                return service
            }
            6->{
                val inst=DefaultObject()
                return inst
            }
            else->{
                return Unit
            }
        }
    }
}
