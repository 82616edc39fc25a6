/*
 * Exception subclass with no fields or message, so callers can catch this case by type.
 */
package com.elvivik.giftregistry.ui.lens.capture

class EmptyLensResultsException : Exception()
