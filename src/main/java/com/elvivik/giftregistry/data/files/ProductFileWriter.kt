/*
 * Serializes a product list to JSON with the same price and ZonedDateTime adapters the reader uses
 * and writes it to filename plus ".json" in filesDir, inside a Single on the IO scheduler. The
 * sink is opened before serializing, so the file is created or emptied even when a later step
 * fails. Each error path closes the sink and returns before onSuccess.
 */
package com.elvivik.giftregistry.data.files

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.model.product.ProductPriceInfo
import com.elvivik.giftregistry.data.adapters.ProductPriceInfoAdapter
import com.elvivik.giftregistry.data.adapters.ZonedDateTimeAdapter
import timber.log.Timber
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okio.BufferedSink
import okio.Okio
import java.io.File

class ProductFileWriter(private val filesDir: File) : ProductWriter {
    override fun writeProducts(results: List<ProductDetail>, filename: String): Single<File> {
        return Single.create<File> { emitter ->
            val outputFile = File(filesDir.path, "$filename.json")
            val sink: BufferedSink = Okio.buffer(Okio.sink(outputFile))
            // Cancelling closes the sink, which can cut off a write still in progress.
            emitter.setCancellable{
                sink.close()
            }

            val gson = GsonBuilder()
                .registerTypeAdapter(ProductPriceInfo::class.java, ProductPriceInfoAdapter())
                .registerTypeAdapter(org.threeten.bp.ZonedDateTime::class.java,ZonedDateTimeAdapter())
                .create()

            val output:String = try{
                gson.toJson(results)
            } catch (e:JsonParseException){
                if(!emitter.tryOnError(e)){
                    Timber.e(e,"Failed to parse JSON")
                }

                sink.close()
                return@create
            }

            try{
                sink.writeUtf8(output)
                // Closing flushes the buffered UTF-8 bytes to the file; only after it succeeds is
                // the File emitted.
                sink.close()
            } catch (e:Exception){
                if(!emitter.tryOnError(e)) {
                    Timber.e(e, "Failed to write JSON file $filename")
                }

                sink.close()
                return@create
            }

            emitter.onSuccess(outputFile)
        }.subscribeOn(Schedulers.io())
    }
}
