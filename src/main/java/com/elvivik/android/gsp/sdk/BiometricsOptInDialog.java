/*
 * Shows the biometrics opt-in prompt as a dialog fragment, with its texts taken from the
 * OptInDialogConfig in its arguments. The guest's choices become events on two subjects. In
 * onCreate the dialog hands those subjects, with a starting view model, to the opt-in presenter of
 * the GspAuth instance found by client ID. The Consumer passed along adds each Disposable it
 * receives to a composite, which onDestroy clears. The positive button emits opt-in events; the
 * negative button or cancelling the dialog emits cancel events.
 */
package com.elvivik.android.gsp.sdk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks the guest to allow biometrics sign-in. Its answers feed the view model of the GspAuth
 * instance of the client ID.
 */
public class BiometricsOptInDialog extends DialogFragment {

    private static final String ARG_CLIENT_ID = "client_id";
    private static final String ARG_UI_PARAMS = "ui_params";

    private final PublishSubject<Object> cancelEvents = PublishSubject.create();
    private final PublishSubject<Object> optInEvents = PublishSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The client ID and texts go into the arguments bundle, so a fragment recreated by the system
     * still has them.
     */
    static DialogFragment newInstance(final String clientId, final OptInDialogConfig uiParams) {
        final Bundle args = new Bundle();
        args.putString(ARG_CLIENT_ID, clientId);
        args.putParcelable(ARG_UI_PARAMS, uiParams);
        final BiometricsOptInDialog dialog = new BiometricsOptInDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final GspAuth auth = GspAuth.getAuthInstance(getArguments().getString(ARG_CLIENT_ID));
        // Restored after the process died: the flow that showed the dialog is gone, so it closes.
        if (auth == null || auth.optInPresenter == null) {
            dismiss();
            return;
        }
        // The starting state is a BiometricsOptInResult built with no properties set.
        auth.optInPresenter.source(BiometricsOptInResult.builder().build(), cancelEvents, optInEvents,
                new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final OptInDialogConfig uiParams = getArguments().getParcelable(ARG_UI_PARAMS);
        return new AlertDialog.Builder(getActivity())
                .setTitle(uiParams.titleRes())
                .setMessage(uiParams.bodyRes())
                .setPositiveButton(uiParams.positiveTextRes(), null)
                .setNegativeButton(uiParams.negativeTextRes(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelEvents.onNext(Boolean.TRUE);
                    }
                })
                .create();
    }

    /**
     * Opting in keeps the dialog up while the tokens are fetched: GspAuth dismisses it once they
     * arrive, and an earlier dismissal would dispose the request with the dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optInEvents.onNext(Boolean.TRUE);
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        cancelEvents.onNext(Boolean.TRUE);
    }

    @Override
    public void onDestroy() {
        // clear disposes every subscription the presenter handed back, so events from this
        // fragment stop reaching the view model once it is destroyed.
        disposables.clear();
        super.onDestroy();
    }
}
