package com.elvivik.giftregistry.ui.registry_type

import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.ui.create.CreateFlowView
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistrySummary

/**
 * View interface for presenters to communicate with to [ChooseRegistryTypeFragment]
 */
interface RegistryTypeView: CreateFlowView {
    /**
     * Displays the list of [RegistryType] from which the user can begin to create
     * the registry of their selection.
     * @param name name of the person for which the registry will be make
     * @param isAnonymous whether the current guest is anonymous
     * @param registries the list of [RegistrySummary] for the user. This is used to
     *                   determine which types of registries the User has/can create
     */
    fun showRegistryTypeList(name: String, isAnonymous: Boolean, registries: List<RegistrySummary>)

    /**
     * Displays the confirmation screen for the user to confirm their registry settings
     * @param registryDetail the registry details
     * @param signOutOnClose whether the user is signed out when the create flow closes
     */
    fun showConfirmation(registryDetail: RegistryDetail, signOutOnClose: Boolean)

    /**
     * Returns the new registry summary as a registry return result. Will close the current screen
     * too.
     * @param registry the new registry summary
     */
    fun returnRegistryResult(registry: RegistrySummary)

    /**
     * Displays a dialog that warns the user they already have a primary type registry of the given one
     * @see DuplicatePrimaryRegistryDialog
     */
    fun showPrimaryDuplicateDialog(registry: RegistrySummary)

    /**
     * Displays a dialog that warns the user they already have one generic type registry of the given one
     * @see SingleDuplicateGenericRegistryDialog
     */
    fun showGenericDuplicateDialog(registry: RegistrySummary)

    /**
     * Displays a dialog when the user has multiple generic type duplicates and prompts them to manage their
     * existing registries.
     * @see MultipleDuplicateGenericRegsitriesDialog
     */
    fun showMultipleDuplicatesDialog(type: RegistryType, registries: List<RegistrySummary>)

    /**
     * Displays a dialog asking the user if they're sure they want to sign out, and if so,
     * closes create flow fragments
     */
    fun showSignOutDialog()
}
