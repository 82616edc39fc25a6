/*
 * Tests how the common loading pane's data binding reacts to ViewStateObservable, and checks the
 * visibility flags on ViewState. The pane layout is inflated by hand and bound with the generated
 * LoadingScreenBinding. Its included overlay is bound through DataBindingUtil's static mapper, so
 * setUp swaps that mapper by reflection for one that knows only the overlay layout, and tearDown
 * puts the saved mapper back. The first test moves the state through loading, network error and
 * loaded, running the pending bindings after each change.
 */
package com.elvivik.giftregistry.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.databinding.LoadingOverlayBinding;
import com.elvivik.giftregistry.databinding.LoadingScreenBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The loading, error and content states a screen built on the common loading pane shows as its
 * ViewStateObservable changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenStateTest {

    /**
     * Holds a reflective handle on DataBindingUtil's private static mapper and the value it had
     * before the test. Restoring that value in tearDown keeps the swap from leaking into other
     * tests.
     */
    private Field mapperField;
    private Object savedMapper;

    /** Binds the pane's included overlay, as the app's mapper does. */
    private static final class OverlayMapper extends DataBinderMapper {
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            // Binds opaque_loading with LoadingOverlayBinding and returns null for every other
            // layout id.
            return layoutId == R.layout.opaque_loading ? new LoadingOverlayBinding(component, view) : null;
        }
    }

    @Before
    public void setUp() throws Exception {
        mapperField = DataBindingUtil.class.getDeclaredField("sMapper");
        mapperField.setAccessible(true);
        savedMapper = mapperField.get(null);
        // The mapper is swapped before any binding is created, so the pane's include resolves
        // through OverlayMapper.
        mapperField.set(null, new OverlayMapper());
    }

    @After
    public void tearDown() throws Exception {
        mapperField.set(null, savedMapper);
    }

    @Test
    public void paneShowsLoadingThenErrorThenContentAsTheStateChanges() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Registry));
        // The layout is inflated with a null parent and not attached, then bound directly. The
        // themed context lets theme attributes in the layout resolve.
        View root = inflater.inflate(R.layout.activity_registry_loading_pane, null, false);
        LoadingScreenBinding binding = new LoadingScreenBinding(null, root);
        // The overlay is taken as the root's second child so the test can read its visibility
        // directly.
        View overlay = ((ViewGroup) root).getChildAt(1);

        ViewStateObservable screen = new ViewStateObservable();
        final List<Integer> changed = new ArrayList<>();
        // Records every property id that is announced; the list is checked at the end of the test.
        screen.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed.add(propertyId);
            }
        });
        binding.setViewModel(screen);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.content.getVisibility());
        assertEquals(View.GONE, overlay.getVisibility());

        screen.setState(ViewState.LOADING);
        // setState only marks the binding as pending. The views change when executePendingBindings
        // runs, which is why every step calls it before asserting.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.content.getVisibility());
        assertEquals(View.VISIBLE, overlay.getVisibility());

        screen.setState(ViewState.NETWORK_ERROR);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.content.getVisibility());
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(ViewState.NETWORK_ERROR.isNetworkErrorVisible());
        // The error view stub is still not inflated, so in this state neither content nor overlay
        // shows and the binding has not inflated an error view.
        assertFalse(binding.stubProxy.isInflated());

        screen.setState(ViewState.LOADED);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.content.getVisibility());
        assertEquals(View.GONE, overlay.getVisibility());

        // every assignment is announced under the state's binding id
        assertEquals(3, changed.size());
        // Three setState calls must produce exactly three callbacks, and none of them may be for
        // another property.
        for (int id : changed) {
            assertEquals(138, id);
        }
    }

    @Test
    public void eachStateTurnsOnExactlyOneArea() {
        // For each state, counts how many of the four visibility flags are true and requires
        // exactly one. For example, NETWORK_ERROR has only isNetworkErrorVisible set.
        for (ViewState state : ViewState.values()) {
            int on = (state.isLoadingVisible() ? 1 : 0) + (state.isEmptyVisible() ? 1 : 0)
                    + (state.isContentVisible() ? 1 : 0) + (state.isNetworkErrorVisible() ? 1 : 0);
            assertEquals(state.name(), 1, on);
        }
        assertTrue(ViewState.LOADING.isLoadingVisible());
        assertTrue(ViewState.EMPTY.isEmptyVisible());
        assertTrue(ViewState.LOADED.isContentVisible());
    }
}
