package com.elvivik.android.gsp.sdk;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AuthSession {

    /**
     * {@link AuthSession} level. Lowest authentication confidence
     */
    public static String ASSURANCE_LEVEL_LOW = "L";
    /**
     * {@link AuthSession} level. Medium authentication confidence.
     */
    public static String ASSURANCE_LEVEL_MEDIUM = "M";
    /**
     * {@link AuthSession} level. Highest authentication confidence.
     */
    public static String ASSURANCE_LEVEL_HIGH = "H";

    public abstract String id();

    public abstract boolean isEmpty();

    public abstract long createdAt();

    public abstract long expiry();

    public abstract String assurance();

    public abstract String clientId();

    public abstract String guestType();

    public abstract String guestEmail();

    /**
     * Create an empty {@link AuthSession} object.
     */
    static AuthSession empty() {
        // Both timestamps are -1, so lifetime() is 0 and isExpired() is true at any current time.
        return new TokenInfo(true, "", -1L, -1L, "", "", "", null);
    }

    /**
     * Given a JWT, create an {@link AuthSession} object.
     *
     * @param token The JwtToken to convert to a TokenInfo.
     */
    static AuthSession fromJwt(final String token) {

        // A null token yields an empty session instead of throwing.
        if (token == null) {
            return empty();
        }

        final com.auth0.android.jwt.JWT jwt = new com.auth0.android.jwt.JWT(token);
        final String id = jwt.getId();
        // A missing timestamp throws NullPointerException with this message instead of building a
        // session with bad times.
        final long issuedAt = Preconditions.checkNotNull(jwt.getIssuedAt(), "issuedAt == null").getTime();
        final long expiresAt = Preconditions.checkNotNull(jwt.getExpiresAt(), "expiresAt == null").getTime();
        final String assuranceLevel = jwt.getClaim("asl").asString();
        final String clientId = jwt.getClaim("cli").asString();
        final String guestType = jwt.getClaim("sut").asString();
        final String email = jwt.getClaim("eid").asString();

        // isEmpty is false here; only empty() sets it to true.
        return new TokenInfo(false, id, issuedAt, expiresAt, assuranceLevel, clientId, guestType,
                email);
    }

    /**
     * Helper method that checks whether less than 10% of the token lifetime is left. This
     * indicates that the token is close to being fully expired. This method can be used to
     * proactively re-create tokens.
     *
     * @return Returns true if less than 10% of this token's lifetime is left, false if still good.
     */
    public boolean isExpired() {
        long now = System.currentTimeMillis();
        // Example: created at 0 and expiring at 3,600,000 ms gives a 360,000 ms buffer. The
        // session counts as expired from 3,240,000 ms onward.
        long buffer = (long) (lifetime() * 0.10);

        return now >= expiry() - buffer;
    }

    /**
     * Calculate the lifetime of this token in milliseconds.
     *
     * @return A long representing the lifetime in milliseconds.
     */
    public long lifetime() {
        return expiry() - createdAt();
    }
}
