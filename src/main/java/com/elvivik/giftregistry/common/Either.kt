/*
 * Holds one of two values; fold maps either case to one result type.
 */
package com.elvivik.giftregistry.common

sealed class Either<out A, out B> {
    class Left<L, R>(val left: L) : Either<L, R>()
    class Right<L, R>(val right: R) : Either<L, R>()

    fun <C> fold(left: ((A) -> C), right: ((B) -> C)) = when (this) {
        is Left -> left(this.left)
        is Right -> right(this.right)
    }
}
