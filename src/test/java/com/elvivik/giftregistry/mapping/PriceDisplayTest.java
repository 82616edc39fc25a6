/*
 * Checks how displayPriceFromProduct turns a product's online and store price info into a
 * DisplayPrice. It then checks how PriceViewModel.TargetPriceViewModel picks the texts, colour and
 * store line that a price view shows. The cases cover a sale price, a price range, a store price,
 * a price hidden until the cart, and a product with no online price.
 */
package com.elvivik.giftregistry.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.data.model.DisplayPrice;
import com.elvivik.giftregistry.view.PriceViewModel;
import com.elvivik.gram.model.product.ChannelAvailability;
import com.elvivik.gram.model.product.ItemType;
import com.elvivik.gram.model.product.ProductAvailability;
import com.elvivik.gram.model.product.ProductDetail;
import com.elvivik.gram.model.product.ProductImage;
import com.elvivik.gram.model.product.ProductPriceInfo;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PriceDisplayTest {

    /**
     * Builds a kettle product whose cases differ only in the channel and the online and store
     * prices; every other field is fixed or null.
     */
    private static ProductDetail product(ChannelAvailability channel, ProductPriceInfo online, ProductPriceInfo store) {
        return new ProductDetail("123", null, null, "Kettle", null, ItemType.STAND_ALONE, null, channel,
                new ProductImage("http://img/1", null), null, null, null, null, null, online, store,
                Collections.emptyList(), null, true, null, null, ProductAvailability.IN_STOCK);
    }

    @Test
    public void salePriceShowsItsEyebrowRegularPriceAndRedColor() {
        Context context = RuntimeEnvironment.getApplication();
        // The arguments are the regular price text, the current price text, the amount and the
        // eyebrows. The eyebrow " Sale " is expected back trimmed, as "Sale".
        ProductPriceInfo sale = new ProductPriceInfo.ProductPrice("$20.00", "$15.00", 15.0, Arrays.asList(" Sale "));
        DisplayPrice price = ProductDetailMapperKtKt.displayPriceFromProduct(
                product(ChannelAvailability.ONLINE_ONLY, sale, null), false, false);

        assertEquals("$15.00", price.getText());
        assertEquals(Collections.singletonList("Sale"), price.getEyebrows());
        assertEquals("$20.00", price.getRegularPriceText());
        assertFalse(price.isStorePrice());

        // The second argument is the store name, null here because this price is not a store
        // price.
        PriceViewModel model = new PriceViewModel.TargetPriceViewModel(price, null);
        assertEquals("$15.00", model.getPrimaryPrice().resolve(context).toString());
        assertEquals("Sale", model.getSubtitle());
        assertTrue(model.getHasSubtitle());
        // A sale price colours the text bullseye_red, while the range further down gets dark_gray.
        assertEquals(R.color.bullseye_red, model.getTextColor());
        // The regular price "$20.00" is shown through the pdp_reg_price string.
        assertEquals(context.getString(R.string.pdp_reg_price, "$20.00"), model.getRegistryPrice().resolve(context).toString());
        assertNull(model.getStorePrice());
    }

    @Test
    public void rangeAndStorePricesMapToTheirTexts() {
        Context context = RuntimeEnvironment.getApplication();
        ProductPriceInfo online = new ProductPriceInfo.ProductPriceRange(null, "$5.00-$10.00", Collections.<String>emptyList());
        ProductPriceInfo store = new ProductPriceInfo.ProductPrice(null, "$7.00", 7.0, Collections.<String>emptyList());

        DisplayPrice range = ProductDetailMapperKtKt.displayPriceFromProduct(
                product(ChannelAvailability.ONLINE_ONLY, online, store), true, false);
        // a store price counts only where the item is sold in stores
        assertEquals("$5.00-$10.00", range.getText());
        // The dash between the ends of the range becomes "to" with no spaces: "$5.00-$10.00" gives
        // "$5.00to$10.00".
        assertEquals("$5.00to$10.00", range.getFormattedText());
        PriceViewModel rangeModel = new PriceViewModel.TargetPriceViewModel(range, "Uptown");
        assertEquals(R.color.dark_gray, rangeModel.getTextColor());
        // No eyebrows gives no subtitle, and no regular price text gives no registry price. The
        // store name "Uptown" alone does not bring a store line.
        assertFalse(rangeModel.getHasSubtitle());
        assertFalse(rangeModel.getHasRegistryPrice());
        assertNull(rangeModel.getStorePrice());

        DisplayPrice inStore = ProductDetailMapperKtKt.displayPriceFromProduct(
                product(ChannelAvailability.ONLINE_AND_STORES, online, store), true, false);
        assertEquals("$7.00", inStore.getText());
        assertTrue(inStore.isStorePrice());
        PriceViewModel storeModel = new PriceViewModel.TargetPriceViewModel(inStore, "Uptown");
        assertEquals(context.getString(R.string.pdp_price_store, "Uptown"), storeModel.getStorePrice().resolve(context).toString());

        ProductPriceInfo cartOnly = new ProductPriceInfo.ProductPrice(null, "See low price in cart", 12.5, Collections.<String>emptyList());
        // The price text "See low price in cart" with the third flag true shows "$" plus the
        // amount, so 12.5 gives "$12.5". With the flag false, the next case expects "See low price
        // in registry".
        assertEquals("$12.5", ProductDetailMapperKtKt.displayPriceFromProduct(
                product(ChannelAvailability.ONLINE_ONLY, cartOnly, null), false, true).getText());
        assertEquals("See low price in registry", ProductDetailMapperKtKt.displayPriceFromProduct(
                product(ChannelAvailability.ONLINE_ONLY, cartOnly, null), false, false).getText());

        DisplayPrice none = ProductDetailMapperKtKt.displayPriceFromProduct(
                product(ChannelAvailability.ONLINE_ONLY, null, store), false, false);
        assertEquals(DisplayPrice.Companion.getEmpty(), none);
        assertEquals(context.getString(R.string.price_unavailable),
                new PriceViewModel.TargetPriceViewModel(none, null).getPrimaryPrice().resolve(context).toString());
    }
}
