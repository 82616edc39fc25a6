/*
 * Dagger subcomponent that injects CreateNameFragment, created through its AndroidInjector
 * builder.
 */
package com.elvivik.giftregistry.ui.create.injection

import com.elvivik.giftregistry.ui.create.CreateNameFragment
import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
internal interface CreateNameSubcomponent : AndroidInjector<CreateNameFragment> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<CreateNameFragment>()
}
