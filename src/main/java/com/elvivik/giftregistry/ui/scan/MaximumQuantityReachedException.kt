/*
 * An Exception subclass with no message, cause or fields of its own.
 */
package com.elvivik.giftregistry.ui.scan

class MaximumQuantityReachedException : Exception()
