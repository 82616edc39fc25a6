/*
 * Contract the presenter drives: bindState once on attach, then one of the show methods per load
 * outcome, showMessage for the error panel, and navigation calls for a chosen or new registry. The
 * presenter passes fromCache into allowNew and hideSignIn in several calls.
 */
package com.elvivik.giftregistry.ui.choose_registry

import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.gram.api.gam.response.GuestProfile
import com.elvivik.gram.model.grws.RegistrySummary

interface ChooseRegistryView {

    fun bindState(state: ChooseRegistryState)

    fun showRegistries(guestProfile: GuestProfile?, registries: List<RegistrySummary>)

    fun showRegistriesForGuest(name: String?, registries: List<RegistrySummary>?, allowNew: Boolean, hideSignIn: Boolean)

    fun showEmptyRegistries(name: String?, registries: List<RegistrySummary>?, allowNew: Boolean, hideSignIn: Boolean)

    fun showMessage(viewModel: LoadErrorViewModel)

    fun navigateToRegistry(registry: RegistrySummary)

    fun navigateToNewRegistry()

    fun showCachedRegistries()

    fun resetRegistries()
}
