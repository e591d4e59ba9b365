/*
 * Posts a purchase to a payments server on its own thread and reports the outcome to the
 * AckCallback. The purchase's original JSON is encrypted with SignatureCipher and posted as a form
 * with the package name and version code. A 200 body is decrypted and the code and data from its
 * JSON are passed on. Other statuses are reported with the status code, and thrown errors with
 * code 12 and the message. The callback runs on this worker thread, and the streams and connection
 * are closed after each outcome.
 */
package app.billing2;

import auth.Logger2;
import android.content.Context;

import com.android.billingclient.api.Purchase;

import purchase.PurchaseHelper.AckCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public final class PurchaseAckThread extends Thread {
    public final Context context;
    public final Purchase purchase;
    public final AckCallback callback;

    public PurchaseAckThread(Context context, Purchase purchase, AckCallback ackCallback) {
        this.context = context;
        this.purchase = purchase;
        this.callback = ackCallback;
    }

    @Override
    public final void run() {
        // Declared outside the try so that every exit path can close whatever was opened; null
        // means that step was never reached.
        HttpURLConnection httpURLConnection = null;
        Context appContext = this.context;
        AckCallback ackCallback = this.callback;
        OutputStream outputStream = null;
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL("https://payments.example/api/v1/android/ack").openConnection();
            // A connect or read that takes over 10 seconds throws and is reported through the
            // catch path with code 12.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            httpURLConnection.setRequestProperty("Charset", "utf-8");
            String packageName = appContext.getPackageName();
            // Example body: modetype=1&data=<encoded cipher text>&pkg=<package>&version=42. The
            // data is URL-encoded so that characters such as '&', '=' or '+' cannot split the form
            // fields.
            StringBuffer stringBuffer = new StringBuffer("modetype=1&data=");
            stringBuffer.append(URLEncoder.encode(SignatureCipher.encrypt(appContext, this.purchase.getOriginalJson()), "UTF-8"));
            stringBuffer.append("&pkg=");
            stringBuffer.append(packageName);
            stringBuffer.append("&version=");
            stringBuffer.append(appContext.getPackageManager().getPackageInfo(packageName, 0).versionCode);
            httpURLConnection.setRequestMethod("POST");
            outputStream = httpURLConnection.getOutputStream();
            outputStream.write(stringBuffer.toString().getBytes());
            outputStream.flush();
            Logger2.getInstance();
            // getResponseCode sends the request and reads the status; later calls return the same
            // status without sending again.
            Logger2.log("getResponseCode:" + httpURLConnection.getResponseCode());
            if (200 == httpURLConnection.getResponseCode()) {
                inputStreamReader = new InputStreamReader(httpURLConnection.getInputStream());
                bufferedReader = new BufferedReader(inputStreamReader, 2048);
                StringBuffer stringBuffer2 = new StringBuffer();
                // Lines are joined without separators, so line breaks in the body are dropped
                // before decryption.
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuffer2.append(readLine);
                }
                String decrypt = SignatureCipher.decrypt(appContext, stringBuffer2.toString());
                Logger2.getInstance();
                Logger2.log("response:" + decrypt);
                JSONObject json = new JSONObject(decrypt);
                // A body that isn't a JSON object throws into the catch path; a missing code key
                // yields 0 and a missing data key an empty string.
                ackCallback.onResult(json.optInt("code"), json.optString("data"));
            } else {
                // Any non-200 status, such as 500, is passed on as the result code.
                ackCallback.onResult(httpURLConnection.getResponseCode(), "Network error");
            }
        } catch (Throwable error) {
            // A Throwable thrown by the callback on the success path also lands here, and the
            // callback then receives a second result with code 12.
            try {
                Logger2.getInstance();
                Logger2.logThrowable(error);
                ackCallback.onResult(12, error.getMessage());
            } catch (Throwable fatal) {
                // If the error callback itself throws, cleanup still runs and the throwable is
                // rethrown, ending the thread with it.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                } catch (IOException e) {
                    ackCallback.onResult(12, e.getMessage());
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                throw fatal;
            }
            // Streams close from the output stream through the buffered reader to the underlying
            // reader; a close failure is reported as another result with code 12.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException e) {
                ackCallback.onResult(12, e.getMessage());
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            return;
        }
        try {
            outputStream.close();
            if (bufferedReader != null) {
                bufferedReader.close();
            }
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
        } catch (IOException e) {
            ackCallback.onResult(12, e.getMessage());
        }
        httpURLConnection.disconnect();
    }
}
