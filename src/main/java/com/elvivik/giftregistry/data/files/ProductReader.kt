package com.elvivik.giftregistry.data.files

import android.net.Uri
import com.elvivik.gram.model.product.ProductDetail
import io.reactivex.Single

/**
 * The Single emits the parsed list once, or one error if reading or parsing fails.
 */
interface ProductReader {
    /*
    Read a list of products from the given URI.
    - Schedule logic on an I/O thread (Schedulers.io())
    - Use existing adapters: ProductPriceInfoAdapter and ZonedDateTimeAdapter
    - Return a Single<List<ProductDetail>> containing a list of products

    Make sure to clean up and close any open resources
     */
    fun readProducts(uri: Uri): Single<List<ProductDetail>>
}
