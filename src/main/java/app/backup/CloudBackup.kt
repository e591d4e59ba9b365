/*
 * Talks to a remote sync server over HTTP POST to look up and download a per-user backup file.
 * Each request body is a form string carrying the package name, Settings2.modeType and a JSON
 * object that is passed through PayloadCodec.encode and then URL-encoded. fetchFileInfo sends its
 * request through postRequest and passes the reply through PayloadCodec.decode before parsing it.
 * downloadFile opens its own connection so it can stream the raw bytes straight to disk. Both key
 * the request by a uid built from USER_DATA_FOLDER and LoginPrefs.getUserId(), and both block, so
 * they are meant for worker threads.
 */
package app.backup

import analytics.ActivityLogger
import android.text.TextUtils
import androidx.annotation.WorkerThread
import auth.LoginPrefs
import auth.Logger2
import app.billing2.SignatureCipher as PayloadCodec
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity
import java.io.BufferedReader
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

object CloudBackup {

    // Remote folder that prefixes the user id; an empty value means the bare user id is sent
    private const val USER_DATA_FOLDER = "user_data"

    /**
     * Each URL is built once, on first access, so a later change to Settings2.serverHost is not
     * picked up; a null host falls back to the "fblogin-test" subdomain.
     */
    val getInfoUrl by lazy { "https://${Settings2.serverHost ?: "fblogin-test"}.cloud-sync.example/firebase/getinfo" }
    val fileInfoUrl by lazy { "https://${Settings2.serverHost ?: "fblogin-test"}.cloud-sync.example/firebase/fileinfo" }
    val downloadUrl by lazy { "https://${Settings2.serverHost ?: "fblogin-test"}.cloud-sync.example/firebase/download" }

    data class FirebaseAuth(
        val id: String,
        val email: String
    )

    /**
     * @param code 服务器返回的状态码
     * @param generation 文件版本代号，用于识别文件是否已更新
     * @param updatedTime 文件上次修改时间
     */
    data class FileInfo(
        val code: Int,
        val generation: String,
        val updatedTime: Long,
    )

