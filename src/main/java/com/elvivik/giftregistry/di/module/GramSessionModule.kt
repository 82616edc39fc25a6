/*
 * Exposes the ProductRepository that the given ApiFactory returns from productRepository().
 */
package com.elvivik.giftregistry.di.module

import com.elvivik.gram.ApiFactory
import com.elvivik.gram.service.ProductRepository

class GramSessionModule {

    fun provideGramSession(gram: ApiFactory): ProductRepository {
        return gram.productRepository()
    }
}
