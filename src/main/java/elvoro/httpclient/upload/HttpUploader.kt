/*
 * Sends a string body by HTTP POST through OkHttp and records the outcome in the event database.
 * upload logs the request, builds it from the shared request builder and a new client, and runs it
 * through the Firebase Performance wrapper. logResponse then deletes the events on success or
 * marks them ERROR with the status code, while any exception marks them UNSENT with code -1.
 * Database updates happen only when both database and eventIds are non-null.
 */
package elvoro.httpclient.upload

import elvoro.httpclient.logging.Logger
import elvoro.httpclient.queue.persistence.EventStatus
import elvoro.httpclient.queue.persistence.FireflyDatabase

import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import java.io.IOException

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class HttpUploader(private val clientBuilder: OkHttpClient.Builder,
                   private val requestBuilder: Request.Builder,
                   override val contentType: String,
                   val headers: Map<String, String>,
                   override val url: String) : Uploader {

    /**
     * Constructs a HttpUploader that will upload to a fixed URL
     * using a given content type
     */
    constructor(contentType: String, headers: Map<String, String>,
                url: String) :
            this(OkHttpClient.Builder(),
                    Request.Builder(),
                    contentType,
                    headers,
                    url)

    override fun upload(data: String, database: FireflyDatabase?, eventIds: List<Int>?) {
        logRequest(contentType, url, data)

        val contentBytes = data.toByteArray()

        // The same Request.Builder is reused on every call, so the url, body and headers are
        // overwritten each time.
        val request = requestBuilder.url(url)
                .post(RequestBody.create(MediaType.parse(contentType), contentBytes))
                .headers(Headers.of(headers)).build()
        val call = clientBuilder.build().newCall(request)
        try {
            // Runs synchronously and blocks the calling thread until the response arrives or an
            // exception is thrown.
            val response = FirebasePerfOkHttpClient.execute(call)
            logResponse(response, database, eventIds)
        } catch (e: Exception) {
            Logger.log("Event upload failed unexpectedly.")
            val errorMessage = e.message
                    ?: "no exception message available"
            Logger.log("Message: $errorMessage")
            // Exceptions thrown inside logResponse, such as an IOException while reading the body,
            // also end up here and mark the events UNSENT.
            eventIds?.let {
                database?.eventDao()
                        ?.updateStatus(EventStatus.UNSENT, -1, eventIds)
            }
        }
    }

    fun logRequest(contentType: String, url: String,
                   data: String) {
        Logger.log("Preparing to send data ...")
        Logger.log("ContentType: $contentType")
        Logger.log("Url: $url")
        Logger.log("POST data: $data")
    }

    @Throws(IOException::class)
    fun logResponse(response: Response,
                    db: FireflyDatabase?, eventIds: List<Int>?) {
        val code = response.code()
        // string() reads and consumes the whole body, so it is read only once, before the status
        // check.
        val responseText = response.body()?.string()
                ?: "no response data available"

        // isSuccessful is true for codes 200 to 299, so a redirect or 404 marks the events ERROR.
        if (response.isSuccessful()) {
            Logger.log("Event was successfully uploaded.")
            eventIds?.let {
                db?.eventDao()
                        ?.deleteByIds(eventIds)
            }
        } else {
            Logger.log("Event upload failed.")
            eventIds?.let {
                db?.eventDao()
                        ?.updateStatus(EventStatus.ERROR, code, eventIds)
            }
        }
        Logger.log("HTTP status code: $code")
        Logger.log("Response text: $responseText")
    }
}
