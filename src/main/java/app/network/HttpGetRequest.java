/*
 * Sends an HTTPS GET request and returns its status code and body as an HttpResponse. execute
 * first builds the full URL from the base url and params through buildQueryUrl. It opens an
 * HttpsURLConnection with 10-second connect and read timeouts and adds each headers entry as a
 * request property. It then reads the whole body as UTF-8 text. The stream and connection are
 * released on both the normal and the failing path.
 */
package app.network;

import common.ActionSelection;

import app.media.compat.SwitchableCallback;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {
    public final String url;
    /**
     * Keys are appended as they are. Values are URL-encoded as UTF-8, and a null value gives an
     * empty value, as in a=. Keys and values are cast to String.
     */
    public final HashMap params;
    /**
     * Starts empty. Whatever entries it holds when execute runs are sent as request properties.
     */
    public final HashMap headers;

    public HttpGetRequest(String url, HashMap params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    // 构建带查询参数的 GET 请求 URL
    public static String buildQueryUrl(String baseUrl, HashMap params) throws UnsupportedEncodingException {
        StringBuilder queryBuilder = new StringBuilder();
        Iterator iterator = params.entrySet().iterator();
        // An empty map leaves the URL as it is. Pairs come out in HashMap iteration order, not
        // insertion order.
        if (!iterator.hasNext()) {
            return baseUrl;
        }
        Map.Entry firstEntry = (Map.Entry) iterator.next();
        String firstKey = (String) firstEntry.getKey();
        // The first pair gets no leading &, and the loop below puts & before each later pair. For
        // example, params {a="x y"} give a=x+y, because URLEncoder turns a space into +.
        String firstValue = firstEntry.getValue() != null ? URLEncoder.encode((String) firstEntry.getValue(), "UTF-8") : "";
        queryBuilder.append(firstKey).append("=").append(firstValue);

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            queryBuilder.append("&");
            queryBuilder.append((String) entry.getKey());
            queryBuilder.append("=");
            String value = entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "";
            queryBuilder.append(value);
        }

        String queryString = queryBuilder.toString();
        if (queryString.isEmpty()) {
            return baseUrl;
        }

        // If the base already holds a ?, the query is joined with an & in front, unless the base
        // already ends in &. Otherwise it follows a ?.
        if (baseUrl.contains("?")) {
            String concatenator = baseUrl.endsWith("&") ? queryString : "&".concat(queryString);
            return SwitchableCallback.joinStrings(baseUrl, concatenator);
        } else {
            return ActionSelection.concat(baseUrl, "?", queryString);
        }
    }

    // 执行 GET 请求并读取响应内容
    public final HttpResponse execute() throws IOException {
        String queryUrl = buildQueryUrl(this.url, this.params);
        String logMessage = "GET Request URL: " + queryUrl;
        // The full URL, query included, is logged at verbose level only when the
        // FirebaseCrashlytics tag is loggable at that level.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", logMessage, null);
        }

        HttpsURLConnection connection = null;
        InputStream inputStream = null;
        int responseCode;
        String responseBody = null;
        try {
            URL urlObj = new URL(queryUrl);
            // The URL must use https. The connection is cast to HttpsURLConnection, so any other
            // scheme throws ClassCastException, which the catch rethrows.
            connection = (HttpsURLConnection) urlObj.openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET"); // 提交内容为GET请求类型，还有POST、PUT、DELETE等请求类型
            Iterator headerIterator = this.headers.entrySet().iterator();
            while (headerIterator.hasNext()) {
                Map.Entry headerEntry = (Map.Entry) headerIterator.next();
                String headerKey = (String) headerEntry.getKey();
                String headerValue = (String) headerEntry.getValue();
                connection.addRequestProperty(headerKey, headerValue);
            }

            connection.connect();
            // The status is read before the body. For a status of 400 or more, getInputStream
            // throws an IOException that goes through the catch below, so only such successful
            // responses produce an HttpResponse.
            responseCode = connection.getResponseCode();

            inputStream = connection.getInputStream();
            if (inputStream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder responseBuilder = new StringBuilder();
                int bytesRead;
                // Reads in chunks of up to 8192 chars until end of stream, appending only the
                // count actually read each time.
                while ((bytesRead = reader.read(buffer)) != -1) {
                    responseBuilder.append(buffer, 0, bytesRead);
                }
                responseBody = responseBuilder.toString();
            }
        } catch (Throwable throwable) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw throwable;
        }

        if (inputStream != null) {
            inputStream.close();
        }
        // connection is non-null here, since reaching this point means openConnection returned
        // without throwing.
        connection.disconnect();
        return new HttpResponse(responseCode, responseBody);
    }
}
