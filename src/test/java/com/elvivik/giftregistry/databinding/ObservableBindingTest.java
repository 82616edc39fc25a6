package com.elvivik.giftregistry.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.view.QuantitySelectorViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObservableBindingTest {

    @Test
    public void aBoundViewModelsPropertyChangeReachesTheViewUntilTheModelIsReplaced() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Registry));
        View root = inflater.inflate(R.layout.view_quantity_selector, null, false);
        QuantitySelectorBindingImpl binding = new QuantitySelectorBindingImpl(null, root);
        assertSame(root, binding.getRoot());
        assertSame(root, binding.quantityText.getParent());
        assertSame(root, binding.quantitySpinner.getParent());

        QuantitySelectorViewModel model = new QuantitySelectorViewModel();
        model.setText(new ResourceText("2 requested"));
        binding.setQuantitySelector(model);
        binding.executePendingBindings();
        assertSame(model, binding.getQuantitySelector());
        assertEquals("2 requested", binding.quantityText.getText().toString());

        // the binding observes the model: a notified property marks it dirty and rebinds the text
        model.setText(new ResourceText("3 requested"));
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("3 requested", binding.quantityText.getText().toString());

        // a property the layout does not show leaves the binding clean
        model.setMaxValue(9);
        model.setSelected(true);
        assertFalse(binding.hasPendingBindings());

        // once replaced, the old model is no longer observed
        QuantitySelectorViewModel other = new QuantitySelectorViewModel();
        binding.setQuantitySelector(other);
        binding.executePendingBindings();
        assertEquals("", binding.quantityText.getText().toString());
        model.setText(new ResourceText("stale"));
        assertFalse(binding.hasPendingBindings());
        assertEquals("", binding.quantityText.getText().toString());
    }
}
