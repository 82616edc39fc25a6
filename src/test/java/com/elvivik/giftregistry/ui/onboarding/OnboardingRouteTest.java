/*
 * Builds an onboarding presenter with do-nothing analytics and registry service, attaches a view
 * that records each route it is sent to, and checks two routes. One is a database error, the other
 * a stored registry whose id is "NO_ID". A new presenter is built for each test through
 * presenter().
 */
package com.elvivik.giftregistry.ui.onboarding;

import static org.junit.Assert.assertEquals;

import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.data.db.entity.ActiveRegistryInfoEntity;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.data.model.RegistryType;
import com.elvivik.gram.model.grws.EventType;
import com.elvivik.gram.model.grws.RegistryDetail;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start screen's other routes (StartTest runs welcome and registry home from the start). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnboardingRouteTest {

    /**
     * Holds strings for the welcome and home routes but the RegistryDetail object itself for the
     * detail route, so a test can read the detail back.
     */
    private final List<Object> routes = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private static <T> T nothing(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> null);
    }

    private OnboardingPresenter presenter() {
        OnboardingPresenter presenter = new OnboardingPresenter(nothing(AnalyticsTracker.class), nothing(RegistryService.class));
        presenter.attach(new OnboardingView() {
            @Override public void showWelcome() { routes.add("welcome"); }
            @Override public void openRegistryHome(String registryId) { routes.add("home:" + registryId); }
            @Override public void finishToRegistryDetail(RegistryDetail registryDetail) { routes.add(registryDetail); }
        });
        return presenter;
    }

    @Test
    public void aStoreErrorShowsWelcome() {
        presenter().handleDbError(new IllegalStateException("db"));
        assertEquals(Collections.singletonList("welcome"), routes);
    }

    @Test
    public void aStoredRegistryNotYetOnTheServerIsRebuiltFromNameAndType() {
        // The stored entity has the id "NO_ID", a baby type and the first name Ann. The presenter
        // sends back a RegistryDetail built from it, read on the next lines.
        presenter().navigateToHomeOrWelcome(Collections.singletonList(
                new ActiveRegistryInfoEntity("NO_ID", RegistryType.BABY, "Ann")));
        RegistryDetail detail = (RegistryDetail) routes.get(0);
        // RegistryType.BABY from the stored entity comes out as EventType.BABY in the rebuilt
        // detail.
        assertEquals(EventType.BABY, detail.getType());
        assertEquals("Ann", detail.getRegistrants().get(0).getFirstName());
    }
}
