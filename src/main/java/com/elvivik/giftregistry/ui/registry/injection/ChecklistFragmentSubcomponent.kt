/*
 * Dagger Android subcomponent that injects ChecklistFragment; its abstract Builder is the base
 * Dagger builds the subcomponent from.
 */
package com.elvivik.giftregistry.ui.registry.injection

import com.elvivik.giftregistry.ui.registry.checklist.ChecklistFragment
import dagger.android.AndroidInjector

interface ChecklistFragmentSubcomponent : AndroidInjector<ChecklistFragment> {
    abstract class Builder : AndroidInjector.Builder<ChecklistFragment>()
}
