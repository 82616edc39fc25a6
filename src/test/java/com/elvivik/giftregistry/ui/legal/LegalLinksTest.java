/*
 * Drives the legal list presenter with a view that records each call as a string, then compares
 * the recorded calls with what each click should open. setUp builds a fresh presenter and view for
 * every test.
 */
package com.elvivik.giftregistry.ui.legal;

import static org.junit.Assert.assertEquals;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.legal.list.LegalListPresenter;
import com.elvivik.giftregistry.ui.legal.list.ListView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

/** Legal links: policies leave the app, the bundled licences open in the app's web page. */
public class LegalLinksTest {

    /**
     * JUnit creates a new test instance for each test, so this list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();
    private LegalListPresenter presenter;

    @Before
    public void setUp() {
        presenter = new LegalListPresenter();
        presenter.attach(new ListView() {
            @Override public void navigateBack() { calls.add("back"); }
            @Override public void openWebPage(String url, int title) { calls.add("page " + url + " " + title); }
            @Override public void openUrl(String url) { calls.add("url " + url); }
        });
    }

    @Test
    public void policiesOpenOutsideTheApp() {
        presenter.onTermsClicked();
        presenter.onPrivacyClicked();
        presenter.onCaliforniaPrivacyClicked();
        // The expected order matches the click order, so each of the three clicks must produce
        // exactly one openUrl call and nothing else.
        assertEquals(Arrays.asList("url https://www.retailer.example/c/terms-conditions/-/N-4sr7l",
                "url https://www.retailer.example/c/privacy-policy/-/N-4sr7p",
                "url https://www.retailer.example/c/california-residents-privacy-policy/-/N-m2wjt"), calls);
    }

    @Test
    public void licencesOpenInTheAppWithTheirTitle() {
        presenter.onLicensesClicked();
        // The title is the string resource id as an int, appended to the text, so the check ties
        // the page to that resource.
        assertEquals("[page file:///android_asset/html/licenses.html " + R.string.legal_licenses + "]", calls.toString());
    }

    @Test
    public void backClosesThePage() {
        presenter.onBackClicked();
        assertEquals("[back]", calls.toString());
    }
}
