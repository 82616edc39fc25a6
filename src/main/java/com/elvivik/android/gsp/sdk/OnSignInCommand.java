/*
 * Immutable value holding decrypted biometrics tokens and an error flag; equals accepts any
 * DecryptedTokensUpdate with equal accessor values, and hashCode mixes both fields with the
 * 1000003 multiplier.
 */
package com.elvivik.android.gsp.sdk;

import java.util.List;

final class OnSignInCommand extends DecryptedTokensUpdate {
  private final List<BiometricsToken> decryptedTokens;
  private final boolean isError;

  OnSignInCommand(
      List<BiometricsToken> decryptedTokens,
      boolean isError) {
    // Rejected here because equals and hashCode use the list without a null check.
    if (decryptedTokens == null) {
      throw new NullPointerException("Null decryptedTokens");
    }
    this.decryptedTokens = decryptedTokens;
    this.isError = isError;
  }

  @Override
  List<BiometricsToken> decryptedTokens() {
    return decryptedTokens;
  }

  @Override
  boolean isError() {
    return isError;
  }

  @Override
  public String toString() {
    return "OnSignInCommand{"
        + "decryptedTokens=" + decryptedTokens + ", "
        + "isError=" + isError
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessors, so another DecryptedTokensUpdate implementation with the
    // same list and flag counts as equal.
    if (o instanceof DecryptedTokensUpdate) {
      DecryptedTokensUpdate that = (DecryptedTokensUpdate) o;
      return (this.decryptedTokens.equals(that.decryptedTokens()))
           && (this.isError == that.isError());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.decryptedTokens.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the flag changes
    // the hash.
    h ^= isError ? 1231 : 1237;
    return h;
  }
}
