package com.elvivik.giftregistry.data.factory;

import com.elvivik.android.gsp.sdk.AuthBuilder;
import com.elvivik.android.gsp.sdk.GspAuth;
import com.elvivik.giftregistry.data.gsp.AssuranceInterceptor;
import com.elvivik.giftregistry.data.store.StoreStatusProvider;
import com.elvivik.gram.ApiFactory;
import com.elvivik.gram.api.grws.request.CreateRegistryRequest;
import com.elvivik.gram.api.grws.response.create.CreateRegistryResponse;
import com.elvivik.gram.error.grws.GrwsException;
import com.elvivik.gram.model.common.StoreId;
import com.elvivik.gram.model.grws.RegistrySummary;
import com.elvivik.gram.model.location.StoreInfo;
import com.elvivik.gram.result.Result;
import com.elvivik.gram.service.GrwsRepository;
import com.elvivik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The app's calls reach the server through the base URL setting: a registry created is listed back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EndpointSettingTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("giftregistry.base_url", server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("giftregistry.base_url");
        server.stop();
    }

    @Test
    public void registryCreatedThroughTheSettingIsListedBack() {
        EndpointModule endpoints = new EndpointModule();
        NetworkModule network = new NetworkModule();
        GspAuth auth = new AuthBuilder()
                .prefs(RuntimeEnvironment.application, "endpoint-test")
                .httpClient(new OkHttpClient())
                .baseUrl(endpoints.getGspUrl())
                .redirectUri(endpoints.getAuthRedirectUri())
                .clientId(endpoints.getClientVersion())
                .clientSecret(endpoints.getProfileApiKey())
                .build();
        StoreStatusProvider noStore = new StoreStatusProvider() {
            @Override public StoreId getStoreId() { return null; }
            @Override public StoreInfo getStoreInfo() { return null; }
            @Override public boolean isInStore() { return false; }
        };
        OkHttpClient client = network.createHttpClient(Collections.<Interceptor>emptySet(), okhttp3.CookieJar.NO_COOKIES);
        ApiFactory gram = network.createGramClient(network.createGramConfig(client, endpoints.getApiUrl(),
                endpoints.getGrwsApiKey(), endpoints.getProfileUrl(), endpoints.getRedSkyUrl(), endpoints.getApiKey(),
                endpoints.getRedOakUrl(), endpoints.getEGifterUrl(), endpoints.getEGifterApiKey(),
                endpoints.getTypeAheadUrl(), endpoints.getPinterestUrl(), endpoints.getScene7Url(),
                network.createGspAuthInterceptor(auth), noStore, new AssuranceInterceptor(auth),
                network.createAnalyticsManager()));
        GrwsRepository grws = gram.grwsRepository();

        CreateRegistryRequest.Address address = new CreateRegistryRequest.Address("Al", "A", "900 Nicollet Mall", null,
                "Minneapolis", "MN", "US", "55403", null);
        CreateRegistryRequest.Registrant registrant = new CreateRegistryRequest.Registrant("PRIMARY_REG", "Al", "A", null,
                address, "REGISTRANT", null, null);
        CreateRegistryRequest request = new CreateRegistryRequest(new CreateRegistryRequest.CreateRegistryData("P1",
                "al@example.com", "WEDDING", new CreateRegistryRequest.RegistryInformation("Al's Registry", "LISTED", null, null),
                new CreateRegistryRequest.EventInformation("2030-06-01", "Minneapolis", "MN", "US"),
                Collections.singletonList(registrant), new CreateRegistryRequest.RegistryExtensionInformation()));

        Result<CreateRegistryResponse, GrwsException> created = grws.createRegistry(request).blockingGet();
        assertFalse(String.valueOf(created.getError()), created.isError());
        Result<List<RegistrySummary>, GrwsException> found = grws.searchRegistries("P1").blockingGet();
        assertFalse(String.valueOf(found.getError()), found.isError());
        assertEquals(1, found.getModel().size());
        assertEquals(created.getModel().getRegistry_id(), found.getModel().get(0).getId());
    }
}
