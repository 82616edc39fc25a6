package com.elvivik.giftregistry.ui.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.data.interactor.GuestAuthManager;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.data.model.RegistryType;
import com.elvivik.giftregistry.data.request.RegistryDetailFactory;
import com.elvivik.gram.model.grws.RegistryDetail;
import io.reactivex.Completable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Confirming a new registry stores it as the active one (no server id yet) before the screen moves on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CreateConfirmationRulesTest {

    @Test
    public void confirmStoresTypeAndNameThenReportsTheCreatedRegistry() throws Exception {
        List<Object> stored = new ArrayList<>();
        RegistryService service = (RegistryService) Proxy.newProxyInstance(RegistryService.class.getClassLoader(),
                new Class<?>[] {RegistryService.class}, (p, m, a) -> {
                    if (m.getName().equals("setRegistryType")) {
                        stored.add(a[0]);
                        stored.add(a[1]);
                        return Completable.complete();
                    }
                    return null;
                });
        AnalyticsTracker analytics = (AnalyticsTracker) Proxy.newProxyInstance(AnalyticsTracker.class.getClassLoader(),
                new Class<?>[] {AnalyticsTracker.class}, (p, m, a) -> null);
        // The session is only used to sign out on close, which this flow does not ask for.
        java.lang.reflect.Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        GuestAuthManager session = (GuestAuthManager) unsafe.getClass().getMethod("allocateInstance", Class.class)
                .invoke(unsafe, GuestAuthManager.class);
        ConfirmationPresenter presenter = new ConfirmationPresenter(analytics, service, session);
        List<RegistryDetail> created = new ArrayList<>();
        presenter.attach(new ConfirmationView() {
            @Override public void onRegistryCreated(RegistryDetail registryDetail) { created.add(registryDetail); }
            @Override public void popCreateFlow() { }
        });

        // A birthday is a generic event; its type comes back from the detail's name, not as MISC.
        RegistryDetail birthday = RegistryDetailFactory.INSTANCE.createRegistryDetail("Ann", RegistryType.BIRTHDAY);
        presenter.setRegistryDetail(birthday, false);
        presenter.createRegistry();
        ShadowLooper.idleMainLooper();

        assertEquals(RegistryType.BIRTHDAY, stored.get(0));
        assertEquals("Ann", stored.get(1));
        assertEquals(1, created.size());
        assertSame(birthday, created.get(0));
    }
}