    /**
     * Returns the response body joined into one string on HTTP 200, and an empty string both for
     * other status codes and for any thrown error, so callers cannot tell those cases apart from
     * the result alone; readLine strips line breaks, so the joined body has none.
     */
    fun postRequest(context: MainActivity, strURL: String, jsonData: JSONObject): String {
        var reader: BufferedReader? = null
        var ir: InputStreamReader? = null
        var urlConnection: HttpURLConnection? = null
        var out: OutputStream? = null
        val sbResult = StringBuffer()

        try {
            val url = URL(strURL)

            urlConnection = (url.openConnection() as HttpURLConnection)
            urlConnection.doOutput = true
            urlConnection.doInput = true

            urlConnection.connectTimeout = 10_000
            urlConnection.readTimeout = 10_000
            urlConnection.requestMethod = "POST"

            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            urlConnection.setRequestProperty("Charset", "utf-8")

            // Only the encoded JSON part goes through URLEncoder; the package name and modeType
            // are inserted as they are.
            val strData = "pkg="+context.packageName+"&modetype="+Settings2.modeType+"&data=" + URLEncoder.encode(PayloadCodec.encode(context, jsonData.toString()), "UTF-8")

            "请求参数: ${jsonData.toString(4)}"

            out = urlConnection.outputStream
            out.write(strData.toByteArray())
            out.flush()

            // For any status other than 200 the body is not read, so sbResult stays empty and an
            // empty string is returned.
            if (HttpURLConnection.HTTP_OK == urlConnection.responseCode) {
                ir = InputStreamReader(urlConnection.inputStream)
                reader = BufferedReader(ir, 8192)

                var str: String?
                while (reader.readLine().also { str = it } != null) {
                    sbResult.append(str)
                }
            }
        } catch (e: Throwable) {
            Logger2.log("fetch error $e")
            e.printStackTrace()
            return ""
        } finally {
            try {
                out?.close()
                reader?.close()
                ir?.close()
                urlConnection?.disconnect()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        val resultString = sbResult.toString()
        Logger2.log("result: $resultString")
        return resultString
    }

    @WorkerThread
    fun fetchFileInfo(context: MainActivity, filePath: String = "remote_backup.json"): FileInfo {
        val body = JSONObject()
        try {
            // With the current folder constant the uid is sent as "user_data/" followed by the
            // user id.
            if (USER_DATA_FOLDER.isEmpty()) body.put("uid", LoginPrefs.getUserId())
            else body.put("uid", "$USER_DATA_FOLDER/" + LoginPrefs.getUserId())
            body.put("datafile", filePath)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val jsonStr = postRequest(context, fileInfoUrl, body)
        if (jsonStr.isEmpty()) return FileInfo(0, "", 0)
        val response = JSONObject(PayloadCodec.decode(context, jsonStr))
        val code = response.optInt("code") // 返回代码200为成功
        if (code != 200) return FileInfo(code, "", 0)
        val dataStr = response.optString("data")
        // A 200 reply whose data is empty or the literal text "null" means the server holds no
        // such file, signalled by an empty generation.
        if ("null" == dataStr || dataStr.isEmpty()) return FileInfo(200,"",0)
        val data = JSONObject(dataStr)
        val generation = data.optString("generation")
        val updatedStr = data.optString("updated")
        val updatedTime = if (updatedStr.isNotEmpty()) updatedStr.toLong() else 0L
        return FileInfo(code, generation, updatedTime)
    }

    @WorkerThread
    fun downloadFile(context: MainActivity, filePath: String, fileName: String = "remote_backup.json"): Boolean {
        var connection: HttpURLConnection? = null
        var out: OutputStream? = null
        var inputStream: InputStream? = null
        var fos: FileOutputStream? = null
        return try {
            connection = URL(downloadUrl).openConnection() as HttpURLConnection

            // The longer timeouts here, compared with postRequest's 10 seconds, leave room for
            // transferring a whole file.
            connection.connectTimeout = 60_000
            connection.readTimeout = 60_000
            connection.doOutput = true
            connection.doInput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.setRequestProperty("Charset", "utf-8")
            val body = JSONObject()
            if (USER_DATA_FOLDER.isEmpty()) body.put("uid", LoginPrefs.getUserId())
            else body.put("uid", "$USER_DATA_FOLDER/" + LoginPrefs.getUserId())
            body.put("datafile", fileName)
            val strData = "pkg="+context.packageName+"&modetype="+Settings2.modeType+"&data=" + URLEncoder.encode(PayloadCodec.encode(context, body.toString()), "UTF-8")
            // strData always starts with "pkg=", so it is never empty and the POST branch always
            // runs.
            if (!TextUtils.isEmpty(strData)) {
                connection.requestMethod = "POST"
                out = connection.outputStream
                out.write(strData.toByteArray())
                out.flush()
            }
            val code = connection.responseCode
            // Returns false before any local file is opened, after logging the status code as an
            // analytics event.
            if (200 != code) {
                Logger2.log("ResponseCode!=200," + connection.responseCode);
                ActivityLogger.logEvent(context, "login_download_file_error", "ResponseCode:$code")
                try {
                    connection?.disconnect()
                    out?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                connection?.disconnect()
                return false
            }
            inputStream = connection.inputStream
            val buffer = ByteArray(8192)
            var len: Int
            fos = FileOutputStream(filePath)
            // If reading fails partway through, the catch returns false, but the bytes already
            // written stay in filePath.
            while (inputStream.read(buffer).also { len = it } != -1) fos.write(buffer, 0, len)
            ActivityLogger.logEvent(context, "login_download_file_success", "")
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            Logger2.log("DownloadFile Exception:" + e.message);
            ActivityLogger.logEvent(context, "login_download_file_error", e.message.toString())
            false
        } finally {
            // Runs on both success and failure, flushing and closing the file before the method's
            // result reaches the caller.
            try {
                fos?.flush()
                fos?.close()
                connection?.disconnect()
                out?.close()
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            connection?.disconnect()
        }
    }
}
