/*
 * Declares what the registry home screen can be told to do: load state and errors, navigation to
 * offers, checklist, home and return screens, messages and dialogs, and the location and scan
 * permission prompts. It names its parent RegistryView by full name because the simple names
 * clash.
 */
package com.elvivik.giftregistry.ui.registry

import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.gram.model.location.StoreInfo

/**
 * The registry home screen, as RegistryPresenter drives it.
 */
interface RegistryView : com.elvivik.giftregistry.ui.common.view.RegistryView {
    fun showViewModel(model: ObservableFlag)
    fun showLoadError(error: LoadErrorViewModel)
    fun showNavigation()
    fun handleDeepLink()
    fun showOffers(registryId: String)
    fun showChecklist()
    fun showHome()
    fun showReturnBarcode(currentStoreInfo: StoreInfo)
    fun showReturnInstructions()
    fun showEditProfilePhoto()
    fun showMessage(messageRes: Int)
    fun showItemAdded(itemTitle: String)
    fun showDeleteConfirmation(messageRes: Int, actionRes: Int, registryItem: RegistryItem, duration: Long)
    fun showRatingDialog()
    fun requestLocationPermission()
    fun showScanPermissionDenied()
    fun showScanPermissionDeniedMessage()
}
