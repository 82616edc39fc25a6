package com.elvivik.gram.model.grws

/**
 * Each logged-in user gets exactly one value, and UNAVAILABLE applies when neither registrant role
 * does.
 */
enum class LoggedInRole {
    /**
     * The logged in user found in the registry is primary registrant
     */
    PRIMARY_REG,

    /**
     * The logged in user found in the registry is co-registrant
     */
    CO_REG,

    /**
     * The logged in user found in registry is unavailable
     */
    UNAVAILABLE
}
