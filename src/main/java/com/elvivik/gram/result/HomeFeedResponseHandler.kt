/*
 * Turns a home feed reply, whose body is a raw string, into a Result holding parsed cards or a
 * HomeFeedException. Error bodies are decoded with Gson, and success bodies go to FeedCardParser.
 * The parser's first value is the card list, or null when parsing failed, and its second value is
 * passed into the exception.
 */
package com.elvivik.gram.result

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.elvivik.a.card.Card
import com.elvivik.feeds.card.FeedCardParser
import com.elvivik.gram.error.homefeed.HomeFeedException
import retrofit2.Response
import java.io.IOException

internal class HomeFeedResponseHandler(private val gson: Gson) : ResponseHandler() {

    /**
     * An IOException from reading the error body can escape this method, since only
     * JsonParseException is caught.
     */
    @Throws(IOException::class)
    fun parseHomeFeed(response: Response<String>): Result<List<Card>, HomeFeedException> {
        return if (isErrorResponse(response)) {
            val errorRaw = response.errorBody()?.string()
            // When Gson yields null, as for an empty body, or cannot parse the body, the fallback
            // message keeps the code and the raw body.
            val exception = try {
                gson.fromJson(errorRaw, HomeFeedException::class.java)
            } catch (e: JsonParseException) {
                null
            } ?: HomeFeedException("Couldn't parse error. ${response.code()} - $errorRaw", emptyList())
            Result.failure(exception)
        } else {
            val parsedFeeds = FeedCardParser.parseFeeds(response.body()!!)
            parsedFeeds.first?.let {
                Result.success(it)
            } ?: Result.failure(HomeFeedException("Bifrost failed to parse feed", null, parsedFeeds.second))
        }
    }
}
