/*
 * One review deserialized by Gson, whose annotations map capitalized JSON keys, such as Title,
 * onto the properties.
 */
package com.elvivik.gram.api.reviews.response

import com.google.gson.annotations.SerializedName

class ReviewResponse(
        @SerializedName("UserNickname") val userNickname: String,
        @SerializedName("Title") val reviewTitle: String,
        @SerializedName("ReviewText") val reviewText: String,
        @SerializedName("SubmissionTime") val submissionTime: String,
        @SerializedName("Rating") val rating: Int
)
