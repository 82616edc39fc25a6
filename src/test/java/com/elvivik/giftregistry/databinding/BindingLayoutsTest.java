package com.elvivik.giftregistry.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import com.elvivik.GuestRegistry.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    private LayoutInflater inflater;

    @Before
    public void setUp() {
        inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Registry));
    }

    @Test
    public void sharedLayoutsCarryTheTagsAndIdsTheirBindingsMap() {
        View loading = inflater.inflate(R.layout.loading, null, false);
        assertEquals("layout/loading_0", loading.getTag());
        assertTrue(loading.findViewById(R.id.loading) instanceof ProgressBar);

        View opaque = inflater.inflate(R.layout.opaque_loading, null, false);
        assertEquals("layout/opaque_loading_0", opaque.getTag());
        assertTrue(opaque.findViewById(R.id.loading) instanceof ProgressBar);

        View error = inflater.inflate(R.layout.view_load_error, null, false);
        assertEquals("layout/view_load_error_0", error.getTag());
        for (int i = 1; i <= 3; i++) {
            assertNotNull("binding_" + i, error.findViewWithTag("binding_" + i));
        }

        ViewGroup home = (ViewGroup) inflater.inflate(R.layout.activity_registry_home, null, false);
        assertEquals("layout/activity_registry_home_0", home.getTag());
        assertNotNull(home.findViewWithTag("layout/opaque_loading_0"));
        ViewStub stub = home.findViewById(R.id.error_stub);
        assertEquals(R.layout.view_load_error, stub.getLayoutResource());
    }

    @Test
    public void bindingFindsEveryViewAndPushesAVariableChangeToTheView() {
        View root = inflater.inflate(R.layout.view_pdp_warning, null, false);
        WarningBannerBinding binding = new WarningBannerBinding(null, root);

        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.warning_icon), binding.warningIcon);
        assertNotNull(binding.warningText);
        // mapped views give up their binding tags; the root keeps the binding instead
        assertNull(binding.warningText.getTag());

        assertTrue(binding.setVariable(105, "Limited stock"));
        binding.executePendingBindings();
        assertEquals("Limited stock", binding.warningText.getText().toString());

        binding.setWarningMessage("Sold out");
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("Sold out", binding.warningText.getText().toString());
        assertTrue(!binding.setVariable(127, "other"));
    }

    @Test
    public void containerBindingFindsItsFrameById() {
        View root = inflater.inflate(R.layout.activity_single_pane, null, false);
        ContainerBinding binding = new ContainerBinding(null, root);
        assertSame(root.findViewById(R.id.container), binding.frameContainer);
    }
}
