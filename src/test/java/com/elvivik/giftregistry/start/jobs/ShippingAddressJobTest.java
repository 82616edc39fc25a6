package com.elvivik.giftregistry.start.jobs;

import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 20: from the registry home's menu, the registry's shipping address: a new address is added, the stand-in suggests its zip, the suggestion is chosen and becomes the registry's address. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShippingAddressJobTest extends JobTest {

    @Test
    public void addAnAddressAndChooseTheSuggestedOne() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 60);
        FragmentActivity home = JobSupport.openRegistryHome(app);
        Menu menu = JobSupport.homeToolbar(home).getMenu();
        menu.performIdentifierAction(R.id.shipping_address, 0);
        StartCommand.settle();
        View root = home.getWindow().getDecorView();
        JobSupport.click(JobSupport.shown(root.findViewById(R.id.card_container), Button.class).get(0));

        // No address in the profile yet: the new address form (names filled in), with a zip outside the state.
        JobSupport.saveAddress(root, "2 Oak Ave", "Saint Paul", "12345");

        // The stand-in suggests its zip: the suggestion is chosen and saved.
        android.support.v7.widget.RecyclerView rows = JobSupport.first(root.findViewById(R.id.addresses_container), android.support.v7.widget.RecyclerView.class);
        List<String> suggested = new ArrayList<>();
        JobSupport.shownTexts(rows.getChildAt(1), suggested);
        assertTrue(suggested.toString(), suggested.contains("Saint Paul MN 55403"));
        JobSupport.click(rows.getChildAt(1));
        List<Button> verifyButtons = JobSupport.shown(root.findViewById(R.id.card_container), Button.class);
        JobSupport.click(verifyButtons.get(1));
        JsonObject shipping = JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_details", null)
                .getAsJsonObject("registries").getAsJsonArray("recipient_information_list").get(0).getAsJsonObject().getAsJsonObject("shipping_address");
        assertEquals("2 Oak Ave", shipping.get("address_line1").getAsString());
        assertEquals("55403", shipping.get("zip_code").getAsString());

        // Changing it again: the address saved in the profile is listed, chosen and saved.
        JobSupport.click(JobSupport.shown(root.findViewById(R.id.card_container), Button.class).get(0));
        android.support.v7.widget.RecyclerView list = root.findViewById(R.id.list);
        JobSupport.click(list.getChildAt(0));
        JobSupport.click(JobSupport.withText(root.findViewById(R.id.card_container), app.getString(R.string.save)));
        List<String> current = new ArrayList<>();
        JobSupport.shownTexts(root.findViewById(R.id.card_container), current);
        assertTrue(current.toString(), java.util.Collections.indexOfSubList(current, java.util.Arrays.asList("Ann Lee", "2 Oak Ave", "Saint Paul MN 55403")) >= 0);
    }
}
