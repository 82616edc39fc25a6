/*
 * Defines one operation that compares two texts and returns a CharSequence marking how they
 * differ.
 */
package com.elvivik.giftregistry.spans

interface TextDiffer {
    fun diff(sequence1: CharSequence, sequence2: CharSequence): CharSequence
}
