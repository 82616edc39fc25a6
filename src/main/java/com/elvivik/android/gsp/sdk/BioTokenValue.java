/*
 * Immutable value form of a biometrics token, holding a token string, an expiry number and a
 * client id, with equality and hashing based on those three values.
 */
package com.elvivik.android.gsp.sdk;

abstract class BioTokenValue extends BiometricsToken {

    private final String biometricsToken;
    private final long expiresBy;
    private final String clientId;

    /**
     * Rejects a null token or client id with a NullPointerException, so equals and hashCode can
     * call methods on both without null checks; expiresBy is a primitive and needs no check.
     */
    BioTokenValue(String biometricsToken, long expiresBy, String clientId) {
        if (biometricsToken == null) {
            throw new NullPointerException("Null biometricsToken");
        }
        this.biometricsToken = biometricsToken;
        this.expiresBy = expiresBy;
        if (clientId == null) {
            throw new NullPointerException("Null clientId");
        }
        this.clientId = clientId;
    }

    @Override
    public String biometricsToken() {
        return biometricsToken;
    }

    @Override
    public long expiresBy() {
        return expiresBy;
    }

    @Override
    public String clientId() {
        return clientId;
    }

    @Override
    public String toString() {
        return "BioToken{"
            + "biometricsToken=" + biometricsToken + ", "
            + "expiresBy=" + expiresBy + ", "
            + "clientId=" + clientId
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the accessors of any BiometricsToken, so a token of another
        // implementation with the same three values counts as equal.
        if (o instanceof BiometricsToken) {
            BiometricsToken that = (BiometricsToken) o;
            return (this.biometricsToken.equals(that.biometricsToken()))
                && (this.expiresBy == that.expiresBy())
                && (this.clientId.equals(that.clientId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= biometricsToken.hashCode();
        h$ *= 1000003;
        // The long is folded by XORing its high half into its low half, and the compound ^= then
        // keeps only the low 32 bits of the result.
        h$ ^= (expiresBy >>> 32) ^ expiresBy;
        h$ *= 1000003;
        h$ ^= clientId.hashCode();
        return h$;
    }
}
