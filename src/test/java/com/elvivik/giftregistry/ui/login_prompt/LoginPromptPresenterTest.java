/*
 * Checks the order of effects when the guest taps get started on the login prompt: the view is
 * dismissed first, then the session logs out. Both fakes append to one shared list, so the
 * assertion covers order as well as content.
 */
package com.elvivik.giftregistry.ui.login_prompt;

import static org.junit.Assert.assertEquals;

import com.elvivik.giftregistry.auth.AuthSession;
import com.elvivik.giftregistry.auth.provider.AuthFlowEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class LoginPromptPresenterTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * A session that is never logged in and emits no auth events; only logout leaves a trace.
     */
    private final AuthSession session = new AuthSession() {
        @Override public boolean isLoggedIn() { return false; }
        @Override public void logout() { calls.add("session.logout"); }
        @Override public Observable<AuthFlowEvent> authEvents() { return Observable.empty(); }
    };

    @Test
    public void getStartedDismissesPromptThenStartsSignIn() {
        // The presenter receives the session through a lambda, and the view is a lambda for its
        // single dismiss method.
        LoginPromptPresenter presenter = new LoginPromptPresenter(() -> session);
        presenter.attachView(() -> calls.add("view.dismiss"));

        presenter.onGetStartedClicked();

        assertEquals(java.util.Arrays.asList("view.dismiss", "session.logout"), calls);
    }
}
