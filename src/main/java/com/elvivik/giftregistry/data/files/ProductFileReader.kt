/*
 * Reads a JSON array of products from the file at a Uri's path into a List<ProductDetail>, inside
 * a Single subscribed on the IO scheduler. The whole file is first read into one string, then
 * parsed by a Gson instance that uses the price and ZonedDateTime adapters. A failure at either
 * step ends the Single with that error and stops.
 */
package com.elvivik.giftregistry.data.files

import android.net.Uri
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.model.product.ProductPriceInfo
import com.elvivik.giftregistry.data.adapters.ProductPriceInfoAdapter
import com.elvivik.giftregistry.data.adapters.ZonedDateTimeAdapter
import timber.log.Timber
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okio.BufferedSource
import okio.Okio
import java.io.File

class ProductFileReader : ProductReader {
    override fun readProducts(uri: Uri): Single<List<ProductDetail>> {
        return Single.create<List<ProductDetail>> { emitter ->
            val inputFile = File(uri.path)
            // Closing on cancel cuts off a read still running when the subscriber disposes; use
            // below also closes the source after a normal read.
            val source: BufferedSource = Okio.buffer(Okio.source(inputFile))
            emitter.setCancellable{
                source.close()
            }

            val json = try {
                source.use {
                    it.readUtf8()
                }
            } catch (e: Exception) {
                if (!emitter.tryOnError(e)) {
                    Timber.e(e, "Failed to read JSON file $inputFile")
                }
                // Returns only from the create lambda, so parsing never runs after a failed read.
                return@create
            }

            val gson = GsonBuilder()
                .registerTypeAdapter(ProductPriceInfo::class.java, ProductPriceInfoAdapter())
                .registerTypeAdapter(org.threeten.bp.ZonedDateTime::class.java,ZonedDateTimeAdapter())
                .create()

            val results:List<ProductDetail> = try{
                // The anonymous TypeToken keeps the List element type that erasure would drop, so
                // Gson builds ProductDetail objects rather than generic maps.
                gson.fromJson(json,object:TypeToken<List<ProductDetail>>(){}.type)
            } catch (e:JsonParseException){
                if(!emitter.tryOnError(e)){
                    Timber.e(e,"Failed to parse JSON")
                }
                return@create
            }

            emitter.onSuccess(results)
        }.subscribeOn(Schedulers.io())
    }
}
