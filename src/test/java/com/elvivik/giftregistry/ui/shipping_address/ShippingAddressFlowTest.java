/*
 * Drives ShippingAddressPresenter through the create-registry and change-shipping flows against a
 * proxy view that records each view call as its method name plus printed arguments. The one
 * exception is bindViewModel, whose argument is kept in a field so the tests can read the loading
 * flag. The tests then assert the exact order of title and screen calls, and the loading state at
 * each step.
 */
package com.elvivik.giftregistry.ui.shipping_address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.data.model.RegistryType;
import com.elvivik.giftregistry.data.request.RegistryDetailFactory;
import com.elvivik.giftregistry.ui.registry.RegistryAction;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Choosing the shipping address of a registry being created, or changing it later. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShippingAddressFlowTest {

    /**
     * Holds one entry per recorded view call, such as "showAddressList" or "setTitle[id]". It is
     * shared by every presenter built in a test, so the tests clear it between phases.
     */
    private final List<String> calls = new ArrayList<>();
    private ShippingAddressViewModel model;

    /**
     * Calls setup with a baby registry detail before attaching the view, so a view that acts on
     * attach already has the registry and flow in place.
     */
    private ShippingAddressPresenter presenter(RegistryAction flow) {
        ShippingAddressPresenter presenter = new ShippingAddressPresenter();
        presenter.setup(RegistryDetailFactory.INSTANCE.createRegistryDetail("Ann", RegistryType.BABY), null, flow);
        presenter.attachView((ShippingAddressView) Proxy.newProxyInstance(ShippingAddressView.class.getClassLoader(),
                new Class<?>[] {ShippingAddressView.class}, (p, m, a) -> {
                    if (m.getName().equals("bindViewModel")) {
                        model = (ShippingAddressViewModel) a[0];
                    } else {
                        calls.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
                    }
                    return null;
                }));
        return presenter;
    }

    @Test
    public void createFlowLoadsTheListThenShowsTheChosenAddress() {
        ShippingAddressPresenter presenter = presenter(RegistryAction.CREATE_REGISTRY);
        presenter.onFlowStarted();
        // In the create flow, starting the flow sets the list title and shows the address list
        // while addresses are still loading.
        assertEquals(Arrays.asList("setTitle[" + R.string.shipping_address_title + "]", "showAddressList"), calls);
        assertTrue(model.getLoading());

        calls.clear();
        // Picking an address ends loading and shows it with the same arguments that were passed
        // in, under the plain shipping-address title.
        presenter.selectAddress(null, false);
        assertFalse(model.getLoading());
        assertEquals(Arrays.asList("setTitle[" + R.string.shipping_address + "]", "showCurrentAddress[null, false]"), calls);
    }

    @Test
    public void newAddressFormIsPrefilledWithTheRegistrantAndTitledOnlyWhenChangingShipping() {
        presenter(RegistryAction.CREATE_REGISTRY).showAddressForm(true);
        // The create flow records no setTitle before the form, so the form keeps its existing
        // title there.
        assertEquals(Arrays.asList("showCreateAddress[Ann, , true, CREATE_REGISTRY]"), calls);

        calls.clear();
        ShippingAddressPresenter change = presenter(RegistryAction.CHANGE_SHIPPING);
        change.onFlowStarted();
        // The change flow starts without a loading state, unlike the create flow.
        assertFalse(model.getLoading());
        change.showAddressForm(false);
        assertEquals(Arrays.asList(
                "setTitle[" + R.string.change_shipping_address + "]", "showAddressList",
                "setTitle[" + R.string.new_shipping_address + "]", "showCreateAddress[Ann, , false, CHANGE_SHIPPING]"), calls);
    }
}
