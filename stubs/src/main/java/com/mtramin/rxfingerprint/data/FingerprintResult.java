// Stand-in for the rxfingerprint library's result kinds (see RxFingerprint).
package com.mtramin.rxfingerprint.data;

public enum FingerprintResult {
    FAILED, AUTHENTICATED
}
