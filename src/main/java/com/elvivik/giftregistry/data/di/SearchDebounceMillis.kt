package com.elvivik.giftregistry.data.di

import javax.inject.Qualifier

/**
 * Qualifies the search debounce window (a Long of milliseconds).
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SearchDebounceMillis
