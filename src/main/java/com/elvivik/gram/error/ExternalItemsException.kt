/*
 * Defines an exception type that carries no message or extra data.
 */
package com.elvivik.gram.error

class ExternalItemsException : Exception() {}
