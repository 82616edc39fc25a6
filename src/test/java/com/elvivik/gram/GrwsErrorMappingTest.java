/*
 * Builds RegistryServiceImpl with all three APIs created from one Retrofit aimed at a
 * MockWebServer, then runs registry searches against enqueued responses. It checks the request
 * path, how error bodies become GrwsException codes and auth flags, and how a successful body
 * becomes RegistrySummary fields. The error-code test runs only when Throwable's fields can be
 * opened to reflection.
 */
package com.elvivik.gram;

import com.elvivik.gram.api.egifter.EGifterGroupGiftsApi;
import com.elvivik.gram.api.externalitems.ExternalItemsApi;
import com.elvivik.gram.api.grws.GrwsApi;
import com.elvivik.gram.error.grws.GrwsException;
import com.elvivik.gram.model.grws.RegistrySummary;
import com.elvivik.gram.repository.ExternalItemsRepositoryImpl;
import com.elvivik.gram.repository.RegistryServiceImpl;
import com.elvivik.gram.result.Result;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A registry-service error body becomes a GrwsException carrying its codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GrwsErrorMappingTest {

    private final MockWebServer server = new MockWebServer();
    private RegistryServiceImpl registryService;

    @Before
    public void setUp() throws Exception {
        server.start();
        // A single Retrofit serves the registry API, the group-gift API and the external-items
        // repository.
        Retrofit retrofit = GramTestServer.retrofit(server);
        registryService = new RegistryServiceImpl(GramTestServer.GSON,
                retrofit.create(GrwsApi.class),
                retrofit.create(EGifterGroupGiftsApi.class),
                new ExternalItemsRepositoryImpl(retrofit.create(ExternalItemsApi.class)));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Enqueues one response, searches synchronously for "abc", and asserts the one request made.
     * The query is "+profile_id=abc", percent-encoded, with %2B for "+" and %3D for "=".
     */
    private Result<List<RegistrySummary>, GrwsException> search(MockResponse response) throws Exception {
        server.enqueue(response);
        Result<List<RegistrySummary>, GrwsException> result = registryService.searchRegistries("abc").blockingGet();
        RecordedRequest request = server.takeRequest();
        assertEquals("/registries/v1/search?q=%2Bprofile_id%3Dabc", request.getPath());
        return result;
    }

    /** Gson fills GrwsException reflectively, Throwable fields included; a JVM must open java.lang to it. */
    static boolean throwableFieldsOpen() {
        // On JDK 9 and later, setAccessible throws InaccessibleObjectException, a
        // RuntimeException, unless java.lang is opened. It is caught here, and so is a missing
        // field, and both give false.
        try {
            Throwable.class.getDeclaredField("detailMessage").setAccessible(true);
            return true;
        } catch (NoSuchFieldException | RuntimeException e) {
            return false;
        }
    }

    @Test
    public void errorBodyBecomesGrwsExceptionWithItsCodes() throws Exception {
        // When the fields cannot be opened, Assume skips the test instead of failing it.
        Assume.assumeTrue("run with --add-opens java.base/java.lang=ALL-UNNAMED", throwableFieldsOpen());
        // The body's message and both of its codes must end up on the exception.
        Result<List<RegistrySummary>, GrwsException> result = search(new MockResponse().setResponseCode(400)
                .setBody("{\"error\":{\"message\":\"duplicate\",\"errors\":[{\"code\":\"3140\"},{\"code\":\"3026\"}]}}"));

        assertTrue(result.isError());
        GrwsException error = result.getError();
        assertEquals("duplicate", error.getMessage());
        assertTrue(error.containsErrorCode(GrwsException.ERROR_DUPLICATE_REGISTRY));
        assertTrue(error.containsErrorCode(GrwsException.ERROR_INVALID_DATE));
        // A 400 is not an auth error.
        assertFalse(error.isAuthException());
    }

    @Test
    public void unauthorizedNoContentAndUnparsableBodies() throws Exception {
        // A 401 counts as an auth error even when the error object is empty.
        GrwsException unauthorized = search(new MockResponse().setResponseCode(401).setBody("{\"error\":{}}")).getError();
        assertTrue(unauthorized.isAuthException());

        // A 204 with no body still gives an exception, with an empty error list.
        GrwsException noContent = search(new MockResponse().setResponseCode(204)).getError();
        assertTrue(noContent.getErrors().isEmpty());

        // A JSON array is not an error object, so no codes are read from it. The HTTP status 500
        // is not turned into an error code either.
        GrwsException notAnError = search(new MockResponse().setResponseCode(500).setBody("[1,2]")).getError();
        assertTrue(notAnError.getErrors().isEmpty());
        assertFalse(notAnError.containsErrorCode("500"));
    }

    @Test
    public void successfulSearchIsMapped() throws Exception {
        // A 200 body with one registry that has a single primary recipient.
        Result<List<RegistrySummary>, GrwsException> result = search(new MockResponse().setBody(
                "{\"registries\":{\"list\":[{\"registry_id\":\"R1\",\"registry_title\":\"Our day\","
                        + "\"registry_display_title\":\"Wedding\",\"registry_status\":\"ACTIVE\",\"event_type\":\"WEDDING\","
                        + "\"event_date\":\"2019-06-01\",\"recipient\":[{\"role\":\"PARTNER\",\"type\":\"PRIMARY_REG\","
                        + "\"first_name\":\"Al\",\"last_name\":\"A\"}],\"occasion_type\":null,\"location_country\":\"US\","
                        + "\"location_country_desc\":\"United States\",\"location_state\":\"MN\",\"location_state_desc\":\"Minnesota\","
                        + "\"location_city\":\"MPLS\",\"location_city_desc\":\"Minneapolis\"}]}}"));

        assertFalse(result.isError());
        RegistrySummary summary = result.getModel().get(0);
        assertEquals("R1", summary.getId());
        // The title comes from registry_title, not from registry_display_title.
        assertEquals("Our day", summary.getTitle());
        assertEquals("Al", summary.getRegistrants().get(0).getFirstName());
    }
}
