package com.elvivik.firefly.sdk.dsl

/**
 * A DSL structure for defining different types of page event types.
 */
sealed class EventKind {

    /**
     * Base constructor for an event kind.
     *
     * @param name The name of the event kind.
     * @constructor
     */
    constructor(name: String) {
        // Each subtype fixes its name. Names are compared exactly as given: appLaunch is camel
        // case while the others are lower case.
        this.name = name
    }

    /**
     * There is no equals override, so two instances of the same subtype are distinct objects.
     */
    val name: String

    /**
     * Screen load event kind.
     *
     * @constructor
     */
    class ScreenLoad : EventKind("screenload") {}

    /**
     * Tap event kind.
     *
     * @constructor
     */
    class Tap : EventKind("tap") {}

    /**
     * App launch event kind.
     *
     * @constructor
     */
    class AppLaunch : EventKind("appLaunch") {}

    /**
     * Source event kind.
     *
     * @constructor
     */
    class Source : EventKind("source") {}
}
