package com.elvivik.giftregistry.data.files

import com.elvivik.gram.model.product.ProductDetail
import io.reactivex.Single
import java.io.File

/**
 * The filename comes without an extension. Implementations choose the suffix and directory and
 * emit the resulting File once.
 */
interface ProductWriter {
    /*
    Write a list of products to the given filename string.
    - Schedule logic on an I/O thread (Schedulers.io())
    - Use existing adapters: ProductPriceInfoAdapter and ZonedDateTimeAdapter
    - Return an instance of Single<File> containing the newly written file

    Make sure to clean up and close any open resources
     */
    fun writeProducts(results: List<ProductDetail>, filename: String): Single<File>
}
