/*
 * Exposes the PinterestRepository that the given ApiFactory returns from pinterestRepository().
 */
package com.elvivik.giftregistry.di.module

import com.elvivik.gram.ApiFactory
import com.elvivik.gram.service.PinterestRepository

class GramUserModule() {

    fun provideGramUser(gram: ApiFactory): PinterestRepository {
        return gram.pinterestRepository()
    }
}
