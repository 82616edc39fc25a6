/*
 * Dagger subcomponent and builder that let dagger.android inject the members of LegalListFragment.
 */
package com.elvivik.giftregistry.ui.legal.inject

import com.elvivik.giftregistry.ui.legal.list.LegalListFragment
import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface LegalListSubcomponent : AndroidInjector<LegalListFragment> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<LegalListFragment>()

}
