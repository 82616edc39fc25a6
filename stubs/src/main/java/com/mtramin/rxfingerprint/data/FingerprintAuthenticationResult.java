// Stand-in for the rxfingerprint library's authentication result (see RxFingerprint).
package com.mtramin.rxfingerprint.data;

public class FingerprintAuthenticationResult {

    private final FingerprintResult result;

    public FingerprintAuthenticationResult(FingerprintResult result) {
        this.result = result;
    }

    public FingerprintResult getResult() {
        return result;
    }
}
