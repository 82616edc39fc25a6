package com.elvivik.giftregistry.ui.check_duplicate_registry.check

import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.gram.model.grws.RegistrySummary

/**
 * Result of the duplicate check; every path through the presenter ends in one of these calls.
 */
interface DuplicateRegistryCallback {

    /**
     * Reports when the check completed and one or more duplicate registries of the same type were found
     */
    fun onDuplicatesFound(type: RegistryType, registrySummaries: List<RegistrySummary>)

    /**
     * Reports when the check completed and there were no duplicate registries
     */
    fun onNoDuplicates()
}
