package logging.core

/**
 * The app's logger, under the name that some callers import.
 */
typealias Logger = util.logging.Logger
