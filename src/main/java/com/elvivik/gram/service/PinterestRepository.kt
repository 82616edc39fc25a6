/*
 * Contract for visual search: it sends the image at an Android Uri and returns
 * VisualSearchResultInfo or a VisualSearchException inside a Result.
 */
package com.elvivik.gram.service

import android.net.Uri
import com.elvivik.gram.error.pinterest.VisualSearchException
import com.elvivik.gram.model.pinterest.VisualSearchResultInfo
import com.elvivik.gram.result.Result
import io.reactivex.Single

interface PinterestRepository {
    fun searchByImage(uri: Uri): Single<Result<VisualSearchResultInfo, VisualSearchException>>
}
