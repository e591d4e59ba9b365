/*
 * A Gson object constructor that yields a new empty LinkedTreeMap on every call. Its static
 * helpers print SLF4J-prefixed lines and exception reports to standard error, and start a
 * coroutine that writes to a file through a channel.
 */
package app.sdk.util

import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import filewriter.FileWriteBlock
import handlers.ChannelCloseHandler
import io.ktor.utils.io.H_2
import io.ktor.utils.io.a_2
import io.ktor.utils.io.u_2
import io.ktor.utils.io.v_2
import java.io.File
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LogUtil : ObjectConstructor<Any> {

    override fun construct(): Any = LinkedTreeMap<Any, Any>()

    companion object {

        @JvmStatic
        fun logSlf4j(message: String) {
            System.err.println("SLF4J: $message")
        }

        @JvmStatic
        fun logException(message: String, exception: Throwable) {
            System.err.apply {
                println(message)
                println("Reported exception:")
            }
            // printStackTrace also writes to standard error, after the two header lines.
            exception.printStackTrace()
        }

        @JvmStatic
        fun openFileWriter(file: File): H_2 {
            // The named context puts the write block on the IO dispatcher.
            val context = CoroutineName("file-writer") + Dispatchers.IO
            val writeBlock = FileWriteBlock(file, null)
            val channel = a_2(0)
            // The job is launched in GlobalScope, so it is not tied to any caller's scope. The
            // returned object wraps the channel together with the job.
            val job = GlobalScope.launch(context, block = v_2(writeBlock, channel, null))
            // close the channel once the writer job ends
            job.invokeOnCompletion(ChannelCloseHandler(channel, 3))
            return H_2(channel, u_2(job, null))
        }
    }
}
