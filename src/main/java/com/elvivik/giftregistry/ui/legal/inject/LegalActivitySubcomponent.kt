/*
 * Dagger subcomponent whose AndroidInjector builder lets dagger.android inject LegalActivity's
 * members.
 */
package com.elvivik.giftregistry.ui.legal.inject

import com.elvivik.giftregistry.ui.legal.LegalActivity
import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface LegalActivitySubcomponent : AndroidInjector<LegalActivity> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<LegalActivity>()

}
