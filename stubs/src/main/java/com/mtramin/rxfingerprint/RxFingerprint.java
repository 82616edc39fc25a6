// Stand-in for the rxfingerprint library (com.mtramin.rxfingerprint), which no registry serves.
// Answers from the device's own FingerprintManager, as the library does: its sensor, its enrolled
// fingerprints, and its authentication of a touch.
package com.mtramin.rxfingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.mtramin.rxfingerprint.data.FingerprintAuthenticationResult;
import com.mtramin.rxfingerprint.data.FingerprintResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public final class RxFingerprint {

    private RxFingerprint() {
    }

    /** Whether fingerprint sign-in can be used now: hardware present and a fingerprint enrolled. */
    public static boolean isAvailable(Context context) {
        return isHardwareDetected(context) && hasEnrolledFingerprints(context);
    }

    /** Whether the device has a fingerprint sensor. */
    public static boolean isHardwareDetected(Context context) {
        FingerprintManager manager = manager(context);
        return manager != null && manager.isHardwareDetected();
    }

    /** Whether a fingerprint is enrolled on the device. */
    public static boolean hasEnrolledFingerprints(Context context) {
        FingerprintManager manager = manager(context);
        return manager != null && manager.hasEnrolledFingerprints();
    }

    /**
     * Listens for a finger on the sensor: each recognised or unrecognised touch is one result; an
     * error ends the stream; disposing cancels the listening.
     */
    public static Observable<FingerprintAuthenticationResult> authenticate(final Context context) {
        return Observable.create(new ObservableOnSubscribe<FingerprintAuthenticationResult>() {
            @Override
            public void subscribe(final ObservableEmitter<FingerprintAuthenticationResult> emitter) {
                final CancellationSignal cancellation = new CancellationSignal();
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        cancellation.cancel();
                    }
                });
                manager(context).authenticate(null, cancellation, 0, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        emitter.onNext(new FingerprintAuthenticationResult(FingerprintResult.AUTHENTICATED));
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        emitter.onNext(new FingerprintAuthenticationResult(FingerprintResult.FAILED));
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        emitter.tryOnError(new IllegalStateException(String.valueOf(errString)));
                    }
                }, null);
            }
        });
    }

    private static FingerprintManager manager(Context context) {
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }
}
