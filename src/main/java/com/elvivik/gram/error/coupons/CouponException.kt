/*
 * Defines a coupon exception type that carries no message or data.
 */
package com.elvivik.gram.error.coupons

class CouponException : Exception() {}
