/*
 * Declares an empty class with no members or behavior.
 */
package com.elvivik.gram.error.markers

class CompanionMarker
