package com.elvivik.gram.model.grws

/**
 * Besides registry events, this also covers the list kinds TARGET_LIST and WISH_LIST.
 */
enum class EventType {
    /**
     * Registry event - College
     */
    COLLEGE,

    /**
     * Registry event is Generic
     */
    GENERIC,

    /**
     * Registry event - Wedding
     */
    WEDDING,

    /**
     * Registry event - Baby
     */
    BABY,

    /**
     * List
     */
    TARGET_LIST,

    /**
     * Wish list
     */
    WISH_LIST
}
