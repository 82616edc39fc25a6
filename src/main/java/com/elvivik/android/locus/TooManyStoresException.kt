/*
 * An exception whose message reports the store count, search radius and coordinates.
 */
package com.elvivik.android.locus

class TooManyStoresException(
    latitude: Double, longitude: Double, radius: Int, count: Int
) : Exception("Too many stores ($count) in search radius $radius at location $latitude, $longitude")
