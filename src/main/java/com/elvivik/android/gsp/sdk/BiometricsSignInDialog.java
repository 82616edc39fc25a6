/*
 * Shows the biometrics sign-in prompt and feeds the sign-in presenter of the GspAuth instance for
 * the client ID. onCreate passes the presenter a starting view model with no tokens and both flags
 * false. It also passes a stream that waits for the first recognised fingerprint, reads the stored
 * token JSON from the secure data store and parses it into a list of BiometricsToken. The cancel
 * and password subjects complete the inputs, and the buttons and dialog cancellation emit on them.
 * Subscriptions handed back through the consumer are kept in a composite disposable and cleared in
 * onDestroy.
 */
package com.elvivik.android.gsp.sdk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import java.util.Collections;
import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.mtramin.rxfingerprint.RxFingerprint;
import com.mtramin.rxfingerprint.data.FingerprintAuthenticationResult;
import com.mtramin.rxfingerprint.data.FingerprintResult;

import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

/**
 * Biometrics sign-in prompt. A recognised fingerprint reads the stored biometrics tokens; cancel and
 * password fallback feed the presenter of the GspAuth instance of the client ID.
 */
public class BiometricsSignInDialog extends DialogFragment {

    private static final String ARG_CLIENT_ID = "client_id";

    private final PublishSubject<Object> cancelEvents = PublishSubject.create();
    private final PublishSubject<Object> passwordEvents = PublishSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();

    static DialogFragment newInstance(final String clientId) {
        final Bundle args = new Bundle();
        args.putString(ARG_CLIENT_ID, clientId);
        final BiometricsSignInDialog dialog = new BiometricsSignInDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final GspAuth auth = GspAuth.getAuthInstance(getArguments().getString(ARG_CLIENT_ID));
        // Restored after the process died: the flow that showed the dialog is gone, so it closes.
        if (auth == null || auth.signInPresenter == null) {
            dismiss();
            return;
        }
        // All three properties are set explicitly, because the builder's build throws when any of
        // them is left unset.
        auth.signInPresenter.source(
                DecryptedTokensResult.builder()
                        .decryptedTokens(Collections.<BiometricsToken>emptyList())
                        .isCancelled(false)
                        .isPasswordFallback(false)
                        .build(),
                RxFingerprint.authenticate(getContext())
                        .filter(new Predicate<FingerprintAuthenticationResult>() {
                            @Override
                            public boolean test(FingerprintAuthenticationResult result) {
                                return result.getResult() == FingerprintResult.AUTHENTICATED;
                            }
                        })
                        .take(1)
                        .flatMapSingle(new Function<FingerprintAuthenticationResult, SingleSource<String>>() {
                            @Override
                            public SingleSource<String> apply(FingerprintAuthenticationResult result) {
                                // The read of the secure store runs only after a recognised
                                // fingerprint, and it yields the stored JSON string.
                                return auth.getSecureDataStore().getString(GspAuth.KEY_GSP_FINGERPRINT_TOKEN_NEW);
                            }
                        })
                        .map(new Function<String, List<BiometricsToken>>() {
                            @Override
                            public List<BiometricsToken> apply(String tokens) {
                                // The anonymous TypeToken subclass keeps the generic type
                                // List<BiometricsToken> at runtime, so Gson creates
                                // BiometricsToken elements rather than maps.
                                return GspAuth.GSON.fromJson(tokens, new TypeToken<List<BiometricsToken>>() { }.getType());
                            }
                        }),
                cancelEvents,
                passwordEvents,
                new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.gsp_sign_in_dialog_title)
                .setMessage(R.string.gsp_sign_in_dialog_message)
                .setPositiveButton(R.string.gsp_sign_in_dialog_password_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        passwordEvents.onNext(Boolean.TRUE);
                    }
                })
                .setNegativeButton(R.string.gsp_opt_in_dialog_cancel_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelEvents.onNext(Boolean.TRUE);
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling, for example with back, emits the same cancel event as the negative button,
        // so the presenter sees one kind of cancel.
        cancelEvents.onNext(Boolean.TRUE);
    }

    @Override
    public void onDestroy() {
        // Clearing disposes the fingerprint and event subscriptions with the fragment, so no token
        // read completes into a view that is gone.
        disposables.clear();
        super.onDestroy();
    }
}
