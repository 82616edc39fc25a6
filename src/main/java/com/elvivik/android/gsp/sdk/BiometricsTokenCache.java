/*
 * Immutable value holding a list of biometrics tokens and a cache expiry, with equality and
 * hashing done through the BiometricsTokenCache2 accessors.
 */
package com.elvivik.android.gsp.sdk;

import java.util.List;

final class BiometricsTokenCache extends BiometricsTokenCache2 {
  private final List<BiometricsToken> tokens;
  private final long cacheExpiry;

  BiometricsTokenCache(
      List<BiometricsToken> tokens,
      long cacheExpiry) {
    // Must be non-null because equals and hashCode call methods on the list without a check.
    if (tokens == null) {
      throw new NullPointerException("Null tokens");
    }
    this.tokens = tokens;
    this.cacheExpiry = cacheExpiry;
  }

  @Override
  List<BiometricsToken> tokens() {
    return tokens;
  }

  @Override
  long cacheExpiry() {
    return cacheExpiry;
  }

  @Override
  public String toString() {
    return "BiometricsTokenCache{"
        + "tokens=" + tokens + ", "
        + "cacheExpiry=" + cacheExpiry
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any BiometricsTokenCache2 with an equal list and expiry compares equal, whatever its
    // concrete class.
    if (o instanceof BiometricsTokenCache2) {
      BiometricsTokenCache2 that = (BiometricsTokenCache2) o;
      return (this.tokens.equals(that.tokens()))
           && (this.cacheExpiry == that.cacheExpiry());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.tokens.hashCode();
    h *= 1000003;
    // Folds the long into the int hash by XOR of its halves; for example 4294967301 (2^32 + 5)
    // gives 1 ^ 4294967301, whose low 32 bits are 4.
    h ^= (cacheExpiry >>> 32) ^ cacheExpiry;
    return h;
  }
}
