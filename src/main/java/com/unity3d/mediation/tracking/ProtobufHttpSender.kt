/*
 * Posts protobuf-encoded byte arrays over HTTP through one shared OkHttp client. A send either
 * blocks with a per-call timeout or runs asynchronously and reports through a ResponseCallback.
 * Empty URLs are rejected before any request is built.
 */
package com.unity3d.mediation.tracking

import com.unity3d.mediation.logger.Logger
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Adapter for sending any request over HTTP using OkHttp client.
 */
class ProtobufHttpSender : RequestSender {
    @JvmField
    val okHttpClient: OkHttpClient = OkHttpClient.Builder().retryOnConnectionFailure(true).build()

    @Throws(IOException::class)
    override fun sendSync(body: ByteArray, url: String?, timeout: Long): Response? {
        // A null or empty url gives null instead of a Response, so callers must handle both null
        // and IOException.
        if (url.isNullOrEmpty()) {
            Logger.severe("Diagnostic url is null or missing for sending request.")
            return null
        }
        val protobufMediaType = "application/protobuf; charset=utf-8".toMediaTypeOrNull()
        val requestBody = body.toRequestBody(protobufMediaType, 0, body.size)
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()
        // newBuilder shares the base client's connection pool and dispatcher. callTimeout bounds
        // the whole call, so a timeout of 5000 allows five seconds from connecting to reading the
        // body.
        val requestTimeoutClient = okHttpClient.newBuilder()
            .callTimeout(timeout, TimeUnit.MILLISECONDS).build()
        // Blocks the calling thread; the returned Response is open, and the caller should close
        // its body.
        return requestTimeoutClient.newCall(request).execute()
    }

    override fun sendAsync(body: ByteArray, url: String, callback: ResponseCallback) {
        if (url.isEmpty() || url.equals("")) {
            Logger.warning("Url is missing in HttpClient.")
            callback.onFailure(IllegalArgumentException("Url is missing in HttpClient."))
            return
        }
        val protobufMediaType = "application/protobuf; charset=utf-8".toMediaTypeOrNull()
        val requestBody = body.toRequestBody(protobufMediaType, 0, body.size)
        // Request.Builder.url throws IllegalArgumentException for a malformed URL, and that
        // exception is passed to the callback instead of being thrown.
        try {
            val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .build()
            // Uses the shared client with its default timeouts, and results arrive on OkHttp's
            // dispatcher threads.
            okHttpClient.newCall(request).enqueue(CallbackAdapter(callback))
        } catch (e: IllegalArgumentException) {
            callback.onFailure(e)
            Logger.info("Url is invalid for sending event. $e")
        }
    }

    private class CallbackAdapter(private val callback: ResponseCallback) : okhttp3.Callback {
        override fun onFailure(call: Call, e: IOException) {
            callback.onFailure(e)
        }

        override fun onResponse(call: Call, response: Response) {
            callback.onResponse(response)
        }
    }
}
