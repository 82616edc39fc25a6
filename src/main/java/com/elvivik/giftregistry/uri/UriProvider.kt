/*
 * Converts a File into a Uri for whichever implementation supplies it.
 */
package com.elvivik.giftregistry.uri

import android.net.Uri
import java.io.File

interface UriProvider {
    fun toUri(file: File): Uri
}
