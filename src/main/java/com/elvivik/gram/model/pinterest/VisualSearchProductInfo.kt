/*
 * Pairs a pin URL with the tcin extracted from it.
 */
package com.elvivik.gram.model.pinterest

data class VisualSearchProductInfo(val pinUrl: String, val tcin: String)
