/*
 * Sends one prepared request body by HTTP POST and queues a follow-up task d with its records when
 * the result is not 200. run() builds the headers from app and device values plus any extra
 * headers in the service config, opens the connection through a_2.g, writes the body and folds
 * every outcome into an fg.c holding a code and a text. Transport failures become codes rather
 * than thrown exceptions, so the status check at the end is the only place that reacts to them.
 */
package com.huawei.hianalytics.ab.bc.ik.bc;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

public class UploadTask implements com.huawei.hianalytics.ab.bc.ik.cd.a_2 {
    /** Request body. */
    public byte[] body;
    /** Service tag. */
    public String serviceTag;
    /** Event type. */
    public String type;
    /** Request id. */
    public String requestId;
    /** Upload url. */
    public String url;
    /** Records sent with this request, handed on again when the upload fails. */
    public List<com.huawei.hianalytics.ab.bc.cd.bc.a_2> records;

    public UploadTask(byte[] body, String url, String serviceTag, String type, String requestId,
            List<com.huawei.hianalytics.ab.bc.cd.bc.a_2> records) {
        // The body is cloned, so later changes to the caller's array do not alter what is sent.
        this.body = body.clone();
        this.url = url;
        this.serviceTag = serviceTag;
        this.type = type;
        this.requestId = requestId;
        this.records = records;
    }

    @Override
    public void run() {
        com.huawei.hianalytics.ab.bc.fg.c httpResult;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("App-Id", com.huawei.hianalytics.ab.ab.a_2.z());
        headers.put("App-Ver", com.huawei.hianalytics.ab.ab.a_2.A());
        headers.put("Sdk-Name", "hianalytics");
        headers.put("Sdk-Ver", "2.2.0.305");
        headers.put("Device-Type", Build.MODEL);
        headers.put("servicetag", serviceTag);
        headers.put("Request-Id", requestId);
        com.huawei.hianalytics.ab.bc.cd.ab.c serviceConfig = com.huawei.hianalytics.ab.ab.a_2.y(serviceTag, type);
        // Extra headers are added after the defaults, so a config header with the same name
        // replaces the default value.
        Map<String, String> extraHeaders = serviceConfig != null ? serviceConfig.i : null;
        if (extraHeaders != null) {
            headers.putAll(extraHeaders);
        }
        // A null or empty url gives code -100 without opening any connection.
        if (TextUtils.isEmpty(url)) {
            httpResult = new com.huawei.hianalytics.ab.bc.fg.c(-100, "");
        } else {
            // -102 stays the code for any failure before getResponseCode returns. If reading the
            // response text fails afterwards, the real status code is kept instead.
            int responseCode = -102;
            HttpURLConnection connection = null;
            OutputStream outputStream = null;
            BufferedOutputStream bufferedOutputStream = null;
            try {
                connection = com.huawei.hianalytics.ab.ab.a_2.g(url, body.length, headers, "POST");
                if (connection == null) {
                    // A null connection and an fg.b exception both give -101.
                    httpResult = new com.huawei.hianalytics.ab.bc.fg.c(-101, "");
                } else {
                    outputStream = connection.getOutputStream();
                    bufferedOutputStream = new BufferedOutputStream(outputStream);
                    bufferedOutputStream.write(body);
                    // The body is flushed before getResponseCode, so the whole body is written
                    // before the status is read.
                    bufferedOutputStream.flush();
                    responseCode = connection.getResponseCode();
                    httpResult = new com.huawei.hianalytics.ab.bc.fg.c(responseCode,
                            com.huawei.hianalytics.ab.ab.a_2.w(connection));
                }
            } catch (com.huawei.hianalytics.ab.bc.fg.b ex) {
                httpResult = new com.huawei.hianalytics.ab.bc.fg.c(-101, "");
            } catch (SecurityException ex) {
                // Each of these catches keeps the code reached so far with empty text, so the
                // upload counts as failed unless the code is 200.
                httpResult = new com.huawei.hianalytics.ab.bc.fg.c(responseCode, "");
            } catch (SSLPeerUnverifiedException ex) {
                httpResult = new com.huawei.hianalytics.ab.bc.fg.c(responseCode, "");
            } catch (SSLHandshakeException ex) {
                httpResult = new com.huawei.hianalytics.ab.bc.fg.c(responseCode, "");
            } catch (ConnectException ex) {
                httpResult = new com.huawei.hianalytics.ab.bc.fg.c(responseCode, "");
            } catch (UnknownHostException ex) {
                httpResult = new com.huawei.hianalytics.ab.bc.fg.c(responseCode, "");
            } catch (IOException ex) {
                httpResult = new com.huawei.hianalytics.ab.bc.fg.c(responseCode, "");
            } finally {
                // The buffered stream is closed before the stream under it, and errors on close
                // are ignored so cleanup always reaches the connection.
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (IOException ex) {
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ex) {
                    }
                }
                if (connection != null) {
                    // a_2.s is called on every path where a connection was opened, whether or not
                    // the write succeeded.
                    com.huawei.hianalytics.ab.ab.a_2.s(connection);
                }
            }
        }
        // Anything but HTTP 200 hands the records on to a follow-up task
        if (httpResult.a != HttpURLConnection.HTTP_OK) {
            // For example, a 500 response or the -100 empty-url code both queue d with the same
            // records, tag, request id and type.
            com.huawei.hianalytics.ab.bc.ik.cd.b.a.a(new d(this.records, this.serviceTag, this.requestId, this.type));
        }
    }
}
