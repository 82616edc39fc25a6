/*
 * A bare exception with no status, message or other state.
 */
package com.elvivik.gram.error.rules

class RulesException : Exception()
