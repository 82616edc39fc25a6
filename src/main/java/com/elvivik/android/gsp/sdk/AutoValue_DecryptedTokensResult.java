/*
 * Holds the three values of a decrypted-tokens result with value semantics: equals and hashCode
 * cover the token list and both flags, and toString prints all three. The nested Builder starts
 * empty or, through toBuilder, as a copy of an existing result. Its build method checks that every
 * field was set and then creates a DecryptedTokensResultImpl, since this class is abstract and
 * cannot be created itself.
 */
package com.elvivik.android.gsp.sdk;

import java.util.List;

abstract class AutoValue_DecryptedTokensResult extends DecryptedTokensResult {

    private final List<BiometricsToken> decryptedTokens;
    private final boolean isCancelled;
    private final boolean isPasswordFallback;

    AutoValue_DecryptedTokensResult(
            List<BiometricsToken> decryptedTokens,
            boolean isCancelled,
            boolean isPasswordFallback) {
        // A null list is rejected here, so decryptedTokens() never returns null and equals and
        // hashCode can call methods on it without a check.
        if (decryptedTokens == null) {
            throw new NullPointerException("Null decryptedTokens");
        }
        this.decryptedTokens = decryptedTokens;
        this.isCancelled = isCancelled;
        this.isPasswordFallback = isPasswordFallback;
    }

    @Override
    List<BiometricsToken> decryptedTokens() {
        return decryptedTokens;
    }

    @Override
    boolean isCancelled() {
        return isCancelled;
    }

    @Override
    boolean isPasswordFallback() {
        return isPasswordFallback;
    }

    @Override
    public String toString() {
        return "DecryptedTokensResult{"
            + "decryptedTokens=" + decryptedTokens + ", "
            + "isCancelled=" + isCancelled + ", "
            + "isPasswordFallback=" + isPasswordFallback
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any DecryptedTokensResult is compared through its accessors, not only this class, so
        // another implementation holding equal values counts as equal.
        if (o instanceof DecryptedTokensResult) {
            DecryptedTokensResult that = (DecryptedTokensResult) o;
            return (this.decryptedTokens.equals(that.decryptedTokens()))
                && (this.isCancelled == that.isCancelled())
                && (this.isPasswordFallback == that.isPasswordFallback());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying by 1000003 and then XORing the field's hash.
        // Booleans use 1231 for true and 1237 for false, the same values Boolean.hashCode gives,
        // so the result agrees with equals.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= decryptedTokens.hashCode();
        h$ *= 1000003;
        h$ ^= isCancelled ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= isPasswordFallback ? 1231 : 1237;
        return h$;
    }

    @Override
    DecryptedTokensResult.Builder toBuilder() {
        return new Builder(this);
    }

    static final class Builder extends DecryptedTokensResult.Builder {
        private List<BiometricsToken> decryptedTokens;
        /**
         * The flags are boxed so that null can mark a flag that was never set, which build then
         * reports.
         */
        private Boolean isCancelled;
        private Boolean isPasswordFallback;

        Builder() {
        }

        /**
         * Every field is copied from the source, so building straight away yields a result equal
         * to the source. Only the setters called afterwards change anything.
         */
        private Builder(DecryptedTokensResult source) {
            this.decryptedTokens = source.decryptedTokens();
            this.isCancelled = source.isCancelled();
            this.isPasswordFallback = source.isPasswordFallback();
        }

        @Override
        DecryptedTokensResult.Builder decryptedTokens(List<BiometricsToken> decryptedTokens) {
            if (decryptedTokens == null) {
                throw new NullPointerException("Null decryptedTokens");
            }
            this.decryptedTokens = decryptedTokens;
            return this;
        }

        @Override
        DecryptedTokensResult.Builder isCancelled(boolean isCancelled) {
            this.isCancelled = isCancelled;
            return this;
        }

        @Override
        DecryptedTokensResult.Builder isPasswordFallback(boolean isPasswordFallback) {
            this.isPasswordFallback = isPasswordFallback;
            return this;
        }

        @Override
        DecryptedTokensResult build() {
            // The names of all unset fields are gathered before throwing, so one error lists every
            // gap. For example, a builder with only isCancelled set fails with "Missing required
            // properties: decryptedTokens isPasswordFallback".
            String missing = "";
            if (decryptedTokens == null) {
                missing += " decryptedTokens";
            }
            if (isCancelled == null) {
                missing += " isCancelled";
            }
            if (isPasswordFallback == null) {
                missing += " isPasswordFallback";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new DecryptedTokensResultImpl(
                decryptedTokens,
                isCancelled,
                isPasswordFallback);
        }
    }
}
