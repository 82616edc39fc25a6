package com.elvivik.giftregistry.ui.check_duplicate_registry

import com.elvivik.gram.model.grws.RegistrySummary

/**
 * Outcomes reported outward from the duplicate registry check.
 */
interface CheckDuplicateRegistryListener {

    /**
     * Called when a single duplicate registry is found
     * @param registrySummary Summary of duplicate registry
     */
    fun onDuplicateRegistryFound(registrySummary: RegistrySummary)

    /**
     * Called when the user cancels the duplicate check and should return to the previous view
     */
    fun onCheckCancelled()

    /**
     * Called when service fails to return duplcate check results and should return to the previous view
     */
    fun onCheckFailed()
}
