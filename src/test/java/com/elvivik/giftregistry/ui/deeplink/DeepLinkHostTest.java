/*
 * Routes links through DeepLinkHandler. The RegistryService proxy answers only
 * observeRegistryItems, with a fixed list, and the navigator records which screen was opened.
 * route attaches the handler, handles one URI, detaches, and requires exactly one navigation,
 * which it returns.
 */
package com.elvivik.giftregistry.ui.deeplink;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import com.elvivik.giftregistry.data.db.entity.ActiveRegistryInfoEntity;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import io.reactivex.Flowable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The link rules DeepLinkJobTest does not run: the host's case, and no stored registry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeepLinkHostTest {

    private static RegistryService registries(final List<ActiveRegistryInfoEntity> list) {
        return (RegistryService) Proxy.newProxyInstance(RegistryService.class.getClassLoader(),
                new Class<?>[] {RegistryService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("observeRegistryItems")) {
                        return Flowable.just(list);
                    }
                    // Any other service call throws, so the test fails if the handler needs
                    // anything beyond the registry list.
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    private static String route(List<ActiveRegistryInfoEntity> list, String link) {
        final List<String> opened = new ArrayList<>();
        DeepLinkHandler handler = new DeepLinkHandler(registries(list));
        handler.attach(new DeepLinkNavigator() {
            @Override
            public void openOnboarding() {
                opened.add("onboarding");
            }

            @Override
            public void openHome() {
                opened.add("home");
            }
        });
        handler.handleUri(Uri.parse(link));
        handler.detach();
        // Each link must open exactly one destination. No navigation, or two of them, fails here.
        assertEquals(1, opened.size());
        return opened.get(0);
    }

    @Test
    public void homeHostIgnoresCaseAndNeedsARegistry() {
        List<ActiveRegistryInfoEntity> one = Collections.singletonList(new ActiveRegistryInfoEntity("R1", null, null));
        // An upper-case HOME host with an extra path still opens home when one registry is stored.
        // With no registry stored, even the plain home link goes to onboarding.
        assertEquals("home", route(one, "giftregistry://HOME/anything"));
        assertEquals("onboarding", route(Collections.<ActiveRegistryInfoEntity>emptyList(), "giftregistry://home"));
    }
}
