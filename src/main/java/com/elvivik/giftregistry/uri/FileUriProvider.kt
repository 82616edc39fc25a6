/*
 * Maps a File to a file-scheme Uri with Uri.fromFile.
 */
package com.elvivik.giftregistry.uri

import android.net.Uri
import java.io.File

class FileUriProvider : UriProvider {
    override fun toUri(file: File): Uri = Uri.fromFile(file)
}
