/*
 * Connects AddressRepositoryImpl to a MockWebServer through GramTestServer and checks how
 * profile-address error responses become AddressException codes, parameters and auth flags. It
 * also checks that a 409 from validateAddress becomes a Suggestions result, and that a successful
 * verifyAddress becomes a Verified result. Each repository call takes the next enqueued response
 * in order, and takeRequest returns the requests in the same order.
 */
package com.elvivik.gram;

import com.elvivik.gram.api.gam.AddressApi;
import com.elvivik.gram.api.gam.request.AddressRequest;
import com.elvivik.gram.api.gam.response.ProfileAddress;
import com.elvivik.gram.error.gam.AddressException;
import com.elvivik.gram.error.gam.BaseGamException;
import com.elvivik.gram.model.gam.AddressVerification;
import com.elvivik.gram.repository.AddressRepositoryImpl;
import com.elvivik.gram.result.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Profile-service error bodies become AddressExceptions; address conflicts become suggestions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GamErrorMappingTest {

    /**
     * The JSON address returned as the single suggestion in the conflict test.
     */
    static final String ADDRESS = "{\"addressLine1\":\"1 Main St\",\"addressLine2\":null,\"city\":\"Minneapolis\","
            + "\"state\":\"MN\",\"zipCode\":\"55401\",\"country\":\"US\"}";

    private final MockWebServer server = new MockWebServer();
    private AddressRepositoryImpl repository;

    @Before
    public void setUp() throws Exception {
        // The server is started before Retrofit is built, so the base URL carries the server's
        // port.
        server.start();
        repository = new AddressRepositoryImpl(GramTestServer.GSON, GramTestServer.retrofit(server).create(AddressApi.class));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Enqueues one response, fetches the profile addresses synchronously, and fails the test
     * unless the result is an error.
     */
    private AddressException addressesError(MockResponse response) {
        server.enqueue(response);
        Result<List<ProfileAddress>, AddressException> result = repository.getProfileAddresses().blockingGet();
        assertTrue(result.isError());
        return result.getError();
    }

    @Test
    public void errorBodiesMapToAddressException() {
        // Only the first errorKey is used; the second entry is ignored. With no errorParameters,
        // the parameter stays null, and a 401 counts as an auth error.
        AddressException session = addressesError(new MockResponse().setResponseCode(401)
                .setBody("{\"errors\":[{\"errorKey\":\"_ERR_INVALID_SESSION\"},{\"errorKey\":\"OTHER\"}]}"));
        assertEquals(BaseGamException.ERR_INVALID_SESSION, session.getErrorCode());
        assertNull(session.getErrorParam());
        assertTrue(session.isAuthException());

        // errorParameters is copied into the error parameter, and a 400 is not an auth error.
        AddressException withParam = addressesError(new MockResponse().setResponseCode(400)
                .setBody("{\"errors\":[{\"errorKey\":\"_ERR_FIELD\",\"errorParameters\":\"zipCode\"}]}"));
        assertEquals("_ERR_FIELD", withParam.getErrorCode());
        assertEquals("zipCode", withParam.getErrorParam());
        assertFalse(withParam.isAuthException());

        // A body with no errors array falls back to its message as the error code.
        assertEquals("down", addressesError(new MockResponse().setResponseCode(503).setBody("{\"message\":\"down\"}")).getErrorCode());
        // A 204 with no body gives the EMPTY_RESPONSE code.
        assertEquals("EMPTY_RESPONSE", addressesError(new MockResponse().setResponseCode(204)).getErrorCode());
        // Both truncated JSON and an empty errors array give UNKNOWN.
        assertEquals(BaseGamException.UNKNOWN, addressesError(new MockResponse().setResponseCode(500).setBody("{\"errors\"")).getErrorCode());
        assertEquals(BaseGamException.UNKNOWN, addressesError(new MockResponse().setResponseCode(500).setBody("{\"errors\":[]}")).getErrorCode());
    }

    @Test
    public void conflictGivesSuggestionsAndSuccessGivesTheVerifiedAddress() throws Exception {
        AddressRequest request = new AddressRequest("Al", "A", "1 Main", null, "Minneapolis", "MN", "55401", "5551234567", false);

        // A 409 that has suggestions and a null address is read as a Suggestions result that is
        // not verified.
        server.enqueue(new MockResponse().setResponseCode(409)
                .setBody("{\"suggestions\":[{\"address\":" + ADDRESS + "}],\"address\":null}"));
        AddressVerification conflict = repository.validateAddress(request).blockingGet().getModel();
        // validateAddress posts to the verify path.
        assertEquals("/AddressWEB/address/v5/addresses/verify", server.takeRequest().getPath());
        assertFalse(conflict.getVerified());
        assertEquals("1 Main St", ((AddressVerification.Suggestions) conflict).getSuggestions().get(0).getAddressLine1());

        // A default 200 response carrying an address is read as Verified.
        server.enqueue(new MockResponse().setBody("{\"address\":{\"firstName\":\"Al\",\"lastName\":\"A\",\"addressLine1\":\"1 Main St\","
                + "\"city\":\"Minneapolis\",\"state\":\"MN\",\"zipCode\":\"55401\",\"country\":\"US\",\"defaultAddress\":true}}"));
        AddressVerification verified = repository.verifyAddress(request).blockingGet().getModel();
        // verifyAddress goes to the addresses path, not to the verify path.
        assertEquals("/AddressWEB/address/v5/addresses", server.takeRequest().getPath());
        assertTrue(verified.getVerified());
        assertEquals("55401", ((AddressVerification.Verified) verified).getAddress().getZipCode());
    }
}
