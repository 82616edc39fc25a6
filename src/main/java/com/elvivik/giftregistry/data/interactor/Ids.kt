package com.elvivik.giftregistry.data.interactor

/**
 * Names for the string ids that the repositories take.
 */
typealias Tcin = String
typealias ProfileId = String
typealias RegistryId = String
