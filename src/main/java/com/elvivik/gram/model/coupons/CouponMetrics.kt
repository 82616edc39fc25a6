package com.elvivik.gram.model.coupons

import android.os.Parcel
import android.os.Parcelable

/**
 * class representing a collection of Coupon metrics
 *
 * @property totalCouponCount the total number of coupons in the registry
 * @property couponCountDownDays an optional number of countdown days
 */
data class CouponMetrics(
    val totalCouponCount: Int,
    val couponCountDownDays: Int?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalCouponCount)
        // A presence flag precedes the optional value; a missing value writes only the flag
        if (couponCountDownDays != null) {
            parcel.writeInt(1)
            parcel.writeInt(couponCountDownDays)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Required static creator class for reconstructing CouponMetrics from a Parcel
     */
    class CouponMetricsCreator : Parcelable.Creator<CouponMetrics> {
        /**
         * Reads in write order: count, presence flag, then the value only when the flag is
         * nonzero. For example, (5, null) is parcelled as 5, 0 and (5, 3) as 5, 1, 3.
         */
        override fun createFromParcel(parcel: Parcel) =
            CouponMetrics(parcel.readInt(), if (parcel.readInt() != 0) parcel.readInt() else null)

        override fun newArray(size: Int): Array<CouponMetrics?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponMetrics> = CouponMetricsCreator()
    }
}
