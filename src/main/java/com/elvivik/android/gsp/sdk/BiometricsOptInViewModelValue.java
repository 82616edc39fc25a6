/*
 * Immutable view state for biometrics opt-in, holding a token list plus optOut and failure flags.
 * Changes go through toBuilder, which copies the current values into a builder so a command can
 * replace some fields and build a new instance. build requires all three values to be present.
 */
package com.elvivik.android.gsp.sdk;

import java.util.List;

abstract class BiometricsOptInViewModelValue extends BiometricsOptInResult {
  
  /**
   * Never null, because both the constructor and the builder setter reject null.
   */
  private final List<BiometricsToken> bioTokens;
  private final boolean optOut;
  private final boolean failure;  

  BiometricsOptInViewModelValue(
      List<BiometricsToken> bioTokens,
      boolean optOut,
      boolean failure) {
    if (bioTokens == null) {
      throw new NullPointerException("Null bioTokens");
    }
    this.bioTokens = bioTokens;
    this.optOut = optOut;
    this.failure = failure;
  }

  @Override
  List<BiometricsToken> bioTokens() {
    return bioTokens;
  }

  @Override
  boolean optOut() {
    return optOut;
  }

  @Override
  boolean failure() {
    return failure;
  }

  @Override
  public String toString() {
    return "BiometricsOptInViewModel{"
        + "bioTokens=" + bioTokens + ", "
        + "optOut=" + optOut + ", "
        + "failure=" + failure
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality covers any BiometricsOptInResult and compares the lists with List.equals, so both
    // element order and elements count.
    if (o instanceof BiometricsOptInResult) {
      BiometricsOptInResult that = (BiometricsOptInResult) o;
      return (this.bioTokens.equals(that.bioTokens()))
          && (this.optOut == that.optOut())
          && (this.failure == that.failure());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= bioTokens.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h$ ^= optOut ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= failure ? 1231 : 1237;
    return h$;
  }

  @Override
  public BiometricsOptInResult.BiometricsOptInViewModelBuilder toBuilder() {
    return new BiometricsOptInViewModelBuilder(this);
  }

  static final class BiometricsOptInViewModelBuilder extends BiometricsOptInResult.BiometricsOptInViewModelBuilder {
    private List<BiometricsToken> bioTokens;
    private Boolean optOut;
    private Boolean failure;
    /**
     * A fresh builder has every field null and fails build until all three are set.
     */
    BiometricsOptInViewModelBuilder() {
    }
    /**
     * Copies all three values, so a builder made from an existing instance passes the missing
     * check in build even if no setter is called.
     */
    private BiometricsOptInViewModelBuilder(BiometricsOptInResult source) {
      this.bioTokens = source.bioTokens();
      this.optOut = source.optOut();
      this.failure = source.failure();
    }
    @Override
    BiometricsOptInResult.BiometricsOptInViewModelBuilder bioTokens(List<BiometricsToken> bioTokens) {
      if (bioTokens == null) {
        throw new NullPointerException("Null bioTokens");
      }
      this.bioTokens = bioTokens;
      return this;
    }
    @Override
    BiometricsOptInResult.BiometricsOptInViewModelBuilder optOut(boolean optOut) {
      this.optOut = optOut;
      return this;
    }
    @Override
    BiometricsOptInResult.BiometricsOptInViewModelBuilder failure(boolean failure) {
      this.failure = failure;
      return this;
    }
    @Override
    BiometricsOptInResult build() {
      // Each unset field is named in the exception; setting only optOut, for example, gives
      // "Missing required properties: bioTokens failure".
      String missing = "";
      if (bioTokens == null) {
        missing += " bioTokens";
      }
      if (optOut == null) {
        missing += " optOut";
      }
      if (failure == null) {
        missing += " failure";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new OptInResult(
          bioTokens,
          optOut,
          failure);
    }
  }

}
