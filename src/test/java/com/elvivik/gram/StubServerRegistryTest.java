package com.elvivik.gram;

import com.elvivik.gram.api.egifter.EGifterGroupGiftsApi;
import com.elvivik.gram.api.externalitems.ExternalItemsApi;
import com.elvivik.gram.api.grws.GrwsApi;
import com.elvivik.gram.api.grws.request.CreateRegistryRequest;
import com.elvivik.gram.api.grws.response.create.CreateRegistryResponse;
import com.elvivik.gram.error.grws.GrwsException;
import com.elvivik.gram.model.grws.AddItemMethod;
import com.elvivik.gram.model.grws.AddItemStatus;
import com.elvivik.gram.model.grws.RegistryDetail;
import com.elvivik.gram.model.grws.RegistryItem;
import com.elvivik.gram.model.grws.RegistrySummary;
import com.elvivik.gram.repository.ExternalItemsRepositoryImpl;
import com.elvivik.gram.repository.RegistryServiceImpl;
import com.elvivik.gram.result.Result;
import com.elvivik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's registry repository against the stand-in server: what it creates, it finds again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StubServerRegistryTest {

    private StubServer server;
    private RegistryServiceImpl repository;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        Retrofit grws = new Retrofit.Builder()
                .baseUrl(server.baseUrl() + "grws/")
                .client(new OkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GramTestServer.GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        Retrofit egifter = grws.newBuilder().baseUrl(server.baseUrl() + "egifter/").build();
        repository = new RegistryServiceImpl(GramTestServer.GSON, grws.create(GrwsApi.class),
                egifter.create(EGifterGroupGiftsApi.class),
                new ExternalItemsRepositoryImpl(grws.create(ExternalItemsApi.class)));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static CreateRegistryRequest request(String profileId, String type, String title) {
        CreateRegistryRequest.Address address = new CreateRegistryRequest.Address("Al", "A", "900 Nicollet Mall", null,
                "Minneapolis", "MN", "US", "55403", null);
        CreateRegistryRequest.Registrant registrant = new CreateRegistryRequest.Registrant("PRIMARY_REG", "Al", "A", null,
                address, "REGISTRANT", null, null);
        return new CreateRegistryRequest(new CreateRegistryRequest.CreateRegistryData(profileId, "al@example.com", type,
                new CreateRegistryRequest.RegistryInformation(title, "LISTED", null, null),
                new CreateRegistryRequest.EventInformation("2030-06-01", "Minneapolis", "MN", "US"),
                Collections.singletonList(registrant), new CreateRegistryRequest.RegistryExtensionInformation()));
    }

    @Test
    public void createdRegistryIsListedBackAndAddedItemIsInItsItems() {
        Result<CreateRegistryResponse, GrwsException> created =
                repository.createRegistry(request("P1", "WEDDING", "Al's Registry")).blockingGet();
        assertFalse(String.valueOf(created.getError()), created.isError());
        String id = created.getModel().getRegistry_id();
        repository.createRegistry(request("P2", "BABY", "Other")).blockingGet();

        Result<List<RegistrySummary>, GrwsException> found = repository.searchRegistries("P1").blockingGet();
        assertFalse(found.isError());
        assertEquals(1, found.getModel().size());
        assertEquals(id, found.getModel().get(0).getId());
        assertEquals("Al's Registry", found.getModel().get(0).getTitle());

        Result<AddItemStatus, GrwsException> added = repository.addItem(id, "P1", "10000001", 2, 0, null, null,
                AddItemMethod.SEARCH).blockingGet();
        assertFalse(added.isError());
        Result<RegistryDetail, GrwsException> detail = repository.getRegistryDetail(id).blockingGet();
        assertFalse(String.valueOf(detail.getError()), detail.isError());
        List<RegistryItem> items = detail.getModel().getItems();
        assertEquals(1, items.size());
        assertEquals("10000001", items.get(0).getTcin());
        assertEquals(2, items.get(0).getRequestedQuantity());
        assertTrue(repository.searchRegistries("P3").blockingGet().getModel().isEmpty());
    }
}
