package com.elvivik.giftregistry.ui.shipping_address.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.Observable;
import com.elvivik.giftregistry.binding.ResourceText;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/**
 * VerifyAddressBinding refreshes the error view on property id 196 and the loading view on 133;
 * the view model must notify exactly those ids for the values the binding reads.
 */
public class ShippingAddressVerifyViewModelTest {

    @Test
    public void settersNotifyTheIdsTheBindingListensTo() {
        ShippingAddressVerifyViewModel model = new ShippingAddressVerifyViewModel(new ResourceText("Save"));
        final List<Integer> ids = new ArrayList<>();
        model.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ids.add(propertyId);
            }
        });

        model.setSuppressWarning(true);
        model.setLoading(true);
        model.setLoading(true);

        assertEquals(3, ids.size());
        assertEquals(196, (int) ids.get(0));
        assertEquals(133, (int) ids.get(1));
        assertEquals(133, (int) ids.get(2));
        assertTrue(model.getSuppressWarning());
        assertTrue(model.isLoading());
    }
}
