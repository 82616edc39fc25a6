/*
 * Immutable session record implementing AuthSession with an empty flag, id, creation and expiry
 * times, assurance, client id, guest type and optional guest email. Every field but guestEmail
 * must be non-null, and equality and hashing compare each field through the AuthSession accessors.
 */
package com.elvivik.android.gsp.sdk;

final class TokenInfo extends AuthSession {
  private final boolean isEmpty;
  private final String id;
  private final long createdAt;
  private final long expiry;
  private final String assurance;
  private final String clientId;
  private final String guestType;
  private final String guestEmail;

  /**
   * Throws NullPointerException naming the first null among id, assurance, clientId and guestType;
   * guestEmail may be null.
   */
  TokenInfo(
      boolean isEmpty,
      String id,
      long createdAt,
      long expiry,
      String assurance,
      String clientId,
      String guestType,
      String guestEmail) {
    this.isEmpty = isEmpty;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.createdAt = createdAt;
    this.expiry = expiry;
    if (assurance == null) {
      throw new NullPointerException("Null assurance");
    }
    this.assurance = assurance;
    if (clientId == null) {
      throw new NullPointerException("Null clientId");
    }
    this.clientId = clientId;
    if (guestType == null) {
      throw new NullPointerException("Null guestType");
    }
    this.guestType = guestType;
    this.guestEmail = guestEmail;
  }

  @Override
  public boolean isEmpty() {
    return isEmpty;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public long createdAt() {
    return createdAt;
  }

  @Override
  public long expiry() {
    return expiry;
  }

  @Override
  public String assurance() {
    return assurance;
  }

  @Override
  public String clientId() {
    return clientId;
  }

  @Override
  public String guestType() {
    return guestType;
  }

  @Override
  public String guestEmail() {
    return guestEmail;
  }

  @Override
  public String toString() {
    return "TokenInfo{"
        + "isEmpty=" + isEmpty + ", "
        + "id=" + id + ", "
        + "createdAt=" + createdAt + ", "
        + "expiry=" + expiry + ", "
        + "assurance=" + assurance + ", "
        + "clientId=" + clientId + ", "
        + "guestType=" + guestType + ", "
        + "guestEmail=" + guestEmail
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AuthSession, so a different implementation with equal values compares equal;
    // guestEmail is compared null-safely since it is the only field allowed to be null.
    if (o instanceof AuthSession) {
      AuthSession that = (AuthSession) o;
      return (this.isEmpty == that.isEmpty())
           && (this.id.equals(that.id()))
           && (this.createdAt == that.createdAt())
           && (this.expiry == that.expiry())
           && (this.assurance.equals(that.assurance()))
           && (this.clientId.equals(that.clientId()))
           && (this.guestType.equals(that.guestType()))
           && ((this.guestEmail == null) ? (that.guestEmail() == null) : this.guestEmail.equals(that.guestEmail()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Each step multiplies by 1000003 and XORs in one field, so field order matters; 1231 and 1237
    // are Boolean.hashCode's values for true and false.
    h ^= isEmpty ? 1231 : 1237;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    // Long timestamps are folded to an int by XOR of their halves; createdAt 4294967298 (2^32 + 2)
    // contributes 1 ^ 4294967298, whose low 32 bits are 3.
    h ^= (createdAt >>> 32) ^ createdAt;
    h *= 1000003;
    h ^= (expiry >>> 32) ^ expiry;
    h *= 1000003;
    h ^= this.assurance.hashCode();
    h *= 1000003;
    h ^= this.clientId.hashCode();
    h *= 1000003;
    h ^= this.guestType.hashCode();
    h *= 1000003;
    // A null guestEmail contributes 0, matching equals treating two nulls as equal.
    h ^= (guestEmail == null) ? 0 : this.guestEmail.hashCode();
    return h;
  }
}
