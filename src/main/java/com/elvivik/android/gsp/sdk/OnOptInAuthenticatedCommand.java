/*
 * Immutable value carrying a token list and a failure flag, with equality and hashing through the
 * BioTokensUpdate accessors, so it compares equal to any update holding the same values.
 */
package com.elvivik.android.gsp.sdk;

import java.util.List;

final class OnOptInAuthenticatedCommand extends BioTokensUpdate {
  private final List<BiometricsToken> tokens;
  private final boolean failure;

  OnOptInAuthenticatedCommand(
      List<BiometricsToken> tokens,
      boolean failure) {
    // Rejected here because equals and hashCode use the list without a null check.
    if (tokens == null) {
      throw new NullPointerException("Null tokens");
    }
    this.tokens = tokens;
    this.failure = failure;
  }

  @Override
  List<BiometricsToken> tokens() {
    return tokens;
  }

  @Override
  boolean failure() {
    return failure;
  }

  @Override
  public String toString() {
    return "OnOptInAuthenticatedCommand{"
        + "tokens=" + tokens + ", "
        + "failure=" + failure
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BioTokensUpdate) {
      BioTokensUpdate that = (BioTokensUpdate) o;
      return (this.tokens.equals(that.tokens()))
           && (this.failure == that.failure());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.tokens.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h ^= failure ? 1231 : 1237;
    return h;
  }
}
