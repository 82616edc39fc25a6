package com.elvivik.giftregistry.validation

class AngleBracketValidator {
    //If present, the whole string must be one or more characters, none of which is an angle bracket
    //For example, "test" matches. "te<s>t" does not match. "" does not match.
    private val angleBracketRegex = "[^<>]+".toRegex()

    /**
     * Unlike the other validators, null counts as valid here.
     */
    fun isValid(s: CharSequence?) = s?.let { angleBracketRegex.matches(it) } ?: true
}
