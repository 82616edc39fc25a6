package com.elvivik.firefly.sdk.dsl

/**
 * A DSL structure for creating Page Types.
 */
sealed class PageType {
    /**
     * Constructor for the page reference of the page type.
     *
     * @param page The page reference.
     */
    constructor(page: Page?) {
        // Both nested types pass null, so page is always null for them.
        this.page = page
    }

    val page: Page?

    /**
     * A page type without a page reference.
     *
     * @constructor
     */
    class ProtectedPage protected constructor() : PageType(null)

    /**
     * A page type without a page reference.
     *
     * @constructor
     */
    class DefaultPage : PageType(null)
}
