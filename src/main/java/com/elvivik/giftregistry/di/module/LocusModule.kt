/*
 * Returns the single LocusManager object rather than building a new one.
 */
package com.elvivik.giftregistry.di.module

import com.elvivik.android.locus.LocusManager

class LocusModule {

    fun provideLocus(): LocusManager {
        return LocusManager
    }

}
