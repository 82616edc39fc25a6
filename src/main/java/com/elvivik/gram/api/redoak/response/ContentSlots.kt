/*
 * Reads the JSON slot keyed "1" into taxonomy through SerializedName, and it may be null.
 */
package com.elvivik.gram.api.redoak.response

import com.google.gson.annotations.SerializedName

data class ContentSlots(
        @SerializedName("1") val taxonomy: Content?
)
