/*
 * Writes a ProductPrice built with null in its first and third arguments to an Android Parcel,
 * rewinds, reads it back through CREATOR and expects an equal object, so the null values must
 * survive the round trip.
 */
package com.elvivik.gram.model.product;

import android.app.Application;
import android.os.Parcel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductPriceParcelTest {

    /** A price the server gave no number for is restored without one, as after a process death. */
    @Test
    public void missingPriceStaysMissingAcrossAParcel() {
        ProductPriceInfo.ProductPrice price = new ProductPriceInfo.ProductPrice(null, "See low price in cart", null, Collections.<String>emptyList());
        Parcel parcel = Parcel.obtain();
        price.writeToParcel(parcel, 0);
        // Without rewinding, the read would start after the written data.
        parcel.setDataPosition(0);
        assertEquals(price, ProductPriceInfo.ProductPrice.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
