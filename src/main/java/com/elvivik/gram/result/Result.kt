/*
 * Holds a model or an error, built through success or failure. isError checks only the error
 * field, while equality and hashing use both fields.
 */
package com.elvivik.gram.result

class Result<M, E> internal constructor(val model: M?, val error: E?) {

    companion object factory {

        /**
         * M may be a nullable type, so a null model gives a Result with neither field set and
         * isError false.
         */
        fun <M, E> success(model: M): Result<M, E> = Result(model, null)

        fun <M, E> failure(error: E): Result<M, E> = Result(null, error)
    }

    val isError: Boolean
        get() = error != null

    override fun equals(other: Any?) = when {
        this === other -> true
        other is Result<*, *> -> model == other.model && error == other.error
        else -> false
    }

    override fun hashCode(): Int =
        31 * (model?.hashCode() ?: 0) + (error?.hashCode() ?: 0)


    override fun toString(): String = "Result(model=$model, error=$error)"
}
